/*
 * Fills the ten view fields of a comment-notice row holder from the views with matching ids in the
 * row, and clears them on unbind. Each lookup fails at construction if its id is missing or the
 * view is of another type, so the row layout and these lookups must stay in step. unbind may run
 * once; a second call throws because the target is cleared on the first.
 */
package com.veltarel.tianshuai.tianshuai.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltarel.tianshuai.tianshuai.R;
import com.veltarel.tianshuai.tianshuai.widget.CircleImageView;

public class CommentNotice_RVAdapter$mViewHolder_ViewBinding implements Unbinder {
  private CommentNotice_RVAdapter.mViewHolder target;

  @UiThread
  public CommentNotice_RVAdapter$mViewHolder_ViewBinding(CommentNotice_RVAdapter.mViewHolder target,
      View source) {
    this.target = target;

    // The quoted field names are used only in the error message when a lookup fails.
    target.civAvatarComment = Utils.findRequiredViewAsType(source, R.id.civ_avatar_comment, "field 'civAvatarComment'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
    target.tvReply = Utils.findRequiredViewAsType(source, R.id.tv_reply, "field 'tvReply'", TextView.class);
    target.tvCommentContent = Utils.findRequiredViewAsType(source, R.id.tv_comment_content, "field 'tvCommentContent'", TextView.class);
    target.ivDynamicPic = Utils.findRequiredViewAsType(source, R.id.iv_dynamic_pic, "field 'ivDynamicPic'", ImageView.class);
    target.tvMyName = Utils.findRequiredViewAsType(source, R.id.tv_my_name, "field 'tvMyName'", TextView.class);
    target.tvMyContent = Utils.findRequiredViewAsType(source, R.id.tv_my_content, "field 'tvMyContent'", TextView.class);
    // llDynamic is looked up as a LinearLayout, so the view with this id must be a LinearLayout or
    // a subclass of it.
    target.llDynamic = Utils.findRequiredViewAsType(source, R.id.ll_dynamic, "field 'llDynamic'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentNotice_RVAdapter.mViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields lets the null check above reject any later unbind
    // call.
    this.target = null;

    target.civAvatarComment = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvUnit = null;
    target.tvReply = null;
    target.tvCommentContent = null;
    target.ivDynamicPic = null;
    target.tvMyName = null;
    target.tvMyContent = null;
    target.llDynamic = null;
  }
}
