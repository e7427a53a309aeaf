/*
 * Connects LoginActivity to its layout: the constructor looks up each of the twelve annotated
 * views by id in the given root and assigns it to the matching field, and unbind sets them back to
 * null. Lookups use Utils.findRequiredViewAsType, so a missing id or a view of the wrong type
 * fails during binding, and the field name appears in the error message.
 */
package com.veltarel.tianshuai.tianshuai.mine.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltarel.tianshuai.tianshuai.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; unbind uses it to tell whether the bindings
   * were already cleared.
   */
  private LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Searches the window's decor view, so any view in the activity's content can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    target.mBack = Utils.findRequiredViewAsType(source, R.id.toolbar_iv_back, "field 'mBack'", ImageButton.class);
    target.mForgetPass = Utils.findRequiredViewAsType(source, R.id.btn_forget_password, "field 'mForgetPass'", TextView.class);
    target.mSignUp = Utils.findRequiredViewAsType(source, R.id.btn_sign_up, "field 'mSignUp'", TextView.class);
    target.mLogin = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'mLogin'", TextView.class);
    target.mUsername = Utils.findRequiredViewAsType(source, R.id.edit_login_username, "field 'mUsername'", EditText.class);
    target.mPassword = Utils.findRequiredViewAsType(source, R.id.edit_login_password, "field 'mPassword'", EditText.class);
    target.mBtnQQLogin = Utils.findRequiredViewAsType(source, R.id.tv_qq_login, "field 'mBtnQQLogin'", TextView.class);
    target.mBtnWeChatLogin = Utils.findRequiredViewAsType(source, R.id.tv_wechat_login, "field 'mBtnWeChatLogin'", TextView.class);
    target.rlLoginUsername = Utils.findRequiredViewAsType(source, R.id.rl_login_username, "field 'rlLoginUsername'", LinearLayout.class);
    target.ivChooseUsername = Utils.findRequiredViewAsType(source, R.id.iv_choose, "field 'ivChooseUsername'", ImageView.class);
    target.ivDeleteUsername = Utils.findRequiredViewAsType(source, R.id.iv_delete_username, "field 'ivDeleteUsername'", ImageView.class);
    target.ivDeletePassword = Utils.findRequiredViewAsType(source, R.id.iv_delete_password, "field 'ivDeletePassword'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to its views once
    // LoginActivity.onDestroy calls unbind.
    target.mBack = null;
    target.mForgetPass = null;
    target.mSignUp = null;
    target.mLogin = null;
    target.mUsername = null;
    target.mPassword = null;
    target.mBtnQQLogin = null;
    target.mBtnWeChatLogin = null;
    target.rlLoginUsername = null;
    target.ivChooseUsername = null;
    target.ivDeleteUsername = null;
    target.ivDeletePassword = null;
  }
}
