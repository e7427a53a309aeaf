/*
 * Binds the reply row holder's single text field to the tv_reply view of its row and clears it on
 * unbind; a second unbind throws because target is already null.
 */
package com.veltarel.tianshuai.tianshuai.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltarel.tianshuai.tianshuai.R;
import com.qmuiteam.qmui.widget.textview.QMUISpanTouchFixTextView;

public class DynamicListComment_RVAdapter$mViewHolder_ViewBinding implements Unbinder {
  private DynamicListComment_RVAdapter.mViewHolder target;

  @UiThread
  public DynamicListComment_RVAdapter$mViewHolder_ViewBinding(
      DynamicListComment_RVAdapter.mViewHolder target, View source) {
    this.target = target;

    // Throws an exception naming mTextView if tv_reply is missing or is not of that text view
    // type.
    target.mTextView = Utils.findRequiredViewAsType(source, R.id.tv_reply, "field 'mTextView'", QMUISpanTouchFixTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicListComment_RVAdapter.mViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextView = null;
  }
}
