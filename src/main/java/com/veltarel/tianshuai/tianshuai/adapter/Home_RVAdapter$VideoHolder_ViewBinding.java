/*
 * Attaches the nine views of a video row to a VideoHolder's fields and detaches them on unbind.
 * The constructor resolves every id against the row view passed in, which is the holder's
 * itemView. unbind first checks that it has not already run, then nulls the same fields in the
 * same order.
 */
package com.veltarel.tianshuai.tianshuai.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltarel.tianshuai.tianshuai.R;
import com.veltarel.tianshuai.tianshuai.widget.CircleImageView;
import com.veltarel.tianshuai.tianshuai.widget.RoundAngleImageView;

public class Home_RVAdapter$VideoHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and unbind uses null here as its already-cleared
   * marker.
   */
  private Home_RVAdapter.VideoHolder target;

  @UiThread
  public Home_RVAdapter$VideoHolder_ViewBinding(Home_RVAdapter.VideoHolder target, View source) {
    this.target = target;

    target.rlCoverContainer = Utils.findRequiredViewAsType(source, R.id.rl_cover_container, "field 'rlCoverContainer'", RelativeLayout.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", RoundAngleImageView.class);
    target.tvVideoTitle = Utils.findRequiredViewAsType(source, R.id.tv_video_title, "field 'tvVideoTitle'", TextView.class);
    target.tvVideoViewCount = Utils.findRequiredViewAsType(source, R.id.tv_video_view_count, "field 'tvVideoViewCount'", TextView.class);
    target.civAvatar = Utils.findRequiredViewAsType(source, R.id.civ_avatar, "field 'civAvatar'", CircleImageView.class);
    target.tvSponsor = Utils.findRequiredViewAsType(source, R.id.tv_sponsor, "field 'tvSponsor'", TextView.class);
    target.tvWatchTimes = Utils.findRequiredViewAsType(source, R.id.tv_watch_times, "field 'tvWatchTimes'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // Every lookup here is required, so an item_home_video layout that lacks one of these ids, or
    // holds a different view type under one, fails when the holder is built.
    target.tvVideoType = Utils.findRequiredViewAsType(source, R.id.tv_video_type, "field 'tvVideoType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Home_RVAdapter.VideoHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields means the exception above fires on any second call.
    this.target = null;

    target.rlCoverContainer = null;
    target.ivCover = null;
    target.tvVideoTitle = null;
    target.tvVideoViewCount = null;
    target.civAvatar = null;
    target.tvSponsor = null;
    target.tvWatchTimes = null;
    target.tvTime = null;
    target.tvVideoType = null;
  }
}
