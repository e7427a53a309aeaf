/*
 * Binds the activity's view fields to views found by id, and clears them again on unbind. The
 * one-argument constructor searches the window's decor view, while the two-argument one searches
 * the given source. Each lookup uses Utils.findRequiredViewAsType with a field description for its
 * error message. Unbinding works once only: it clears the stored target first, so a second call
 * throws IllegalStateException.
 */
package com.veltarel.tianshuai.tianshuai.mine.ui;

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

public class CompanyIdentificationActivity_ViewBinding implements Unbinder {
  private CompanyIdentificationActivity target;

  @UiThread
  public CompanyIdentificationActivity_ViewBinding(CompanyIdentificationActivity target) {
    // Uses the decor view as the root, so the activity's content view must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompanyIdentificationActivity_ViewBinding(CompanyIdentificationActivity target,
      View source) {
    this.target = target;

    // Each id must resolve to a view of the stated class; the description string names the field
    // if the lookup fails.
    target.mToolbarIvBack = Utils.findRequiredViewAsType(source, R.id.toolbar_iv_back, "field 'mToolbarIvBack'", ImageView.class);
    target.mToolbarTvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_tv_title, "field 'mToolbarTvTitle'", TextView.class);
    target.mToolbarBtnPublish = Utils.findRequiredViewAsType(source, R.id.toolbar_btn_publish, "field 'mToolbarBtnPublish'", TextView.class);
    target.mEtCompanyName = Utils.findRequiredViewAsType(source, R.id.et_company_name, "field 'mEtCompanyName'", EditText.class);
    target.mEtUserName = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'mEtUserName'", EditText.class);
    target.mEtUserTel = Utils.findRequiredViewAsType(source, R.id.et_user_tel, "field 'mEtUserTel'", EditText.class);
    target.mRlIdCardFront = Utils.findRequiredViewAsType(source, R.id.rl_id_card_front, "field 'mRlIdCardFront'", RelativeLayout.class);
    target.mRlIdCardBack = Utils.findRequiredViewAsType(source, R.id.rl_id_card_back, "field 'mRlIdCardBack'", RelativeLayout.class);
    target.mRlBusinessLicense = Utils.findRequiredViewAsType(source, R.id.rl_business_license, "field 'mRlBusinessLicense'", RelativeLayout.class);
    target.mIvIdCardFront = Utils.findRequiredViewAsType(source, R.id.iv_id_card_front, "field 'mIvIdCardFront'", ImageView.class);
    target.mIvIdCarBack = Utils.findRequiredViewAsType(source, R.id.iv_id_card_back, "field 'mIvIdCarBack'", ImageView.class);
    target.mIvBusinessLicense = Utils.findRequiredViewAsType(source, R.id.iv_business_license, "field 'mIvBusinessLicense'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompanyIdentificationActivity target = this.target;
    // A cleared target means unbind already ran, so a repeat call fails here instead of silently
    // passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so the binding no longer holds the
    // activity.
    this.target = null;

    target.mToolbarIvBack = null;
    target.mToolbarTvTitle = null;
    target.mToolbarBtnPublish = null;
    target.mEtCompanyName = null;
    target.mEtUserName = null;
    target.mEtUserTel = null;
    target.mRlIdCardFront = null;
    target.mRlIdCardBack = null;
    target.mRlBusinessLicense = null;
    target.mIvIdCardFront = null;
    target.mIvIdCarBack = null;
    target.mIvBusinessLicense = null;
  }
}
