/*
 * Binds the seven view fields of a ForgetPasswordActivity to views looked up by id in a source
 * view, and clears them again on unbind. The one-argument constructor passes the activity window's
 * decor view as that source. The other constructor casts each lookup to the field's type, so the
 * layout must hold every listed id with a matching widget class. After unbind, the activity's
 * bound fields are all null.
 */
package com.veltarel.tianshuai.tianshuai.mine.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltarel.tianshuai.tianshuai.R;

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
  private ForgetPasswordActivity target;

  @UiThread
  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the quoted field when the id is absent
    // or the view has another class, so a layout change surfaces here at bind time.
    target.mToolbarIvBack = Utils.findRequiredViewAsType(source, R.id.toolbar_iv_back, "field 'mToolbarIvBack'", ImageView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mEditUsername = Utils.findRequiredViewAsType(source, R.id.edit_username, "field 'mEditUsername'", EditText.class);
    target.mEditSafeCode = Utils.findRequiredViewAsType(source, R.id.edit_safe_code, "field 'mEditSafeCode'", EditText.class);
    target.mGetCode = Utils.findRequiredViewAsType(source, R.id.btn_get_safe_code, "field 'mGetCode'", TextView.class);
    target.mEditNewPassword = Utils.findRequiredViewAsType(source, R.id.edit_new_password, "field 'mEditNewPassword'", EditText.class);
    target.mBtnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'mBtnSubmit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPasswordActivity target = this.target;
    // Clearing target before nulling the fields makes unbind a one-shot call; a second call hits
    // this throw instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarIvBack = null;
    target.mToolbar = null;
    target.mEditUsername = null;
    target.mEditSafeCode = null;
    target.mGetCode = null;
    target.mEditNewPassword = null;
    target.mBtnSubmit = null;
  }
}
