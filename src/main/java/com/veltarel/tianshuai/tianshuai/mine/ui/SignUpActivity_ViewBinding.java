/*
 * Finds each view by its id inside the activity's decor view and assigns it to the matching
 * package-private field of SignUpActivity. unbind clears the same fields and may run only once per
 * binding.
 */
package com.veltarel.tianshuai.tianshuai.mine.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltarel.tianshuai.tianshuai.R;

public class SignUpActivity_ViewBinding implements Unbinder {
  private SignUpActivity target;

  @UiThread
  public SignUpActivity_ViewBinding(SignUpActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignUpActivity_ViewBinding(SignUpActivity target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field description if the id is missing or the view has
    // another type, so the layout must contain all nine ids.
    target.mCbAgreeWarning = Utils.findRequiredViewAsType(source, R.id.cb_agree_warning, "field 'mCbAgreeWarning'", CheckBox.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mBack = Utils.findRequiredViewAsType(source, R.id.toolbar_iv_back, "field 'mBack'", ImageView.class);
    target.mAgreeWarning = Utils.findRequiredViewAsType(source, R.id.txt_agree_warning, "field 'mAgreeWarning'", TextView.class);
    target.mSignUp = Utils.findRequiredViewAsType(source, R.id.btn_sign_up, "field 'mSignUp'", TextView.class);
    target.mUsername = Utils.findRequiredViewAsType(source, R.id.edit_sign_up_username, "field 'mUsername'", EditText.class);
    target.mSafeCode = Utils.findRequiredViewAsType(source, R.id.edit_safe_code, "field 'mSafeCode'", EditText.class);
    target.mGetCode = Utils.findRequiredViewAsType(source, R.id.btn_get_safe_code, "field 'mGetCode'", TextView.class);
    target.mPassword = Utils.findRequiredViewAsType(source, R.id.edit_sign_up_password, "field 'mPassword'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignUpActivity target = this.target;
    // The target is cleared before the fields, so a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCbAgreeWarning = null;
    target.mToolbar = null;
    target.mBack = null;
    target.mAgreeWarning = null;
    target.mSignUp = null;
    target.mUsername = null;
    target.mSafeCode = null;
    target.mGetCode = null;
    target.mPassword = null;
  }
}
