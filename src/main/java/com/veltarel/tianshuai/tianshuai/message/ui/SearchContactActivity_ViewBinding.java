/*
 * Connects SearchContactActivity's four view fields to the views in its layout and later releases
 * them. The constructors look each view up by id under a root view and assign it to the matching
 * field. unbind nulls the same fields and may run only once.
 */
package com.veltarel.tianshuai.tianshuai.message.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltarel.tianshuai.tianshuai.R;

public class SearchContactActivity_ViewBinding implements Unbinder {
  private SearchContactActivity target;

  @UiThread
  public SearchContactActivity_ViewBinding(SearchContactActivity target) {
    // With no root given, the activity's decor view is searched, so the content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchContactActivity_ViewBinding(SearchContactActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type; the quoted field name
    // is used in that error message.
    target.mToolbarIvBack = Utils.findRequiredViewAsType(source, R.id.toolbar_iv_back, "field 'mToolbarIvBack'", ImageView.class);
    target.mToolbarBtnSearch = Utils.findRequiredViewAsType(source, R.id.toolbar_btn_publish, "field 'mToolbarBtnSearch'", TextView.class);
    target.mEtSearchContent = Utils.findRequiredViewAsType(source, R.id.et_search_content, "field 'mEtSearchContent'", EditText.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.rv_contact_list, "field 'mListView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchContactActivity target = this.target;
    // A second call throws, because the first call clears the target reference on the next line
    // before nulling the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarIvBack = null;
    target.mToolbarBtnSearch = null;
    target.mEtSearchContent = null;
    target.mListView = null;
  }
}
