/*
 * Binds the six views used by SignUpEnterSafeCodeActivity, including the message text, the code
 * input, the resend link and the Next button. The one-argument constructor looks these up under
 * the activity window's decor view. The two-argument constructor accepts any root. Each lookup
 * throws if the id is absent or the view is not of the expected class. unbind clears the fields
 * and may run only once.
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

public class SignUpEnterSafeCodeActivity_ViewBinding implements Unbinder {
  private SignUpEnterSafeCodeActivity target;

  @UiThread
  public SignUpEnterSafeCodeActivity_ViewBinding(SignUpEnterSafeCodeActivity target) {
    // Uses the whole window as the search root, so the ids must exist somewhere in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignUpEnterSafeCodeActivity_ViewBinding(SignUpEnterSafeCodeActivity target, View source) {
    this.target = target;

    target.mToolbarIvBack = Utils.findRequiredViewAsType(source, R.id.toolbar_iv_back, "field 'mToolbarIvBack'", ImageView.class);
    target.mToolbarTvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_tv_title, "field 'mToolbarTvTitle'", TextView.class);
    target.mTvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'mTvMessage'", TextView.class);
    target.mEtSafeCode = Utils.findRequiredViewAsType(source, R.id.et_safe_code, "field 'mEtSafeCode'", EditText.class);
    target.mTvGetSafeCodeAgain = Utils.findRequiredViewAsType(source, R.id.tv_get_safe_code_again, "field 'mTvGetSafeCodeAgain'", TextView.class);
    target.mBtnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'mBtnNext'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignUpEnterSafeCodeActivity target = this.target;
    // target is cleared before the fields, so a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is reset, which keeps both lists in step when a view
    // is added.
    target.mToolbarIvBack = null;
    target.mToolbarTvTitle = null;
    target.mTvMessage = null;
    target.mEtSafeCode = null;
    target.mTvGetSafeCodeAgain = null;
    target.mBtnNext = null;
  }
}
