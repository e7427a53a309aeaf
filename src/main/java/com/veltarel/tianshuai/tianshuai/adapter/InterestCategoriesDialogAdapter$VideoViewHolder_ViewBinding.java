/*
 * Binds InterestCategoriesDialogAdapter.VideoViewHolder's single text view to tv_category in an
 * item layout, and unbind() nulls it and refuses a second call.
 */
package com.veltarel.tianshuai.tianshuai.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltarel.tianshuai.tianshuai.R;

public class InterestCategoriesDialogAdapter$VideoViewHolder_ViewBinding implements Unbinder {
  private InterestCategoriesDialogAdapter.VideoViewHolder target;

  @UiThread
  public InterestCategoriesDialogAdapter$VideoViewHolder_ViewBinding(
      InterestCategoriesDialogAdapter.VideoViewHolder target, View source) {
    this.target = target;

    target.mTvCategory = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'mTvCategory'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InterestCategoriesDialogAdapter.VideoViewHolder target = this.target;
    // A second call finds target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCategory = null;
  }
}
