/*
 * Binds the comment row holder's view fields to the views found by id in the row view, and clears
 * them again on unbind. The holder's ButterKnife.bind call builds this binder, which keeps the
 * holder in target until unbind. unbind nulls every field and drops target, so a second unbind
 * throws.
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

public class DynamicComment_RVAdapter$mViewHolder_ViewBinding implements Unbinder {
  private DynamicComment_RVAdapter.mViewHolder target;

  @UiThread
  public DynamicComment_RVAdapter$mViewHolder_ViewBinding(DynamicComment_RVAdapter.mViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from source or the
    // view has another type. So source must be an inflated item_dynamic_comment row. Note that
    // comment_reply_recycler is the id behind replyRecyclerView.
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
    DynamicComment_RVAdapter.mViewHolder target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind call hits the check above.
    this.target = null;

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
