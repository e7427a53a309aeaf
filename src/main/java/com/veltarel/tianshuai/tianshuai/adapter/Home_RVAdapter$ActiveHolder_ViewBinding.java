/*
 * Connects an ActiveHolder to the views of its row layout and later releases them. The constructor
 * looks up each required view by id in the row view and writes it into the holder's fields. unbind
 * clears those fields and this binding's own reference, and it may run only once.
 */
package com.veltarel.tianshuai.tianshuai.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltarel.tianshuai.tianshuai.R;
import com.veltarel.tianshuai.tianshuai.widget.CircleImageView;

public class Home_RVAdapter$ActiveHolder_ViewBinding implements Unbinder {
  /**
   * This is the holder being filled. It becomes null after unbind, which is how a second unbind is
   * detected.
   */
  private Home_RVAdapter.ActiveHolder target;

  @UiThread
  public Home_RVAdapter$ActiveHolder_ViewBinding(Home_RVAdapter.ActiveHolder target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is absent from the row or its view has another type, and
    // the quoted field name goes into that error message.
    target.activeTitle = Utils.findRequiredViewAsType(source, R.id.active_title, "field 'activeTitle'", TextView.class);
    target.civAvatar = Utils.findRequiredViewAsType(source, R.id.civ_avatar, "field 'civAvatar'", CircleImageView.class);
    target.tvSponsor = Utils.findRequiredViewAsType(source, R.id.tv_sponsor, "field 'tvSponsor'", TextView.class);
    target.tvWatchTimes = Utils.findRequiredViewAsType(source, R.id.tv_watch_times, "field 'tvWatchTimes'", TextView.class);
    target.tvActiveTime = Utils.findRequiredViewAsType(source, R.id.tv_active_time, "field 'tvActiveTime'", TextView.class);
    target.ivActiveCover = Utils.findRequiredViewAsType(source, R.id.iv_active_cover, "field 'ivActiveCover'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Home_RVAdapter.ActiveHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activeTitle = null;
    target.civAvatar = null;
    target.tvSponsor = null;
    target.tvWatchTimes = null;
    target.tvActiveTime = null;
    target.ivActiveCover = null;
  }
}
