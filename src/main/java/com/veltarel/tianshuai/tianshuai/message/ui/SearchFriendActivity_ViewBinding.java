/*
 * Connects SearchFriendActivity's five view fields, including the empty-result warning, to the
 * views in its layout and releases them on unbind. Each field is filled by id lookup under a root
 * view. unbind nulls the same fields and may run only once.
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

public class SearchFriendActivity_ViewBinding implements Unbinder {
  private SearchFriendActivity target;

  @UiThread
  public SearchFriendActivity_ViewBinding(SearchFriendActivity target) {
    // Without an explicit root, the activity's decor view is searched, so the layout must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchFriendActivity_ViewBinding(SearchFriendActivity target, View source) {
    this.target = target;

    target.mToolbarIvBack = Utils.findRequiredViewAsType(source, R.id.toolbar_iv_back, "field 'mToolbarIvBack'", ImageView.class);
    target.mToolbarBtnSearch = Utils.findRequiredViewAsType(source, R.id.toolbar_btn_publish, "field 'mToolbarBtnSearch'", TextView.class);
    target.mEtSearchContent = Utils.findRequiredViewAsType(source, R.id.et_search_content, "field 'mEtSearchContent'", EditText.class);
    // The warning view is required like the others, so a layout without it fails here at bind time
    // rather than later in onRequestSuccess.
    target.mEmptyWarning = Utils.findRequiredViewAsType(source, R.id.txt_empty_warning, "field 'mEmptyWarning'", TextView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.rv_contact_list, "field 'mListView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchFriendActivity target = this.target;
    // Repeat calls throw: the target reference is cleared on the first call, before the fields are
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarIvBack = null;
    target.mToolbarBtnSearch = null;
    target.mEtSearchContent = null;
    target.mEmptyWarning = null;
    target.mListView = null;
  }
}
