/*
 * Binds the five toolbar, label and input views of an EditGroupNoticeActivity to its fields and
 * nulls them again on unbind. The one-argument constructor uses the activity's window decor view
 * as the search root and delegates to the two-argument constructor. A binding can be unbound only
 * once.
 */
package com.veltarel.tianshuai.tianshuai.message.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltarel.tianshuai.tianshuai.R;

public class EditGroupNoticeActivity_ViewBinding implements Unbinder {
  private EditGroupNoticeActivity target;

  @UiThread
  public EditGroupNoticeActivity_ViewBinding(EditGroupNoticeActivity target) {
    // The decor view contains the entire activity layout, so every id below can be found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditGroupNoticeActivity_ViewBinding(EditGroupNoticeActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or the view has a different class, so
    // layout mismatches fail at bind time rather than later.
    target.mToolbarIvBack = Utils.findRequiredViewAsType(source, R.id.toolbar_iv_back, "field 'mToolbarIvBack'", ImageView.class);
    target.mToolbarTvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_tv_title, "field 'mToolbarTvTitle'", TextView.class);
    target.mToolbarBtnPublish = Utils.findRequiredViewAsType(source, R.id.toolbar_btn_publish, "field 'mToolbarBtnPublish'", TextView.class);
    target.mTvEditLabel = Utils.findRequiredViewAsType(source, R.id.tv_edit_label, "field 'mTvEditLabel'", TextView.class);
    target.mEtNewGroupNotice = Utils.findRequiredViewAsType(source, R.id.et_new_group_notice, "field 'mEtNewGroupNotice'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditGroupNoticeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields makes any second unbind throw at the check above.
    this.target = null;

    target.mToolbarIvBack = null;
    target.mToolbarTvTitle = null;
    target.mToolbarBtnPublish = null;
    target.mTvEditLabel = null;
    target.mEtNewGroupNotice = null;
  }
}
