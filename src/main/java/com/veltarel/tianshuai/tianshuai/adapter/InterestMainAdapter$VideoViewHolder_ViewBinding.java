/*
 * Wires the views of one video list item to the matching fields of an
 * InterestMainAdapter.VideoViewHolder, and later clears them. The constructor looks up each of
 * nine views by id in the inflated item view and stores it on the holder. unbind sets the same
 * nine fields to null and drops the held reference, so it may be called only once per binding.
 */
package com.veltarel.tianshuai.tianshuai.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltarel.tianshuai.tianshuai.R;
import com.veltarel.tianshuai.tianshuai.widget.CircleImageView;
import com.veltarel.tianshuai.tianshuai.widget.RoundAngleImageView;

public class InterestMainAdapter$VideoViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. It becomes null after unbind, which is how a second unbind call is
   * detected.
   */
  private InterestMainAdapter.VideoViewHolder target;

  @UiThread
  public InterestMainAdapter$VideoViewHolder_ViewBinding(InterestMainAdapter.VideoViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field if the id is absent from source or
    // the view is not of the given class, so the item layout must contain all nine ids with these
    // view types.
    target.mTvVideoTitle = Utils.findRequiredViewAsType(source, R.id.tv_video_title, "field 'mTvVideoTitle'", TextView.class);
    target.mRlUserInfoContainer = Utils.findRequiredViewAsType(source, R.id.rl_user_info_container, "field 'mRlUserInfoContainer'", RelativeLayout.class);
    target.mVideoPlayerStandard = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'mVideoPlayerStandard'", RoundAngleImageView.class);
    target.mBtnMore = Utils.findRequiredViewAsType(source, R.id.btn_more, "field 'mBtnMore'", ImageButton.class);
    target.mViewCount = Utils.findRequiredViewAsType(source, R.id.tv_video_view_count, "field 'mViewCount'", TextView.class);
    target.mVideoTag = Utils.findRequiredViewAsType(source, R.id.tv_video_tag, "field 'mVideoTag'", TextView.class);
    target.mVideoReplyCount = Utils.findRequiredViewAsType(source, R.id.tv_video_reply_count, "field 'mVideoReplyCount'", TextView.class);
    target.mUserAvatar = Utils.findRequiredViewAsType(source, R.id.user_avatar, "field 'mUserAvatar'", CircleImageView.class);
    target.mUserNickname = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'mUserNickname'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InterestMainAdapter.VideoViewHolder target = this.target;
    // A second call finds target already null and throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvVideoTitle = null;
    target.mRlUserInfoContainer = null;
    target.mVideoPlayerStandard = null;
    target.mBtnMore = null;
    target.mViewCount = null;
    target.mVideoTag = null;
    target.mVideoReplyCount = null;
    target.mUserAvatar = null;
    target.mUserNickname = null;

    this.target = null;
  }
}
