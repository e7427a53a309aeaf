/*
 * Binds the tv_reply text view of a CommentReply_RVAdapter row holder: the constructor looks it up
 * by R.id.tv_reply in the item view, and unbind clears that field together with the stored target.
 */
package com.veltarel.tianshuai.tianshuai.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltarel.tianshuai.tianshuai.R;
import com.qmuiteam.qmui.widget.textview.QMUISpanTouchFixTextView;

public class CommentReply_RVAdapter$mViewHolder_ViewBinding implements Unbinder {
  private CommentReply_RVAdapter.mViewHolder target;

  @UiThread
  public CommentReply_RVAdapter$mViewHolder_ViewBinding(CommentReply_RVAdapter.mViewHolder target,
      View source) {
    this.target = target;

    target.tv_reply = Utils.findRequiredViewAsType(source, R.id.tv_reply, "field 'tv_reply'", QMUISpanTouchFixTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentReply_RVAdapter.mViewHolder target = this.target;
    // Unbinding twice throws, since the first call nulls target and later calls find nothing to
    // clear.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_reply = null;
  }
}
