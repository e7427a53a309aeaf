/*
 * Binds the four views of SignUpEnterTelActivity: the toolbar back icon and title, the phone input
 * and the get-code button. The one-argument constructor looks them up under the window's decor
 * view. The two-argument one accepts any root and fails on a missing or mistyped id. unbind nulls
 * all four fields and may be called only once.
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

public class SignUpEnterTelActivity_ViewBinding implements Unbinder {
  private SignUpEnterTelActivity target;

  @UiThread
  public SignUpEnterTelActivity_ViewBinding(SignUpEnterTelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignUpEnterTelActivity_ViewBinding(SignUpEnterTelActivity target, View source) {
    this.target = target;

    target.mToolbarIvBack = Utils.findRequiredViewAsType(source, R.id.toolbar_iv_back, "field 'mToolbarIvBack'", ImageView.class);
    target.mToolbarTvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_tv_title, "field 'mToolbarTvTitle'", TextView.class);
    target.mEtPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'mEtPhoneNumber'", EditText.class);
    target.mBtnGetSafeCode = Utils.findRequiredViewAsType(source, R.id.btn_get_safe_code, "field 'mBtnGetSafeCode'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignUpEnterTelActivity target = this.target;
    // Since target is nulled first, a second unbind throws here instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The reset list mirrors the constructor's assignments, so any view added there must be
    // cleared here too.
    target.mToolbarIvBack = null;
    target.mToolbarTvTitle = null;
    target.mEtPhoneNumber = null;
    target.mBtnGetSafeCode = null;
  }
}
