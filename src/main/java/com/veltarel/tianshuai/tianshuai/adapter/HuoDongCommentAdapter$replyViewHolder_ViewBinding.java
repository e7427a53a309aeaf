/*
 * Finds each view of a reply row in the inflated `source` view by resource id and stores it, cast
 * to the expected type, in the matching field of the holder. `unbind` later nulls every one of
 * those fields and forgets the holder. Both content fields are bound as
 * `QMUISpanTouchFixTextView`, the class the adapter uses to show tappable name spans.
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
import com.qmuiteam.qmui.widget.textview.QMUISpanTouchFixTextView;

public class HuoDongCommentAdapter$replyViewHolder_ViewBinding implements Unbinder {
  private HuoDongCommentAdapter.replyViewHolder target;

  @UiThread
  public HuoDongCommentAdapter$replyViewHolder_ViewBinding(HuoDongCommentAdapter.replyViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of the wrong class makes `findRequiredViewAsType` throw. Every field
    // here must therefore exist in the reply layout.
    target.huodongCommentHead = Utils.findRequiredViewAsType(source, R.id.huodong_comment_head, "field 'huodongCommentHead'", CircleImageView.class);
    target.huodongCommentLlHead = Utils.findRequiredViewAsType(source, R.id.huodong_comment_ll_head, "field 'huodongCommentLlHead'", LinearLayout.class);
    target.huodongCommentName = Utils.findRequiredViewAsType(source, R.id.huodong_comment_name, "field 'huodongCommentName'", TextView.class);
    target.huodongCommentUnit = Utils.findRequiredViewAsType(source, R.id.huodong_comment_unit, "field 'huodongCommentUnit'", TextView.class);
    target.huodongCommentPraise = Utils.findRequiredViewAsType(source, R.id.huodong_comment_praise, "field 'huodongCommentPraise'", TextView.class);
    // The layout must declare the span-fixing text view class at both content ids, or the cast
    // check fails while the row is created.
    target.huodongReplyContent = Utils.findRequiredViewAsType(source, R.id.huodong_reply_content, "field 'huodongReplyContent'", QMUISpanTouchFixTextView.class);
    target.huodongCommentContent = Utils.findRequiredViewAsType(source, R.id.huodong_comment_content, "field 'huodongCommentContent'", QMUISpanTouchFixTextView.class);
    target.huodongCommentTime = Utils.findRequiredViewAsType(source, R.id.huodong_comment_time, "field 'huodongCommentTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HuoDongCommentAdapter.replyViewHolder target = this.target;
    // The reference is cleared before the fields, so a repeated call is rejected instead of
    // silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.huodongCommentHead = null;
    target.huodongCommentLlHead = null;
    target.huodongCommentName = null;
    target.huodongCommentUnit = null;
    target.huodongCommentPraise = null;
    target.huodongReplyContent = null;
    target.huodongCommentContent = null;
    target.huodongCommentTime = null;
  }
}
