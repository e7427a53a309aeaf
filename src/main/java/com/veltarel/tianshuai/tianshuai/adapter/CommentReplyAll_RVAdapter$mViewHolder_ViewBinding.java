/*
 * Binds the reply text view of a CommentReplyAll_RVAdapter row holder: the constructor finds
 * R.id.tv_reply in the item view and stores it on the holder as tvReply, and unbind clears both
 * that field and the stored target.
 */
package com.veltarel.tianshuai.tianshuai.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltarel.tianshuai.tianshuai.R;
import com.qmuiteam.qmui.widget.textview.QMUISpanTouchFixTextView;

public class CommentReplyAll_RVAdapter$mViewHolder_ViewBinding implements Unbinder {
  private CommentReplyAll_RVAdapter.mViewHolder target;

  @UiThread
  public CommentReplyAll_RVAdapter$mViewHolder_ViewBinding(CommentReplyAll_RVAdapter.mViewHolder target,
      View source) {
    this.target = target;

    target.tvReply = Utils.findRequiredViewAsType(source, R.id.tv_reply, "field 'tvReply'", QMUISpanTouchFixTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentReplyAll_RVAdapter.mViewHolder target = this.target;
    // A second unbind finds target already null and throws, since the first call cleared it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvReply = null;
  }
}
