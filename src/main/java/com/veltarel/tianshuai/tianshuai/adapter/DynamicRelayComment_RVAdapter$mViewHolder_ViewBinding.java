/*
 * Connects one comment row's holder to the views in its layout. The constructor finds each
 * required view by id under the row's root view, casts it to the field's type and stores it in the
 * holder. unbind later nulls those same fields and drops the holder. One binding serves one holder
 * and allows a single unbind.
 */
package com.veltarel.tianshuai.tianshuai.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltarel.tianshuai.tianshuai.R;
import com.veltarel.tianshuai.tianshuai.widget.CircleImageView;

public class DynamicRelayComment_RVAdapter$mViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, so the null check there turns a second unbind into an
   * IllegalStateException.
   */
  private DynamicRelayComment_RVAdapter.mViewHolder target;

  @UiThread
  public DynamicRelayComment_RVAdapter$mViewHolder_ViewBinding(
      DynamicRelayComment_RVAdapter.mViewHolder target, View source) {
    this.target = target;

    // Each lookup fails with an exception when the id is absent or the view has another type, and
    // the quoted text names the field in that message, so a layout missing any of these nine views
    // cannot be bound.
    target.dynamicCommentLlHead = Utils.findRequiredViewAsType(source, R.id.dynamic_comment_ll_head, "field 'dynamicCommentLlHead'", LinearLayout.class);
    target.dynamicCommentHead = Utils.findRequiredViewAsType(source, R.id.dynamic_comment_head, "field 'dynamicCommentHead'", CircleImageView.class);
    target.dynamicCommentUsername = Utils.findRequiredViewAsType(source, R.id.dynamic_comment_username, "field 'dynamicCommentUsername'", TextView.class);
    target.dynamicCommentUnit = Utils.findRequiredViewAsType(source, R.id.dynamic_comment_unit, "field 'dynamicCommentUnit'", TextView.class);
    target.dynamicCommentMore = Utils.findRequiredViewAsType(source, R.id.dynamic_comment_more, "field 'dynamicCommentMore'", ImageView.class);
    target.dynamicCommentContent = Utils.findRequiredViewAsType(source, R.id.dynamic_comment_content, "field 'dynamicCommentContent'", TextView.class);
    target.dynamicCommentPraise = Utils.findRequiredViewAsType(source, R.id.dynamic_comment_praise, "field 'dynamicCommentPraise'", TextView.class);
    target.dynamicCommentTime = Utils.findRequiredViewAsType(source, R.id.dynamic_comment_time, "field 'dynamicCommentTime'", TextView.class);
    target.replyRecyclerView = Utils.findRequiredViewAsType(source, R.id.comment_reply_recycler, "field 'replyRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicRelayComment_RVAdapter.mViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the row's views be released even if the holder itself stays
    // referenced.
    target.dynamicCommentLlHead = null;
    target.dynamicCommentHead = null;
    target.dynamicCommentUsername = null;
    target.dynamicCommentUnit = null;
    target.dynamicCommentMore = null;
    target.dynamicCommentContent = null;
    target.dynamicCommentPraise = null;
    target.dynamicCommentTime = null;
    target.replyRecyclerView = null;
  }
}
