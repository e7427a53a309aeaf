/*
 * Finds the nine views of the sign-up screen in a source view and stores them in the activity's
 * annotated fields; unbind sets those fields back to null. The one-argument constructor searches
 * the activity window's decor view, so it must run after the layout is set. unbind works once per
 * binding object and throws if called again.
 */
package com.veltarel.tianshuai.tianshuai.huodong;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltarel.tianshuai.tianshuai.R;

public class HuoDongSignUpActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which makes a second unbind throw instead of clearing the fields twice.
   */
  private HuoDongSignUpActivity target;

  @UiThread
  public HuoDongSignUpActivity_ViewBinding(HuoDongSignUpActivity target) {
    // Uses the whole window hierarchy as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HuoDongSignUpActivity_ViewBinding(HuoDongSignUpActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or its view has another class. The quoted text names
    // the field in that message.
    target.toolbarIvBack = Utils.findRequiredViewAsType(source, R.id.toolbar_iv_back, "field 'toolbarIvBack'", ImageView.class);
    target.toolbarTvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_tv_title, "field 'toolbarTvTitle'", TextView.class);
    // toolbarRvBack is the row that onClick in the activity treats as the back button.
    target.toolbarRvBack = Utils.findRequiredViewAsType(source, R.id.toolbar_rv_back, "field 'toolbarRvBack'", RelativeLayout.class);
    target.huodongSignName = Utils.findRequiredViewAsType(source, R.id.huodong_sign_name, "field 'huodongSignName'", EditText.class);
    target.huodongSignTel = Utils.findRequiredViewAsType(source, R.id.huodong_sign_tel, "field 'huodongSignTel'", EditText.class);
    target.huodongSignSchool = Utils.findRequiredViewAsType(source, R.id.huodong_sign_school, "field 'huodongSignSchool'", EditText.class);
    target.huodongSignCount = Utils.findRequiredViewAsType(source, R.id.huodong_sign_count, "field 'huodongSignCount'", EditText.class);
    target.huodongSignLast = Utils.findRequiredViewAsType(source, R.id.huodong_sign_last, "field 'huodongSignLast'", TextView.class);
    target.huodongSignPut = Utils.findRequiredViewAsType(source, R.id.huodong_sign_put, "field 'huodongSignPut'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local and clearing the field first means any later unbind call hits the check
    // and throws.
    HuoDongSignUpActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point, the activity's view fields are null, so code running later must not use
    // them.
    target.toolbarIvBack = null;
    target.toolbarTvTitle = null;
    target.toolbarRvBack = null;
    target.huodongSignName = null;
    target.huodongSignTel = null;
    target.huodongSignSchool = null;
    target.huodongSignCount = null;
    target.huodongSignLast = null;
    target.huodongSignPut = null;
  }
}
