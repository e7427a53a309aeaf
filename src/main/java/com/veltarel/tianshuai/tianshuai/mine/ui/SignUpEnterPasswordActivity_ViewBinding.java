/*
 * Binds four views of SignUpEnterPasswordActivity into its fields and clears them again. The
 * one-argument constructor passes the activity window's decor view to the two-argument one. That
 * constructor looks up each id under the given root and fails if a view is missing or has the
 * wrong type. unbind works only once, because it drops its target before nulling the fields.
 */
package com.veltarel.tianshuai.tianshuai.mine.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltarel.tianshuai.tianshuai.R;

public class SignUpEnterPasswordActivity_ViewBinding implements Unbinder {
  private SignUpEnterPasswordActivity target;

  @UiThread
  public SignUpEnterPasswordActivity_ViewBinding(SignUpEnterPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignUpEnterPasswordActivity_ViewBinding(SignUpEnterPasswordActivity target, View source) {
    this.target = target;

    target.mToolbarIvBack = Utils.findRequiredViewAsType(source, R.id.toolbar_iv_back, "field 'mToolbarIvBack'", ImageView.class);
    target.mToolbarTvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_tv_title, "field 'mToolbarTvTitle'", TextView.class);
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPassword'", EditText.class);
    target.mBtnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'mBtnSubmit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignUpEnterPasswordActivity target = this.target;
    // A null target means unbind already ran, so a second call throws here instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its view references once the binding is released.
    target.mToolbarIvBack = null;
    target.mToolbarTvTitle = null;
    target.mEtPassword = null;
    target.mBtnSubmit = null;
  }
}
