/*
 * Binds the search screen's views into its fields from a given root view, and clears those fields
 * again on unbind. Each lookup is by id and checked against the field's type. unbind may be called
 * only once after construction.
 */
package com.veltarel.tianshuai.tianshuai.home.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltarel.tianshuai.tianshuai.R;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    this.target = target;

    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    target.etSearchContent = Utils.findRequiredViewAsType(source, R.id.et_search_content, "field 'etSearchContent'", EditText.class);
    target.rvResearch = Utils.findRequiredViewAsType(source, R.id.rv_research, "field 'rvResearch'", RelativeLayout.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.rvSearchHistory = Utils.findRequiredViewAsType(source, R.id.rv_search_history_list, "field 'rvSearchHistory'", RecyclerView.class);
    target.rvSearchResult = Utils.findRequiredViewAsType(source, R.id.rv_search_result_list, "field 'rvSearchResult'", RecyclerView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.nstScrollView, "field 'mScrollView'", NestedScrollView.class);
    target.tvDeleteAll = Utils.findRequiredViewAsType(source, R.id.tv_delete_all, "field 'tvDeleteAll'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSearch = null;
    target.etSearchContent = null;
    target.rvResearch = null;
    target.tvCancel = null;
    target.rvSearchHistory = null;
    target.rvSearchResult = null;
    target.mScrollView = null;
    target.tvDeleteAll = null;
  }
}
