/*
 * Binds the four toolbar and input views of an EditGroupNameActivity to its package-visible fields
 * and later clears them. The one-argument constructor searches the activity's window decor view
 * and hands off to the two-argument constructor, which does the lookups. unbind may run only once
 * per binding.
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

public class EditGroupNameActivity_ViewBinding implements Unbinder {
  private EditGroupNameActivity target;

  @UiThread
  public EditGroupNameActivity_ViewBinding(EditGroupNameActivity target) {
    // The decor view is the root of the whole window, so any view in the activity's layout can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditGroupNameActivity_ViewBinding(EditGroupNameActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the source tree or the view is not of the given
    // class, so a layout change that drops one of these ids fails at bind time.
    target.mToolbarIvBack = Utils.findRequiredViewAsType(source, R.id.toolbar_iv_back, "field 'mToolbarIvBack'", ImageView.class);
    target.mToolbarTvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_tv_title, "field 'mToolbarTvTitle'", TextView.class);
    target.mEtNewGroupName = Utils.findRequiredViewAsType(source, R.id.et_new_group_name, "field 'mEtNewGroupName'", EditText.class);
    target.mToolbarBtnPublish = Utils.findRequiredViewAsType(source, R.id.toolbar_btn_publish, "field 'mToolbarBtnPublish'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditGroupNameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a second unbind call hits the null check above and throws
    // instead of silently repeating.
    this.target = null;

    target.mToolbarIvBack = null;
    target.mToolbarTvTitle = null;
    target.mEtNewGroupName = null;
    target.mToolbarBtnPublish = null;
  }
}
