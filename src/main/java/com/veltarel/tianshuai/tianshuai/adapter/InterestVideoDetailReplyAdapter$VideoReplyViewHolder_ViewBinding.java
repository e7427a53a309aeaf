/*
 * Wires the six widget fields of the top-level comment row holder to views looked up by id in the
 * row, and drops those references on unbind. The constructor needs a view whose layout holds every
 * id. unbind may run only once, because it clears the stored holder before nulling the fields and
 * rejects any later call.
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
import com.qmuiteam.qmui.widget.textview.QMUISpanTouchFixTextView;

public class InterestVideoDetailReplyAdapter$VideoReplyViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; it serves as the marker that bindings are
   * still live.
   */
  private InterestVideoDetailReplyAdapter.VideoReplyViewHolder target;

  @UiThread
  public InterestVideoDetailReplyAdapter$VideoReplyViewHolder_ViewBinding(InterestVideoDetailReplyAdapter.VideoReplyViewHolder target,
      View source) {
    this.target = target;

    // The quoted field name is only used in the exception thrown when a view with this id and type
    // cannot be found in source.
    target.mUserAvatar = Utils.findRequiredViewAsType(source, R.id.civ_user_avatar, "field 'mUserAvatar'", CircleImageView.class);
    target.mUserNickname = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mUserNickname'", TextView.class);
    target.mReplyContent = Utils.findRequiredViewAsType(source, R.id.tv_reply_content, "field 'mReplyContent'", QMUISpanTouchFixTextView.class);
    target.mReplierUniversity = Utils.findRequiredViewAsType(source, R.id.tv_reply_university, "field 'mReplierUniversity'", TextView.class);
    target.mReplyTime = Utils.findRequiredViewAsType(source, R.id.tv_reply_time, "field 'mReplyTime'", TextView.class);
    target.mTvReplyUp = Utils.findRequiredViewAsType(source, R.id.tv_reply_up, "field 'mTvReplyUp'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InterestVideoDetailReplyAdapter.VideoReplyViewHolder target = this.target;
    // A second unbind finds the holder already cleared and throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserAvatar = null;
    target.mUserNickname = null;
    target.mReplyContent = null;
    target.mReplierUniversity = null;
    target.mReplyTime = null;
    target.mTvReplyUp = null;
  }
}
