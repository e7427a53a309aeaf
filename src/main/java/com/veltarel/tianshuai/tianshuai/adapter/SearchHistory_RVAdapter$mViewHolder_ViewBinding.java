/*
 * Connects a SearchHistory_RVAdapter.mViewHolder to its history row. The constructor finds the
 * content text and the delete icon by id and stores them in the holder, and unbind sets both back
 * to null.
 */
package com.veltarel.tianshuai.tianshuai.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltarel.tianshuai.tianshuai.R;

public class SearchHistory_RVAdapter$mViewHolder_ViewBinding implements Unbinder {
  private SearchHistory_RVAdapter.mViewHolder target;

  @UiThread
  public SearchHistory_RVAdapter$mViewHolder_ViewBinding(SearchHistory_RVAdapter.mViewHolder target,
      View source) {
    this.target = target;

    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    // Throws if the row has no iv_delete view or that view is not an ImageView.
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchHistory_RVAdapter.mViewHolder target = this.target;
    // Unbinding twice throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
    target.ivDelete = null;
  }
}
