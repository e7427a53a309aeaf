/*
 * Fills the view fields of a OnePicFreshHolder from its row layout and clears them again on
 * unbind. The lookups run in the constructor against the row view. unbind drops the holder
 * reference first, so any later unbind call throws instead of clearing twice.
 */
package com.veltarel.tianshuai.tianshuai.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltarel.tianshuai.tianshuai.R;
import com.veltarel.tianshuai.tianshuai.widget.CircleImageView;
import com.veltarel.tianshuai.tianshuai.widget.RoundAngleImageView;

public class Home_RVAdapter$OnePicFreshHolder_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, so a null value means the bindings were already
   * released.
   */
  private Home_RVAdapter.OnePicFreshHolder target;

  @UiThread
  public Home_RVAdapter$OnePicFreshHolder_ViewBinding(Home_RVAdapter.OnePicFreshHolder target,
      View source) {
    this.target = target;

    target.discoveryTitle = Utils.findRequiredViewAsType(source, R.id.discovery_title, "field 'discoveryTitle'", TextView.class);
    target.civAvatar = Utils.findRequiredViewAsType(source, R.id.civ_avatar, "field 'civAvatar'", CircleImageView.class);
    target.tvPublisher = Utils.findRequiredViewAsType(source, R.id.tv_publisher, "field 'tvPublisher'", TextView.class);
    target.tvWatchTimes = Utils.findRequiredViewAsType(source, R.id.tv_watch_times, "field 'tvWatchTimes'", TextView.class);
    target.tvPublishTime = Utils.findRequiredViewAsType(source, R.id.tv_publish_time, "field 'tvPublishTime'", TextView.class);
    // The cover is looked up as RoundAngleImageView, so the layout's view with this id must be of
    // that type or a subclass, or the lookup fails.
    target.ivDiscoveryCover = Utils.findRequiredViewAsType(source, R.id.iv_discovery_cover, "field 'ivDiscoveryCover'", RoundAngleImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Home_RVAdapter.OnePicFreshHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.discoveryTitle = null;
    target.civAvatar = null;
    target.tvPublisher = null;
    target.tvWatchTimes = null;
    target.tvPublishTime = null;
    target.ivDiscoveryCover = null;
  }
}
