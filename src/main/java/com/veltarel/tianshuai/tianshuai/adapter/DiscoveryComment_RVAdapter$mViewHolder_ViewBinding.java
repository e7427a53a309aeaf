/*
 * Connects a comment row's holder to the views inside that row. The constructor looks up each view
 * by id under the row's root view, casts it to the field's type and stores it on the holder.
 * Later, unbind clears those fields. The constructor must run before the adapter touches any
 * field, and unbind may run only once per binding.
 */
package com.veltarel.tianshuai.tianshuai.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltarel.tianshuai.tianshuai.R;
import com.veltarel.tianshuai.tianshuai.widget.CircleImageView;

public class DiscoveryComment_RVAdapter$mViewHolder_ViewBinding implements Unbinder {
  private DiscoveryComment_RVAdapter.mViewHolder target;

  @UiThread
  public DiscoveryComment_RVAdapter$mViewHolder_ViewBinding(DiscoveryComment_RVAdapter.mViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field if the layout lacks the id or the
    // view has another type, so a layout change shows up as soon as a row is created.
    target.commentHead = Utils.findRequiredViewAsType(source, R.id.huodong_comment_head, "field 'commentHead'", CircleImageView.class);
    target.llCommentHead = Utils.findRequiredViewAsType(source, R.id.huodong_comment_ll_head, "field 'llCommentHead'", LinearLayout.class);
    target.commentName = Utils.findRequiredViewAsType(source, R.id.huodong_comment_name, "field 'commentName'", TextView.class);
    target.commentUnit = Utils.findRequiredViewAsType(source, R.id.huodong_comment_unit, "field 'commentUnit'", TextView.class);
    target.commentPraise = Utils.findRequiredViewAsType(source, R.id.huodong_comment_praise, "field 'commentPraise'", TextView.class);
    target.commentContent = Utils.findRequiredViewAsType(source, R.id.huodong_comment_content, "field 'commentContent'", TextView.class);
    target.commentTime = Utils.findRequiredViewAsType(source, R.id.huodong_comment_time, "field 'commentTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscoveryComment_RVAdapter.mViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first means a second unbind call hits the check above and throws.
    this.target = null;

    target.commentHead = null;
    target.llCommentHead = null;
    target.commentName = null;
    target.commentUnit = null;
    target.commentPraise = null;
    target.commentContent = null;
    target.commentTime = null;
  }
}
