/*
 * Connects a SearchResultTitle_RVAdapter.mViewHolder to its row by finding the tv_result text view
 * for tvTitle, and clears that field again in unbind.
 */
package com.veltarel.tianshuai.tianshuai.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltarel.tianshuai.tianshuai.R;

public class SearchResultTitle_RVAdapter$mViewHolder_ViewBinding implements Unbinder {
  private SearchResultTitle_RVAdapter.mViewHolder target;

  @UiThread
  public SearchResultTitle_RVAdapter$mViewHolder_ViewBinding(
      SearchResultTitle_RVAdapter.mViewHolder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchResultTitle_RVAdapter.mViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw instead of running again.
    this.target = null;

    target.tvTitle = null;
  }
}
