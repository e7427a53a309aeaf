/*
 * Binds the eight view fields of a ThreePicFreshHolder, including three cover images, to views
 * found by id in its row, and releases them on unbind. The holder's constructor calls
 * ButterKnife.bind, which creates this object, and the adapter then reads the filled fields while
 * binding rows. After unbind the holder's fields are null and this binding refuses a second
 * unbind.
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

public class Home_RVAdapter$ThreePicFreshHolder_ViewBinding implements Unbinder {
  /**
   * This is the only reference to the holder kept here. It is cleared before the fields so that a
   * repeated unbind throws rather than running twice.
   */
  private Home_RVAdapter.ThreePicFreshHolder target;

  @UiThread
  public Home_RVAdapter$ThreePicFreshHolder_ViewBinding(Home_RVAdapter.ThreePicFreshHolder target,
      View source) {
    this.target = target;

    target.discoveryTitle = Utils.findRequiredViewAsType(source, R.id.discovery_title, "field 'discoveryTitle'", TextView.class);
    // The three cover views are required, so a three-picture layout missing any of them fails
    // here, when the holder is created, rather than later during binding.
    target.discoveryCover1 = Utils.findRequiredViewAsType(source, R.id.discovery_cover1, "field 'discoveryCover1'", RoundAngleImageView.class);
    target.discoveryCover2 = Utils.findRequiredViewAsType(source, R.id.discovery_cover2, "field 'discoveryCover2'", RoundAngleImageView.class);
    target.discoveryCover3 = Utils.findRequiredViewAsType(source, R.id.discovery_cover3, "field 'discoveryCover3'", RoundAngleImageView.class);
    target.civAvatar = Utils.findRequiredViewAsType(source, R.id.civ_avatar, "field 'civAvatar'", CircleImageView.class);
    target.tvPublisher = Utils.findRequiredViewAsType(source, R.id.tv_publisher, "field 'tvPublisher'", TextView.class);
    target.tvWatchTimes = Utils.findRequiredViewAsType(source, R.id.tv_watch_times, "field 'tvWatchTimes'", TextView.class);
    target.tvPublishTime = Utils.findRequiredViewAsType(source, R.id.tv_publish_time, "field 'tvPublishTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Home_RVAdapter.ThreePicFreshHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.discoveryTitle = null;
    target.discoveryCover1 = null;
    target.discoveryCover2 = null;
    target.discoveryCover3 = null;
    target.civAvatar = null;
    target.tvPublisher = null;
    target.tvWatchTimes = null;
    target.tvPublishTime = null;
  }
}
