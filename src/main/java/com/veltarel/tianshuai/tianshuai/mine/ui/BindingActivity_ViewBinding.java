/*
 * ButterKnife binding for BindingActivity that assigns its eight view fields from the activity's
 * layout and sets them to null on unbind.
 */
package com.veltarel.tianshuai.tianshuai.mine.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltarel.tianshuai.tianshuai.R;

public class BindingActivity_ViewBinding implements Unbinder {
  private BindingActivity target;

  @UiThread
  public BindingActivity_ViewBinding(BindingActivity target) {
    // Uses the window's decor view as the source, so lookups work only after the activity has set
    // its content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindingActivity_ViewBinding(BindingActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view is not of the stated
    // type, and the field name string appears in that error message.
    target.mToolbarIvBack = Utils.findRequiredViewAsType(source, R.id.toolbar_iv_back, "field 'mToolbarIvBack'", ImageView.class);
    target.mEditBindUsername = Utils.findRequiredViewAsType(source, R.id.edit_bind_username, "field 'mEditBindUsername'", EditText.class);
    target.mEditSafeCode = Utils.findRequiredViewAsType(source, R.id.edit_safe_code, "field 'mEditSafeCode'", EditText.class);
    target.mBtnGetSafeCode = Utils.findRequiredViewAsType(source, R.id.btn_get_safe_code, "field 'mBtnGetSafeCode'", TextView.class);
    target.mEditBindPassword = Utils.findRequiredViewAsType(source, R.id.edit_bind_password, "field 'mEditBindPassword'", EditText.class);
    target.mCbAgreeWarning = Utils.findRequiredViewAsType(source, R.id.cb_agree_warning, "field 'mCbAgreeWarning'", CheckBox.class);
    target.mTxtAgreeWarning = Utils.findRequiredViewAsType(source, R.id.txt_agree_warning, "field 'mTxtAgreeWarning'", TextView.class);
    target.mBtnBind = Utils.findRequiredViewAsType(source, R.id.btn_bind, "field 'mBtnBind'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindingActivity target = this.target;
    // A repeated unbind throws instead of running twice, because the first call sets target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarIvBack = null;
    target.mEditBindUsername = null;
    target.mEditSafeCode = null;
    target.mBtnGetSafeCode = null;
    target.mEditBindPassword = null;
    target.mCbAgreeWarning = null;
    target.mTxtAgreeWarning = null;
    target.mBtnBind = null;
  }
}
