/*
 * Binds the back icon, title, send button, request tip and message editor of a
 * RequestAddFriendActivity from its root view, and sets them to null on unbind.
 */
package com.veltarel.tianshuai.tianshuai.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltarel.tianshuai.tianshuai.R;

public class RequestAddFriendActivity_ViewBinding implements Unbinder {
  private RequestAddFriendActivity target;

  @UiThread
  public RequestAddFriendActivity_ViewBinding(RequestAddFriendActivity target, View source) {
    this.target = target;

    target.mToolbarIvBack = Utils.findRequiredViewAsType(source, R.id.toolbar_iv_back, "field 'mToolbarIvBack'", ImageView.class);
    target.mToolbarTvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_tv_title, "field 'mToolbarTvTitle'", TextView.class);
    // The send button uses the toolbar_btn_publish id, which the publish screens also use for
    // their finish buttons; only the field name differs.
    target.mToolbarBtnSend = Utils.findRequiredViewAsType(source, R.id.toolbar_btn_publish, "field 'mToolbarBtnSend'", TextView.class);
    target.mTvRequestTip = Utils.findRequiredViewAsType(source, R.id.tv_request_tip, "field 'mTvRequestTip'", TextView.class);
    target.mEtMessage = Utils.findRequiredViewAsType(source, R.id.et_request_message, "field 'mEtMessage'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RequestAddFriendActivity target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarIvBack = null;
    target.mToolbarTvTitle = null;
    target.mToolbarBtnSend = null;
    target.mTvRequestTip = null;
    // After unbind all five fields are null, so the activity must not use them again.
    target.mEtMessage = null;
  }
}
