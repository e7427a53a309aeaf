/*
 * Connects a reply row's holder to its views the same way the comment row's binding does: the
 * constructor finds each id under the row's root, casts it and assigns it, and unbind drops every
 * reference once. It fills one extra field, the reply line. It also types both text areas as
 * span-touch text views, which the adapter relies on when it sets their movement method and their
 * clickable spans.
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

public class DiscoveryComment_RVAdapter$replyViewHolder_ViewBinding implements Unbinder {
  private DiscoveryComment_RVAdapter.replyViewHolder target;

  @UiThread
  public DiscoveryComment_RVAdapter$replyViewHolder_ViewBinding(
      DiscoveryComment_RVAdapter.replyViewHolder target, View source) {
    this.target = target;

    // These ids are the same ones the comment-row binding uses. They resolve against whichever
    // layout was inflated for this holder, which here is the reply row.
    target.commentHead = Utils.findRequiredViewAsType(source, R.id.huodong_comment_head, "field 'commentHead'", CircleImageView.class);
    target.commentLlHead = Utils.findRequiredViewAsType(source, R.id.huodong_comment_ll_head, "field 'commentLlHead'", LinearLayout.class);
    target.commentName = Utils.findRequiredViewAsType(source, R.id.huodong_comment_name, "field 'commentName'", TextView.class);
    target.commentUnit = Utils.findRequiredViewAsType(source, R.id.huodong_comment_unit, "field 'commentUnit'", TextView.class);
    target.commentPraise = Utils.findRequiredViewAsType(source, R.id.huodong_comment_praise, "field 'commentPraise'", TextView.class);
    target.replyContent = Utils.findRequiredViewAsType(source, R.id.huodong_reply_content, "field 'replyContent'", QMUISpanTouchFixTextView.class);
    target.commentContent = Utils.findRequiredViewAsType(source, R.id.huodong_comment_content, "field 'commentContent'", QMUISpanTouchFixTextView.class);
    target.commentTime = Utils.findRequiredViewAsType(source, R.id.huodong_comment_time, "field 'commentTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscoveryComment_RVAdapter.replyViewHolder target = this.target;
    // A second call throws here because the reference below has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commentHead = null;
    target.commentLlHead = null;
    target.commentName = null;
    target.commentUnit = null;
    target.commentPraise = null;
    target.replyContent = null;
    target.commentContent = null;
    target.commentTime = null;
  }
}
