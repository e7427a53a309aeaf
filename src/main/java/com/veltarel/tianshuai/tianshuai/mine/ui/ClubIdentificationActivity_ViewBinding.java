/*
 * Wires the verification activity's view fields for ButterKnife. The constructor looks up each
 * required view by id under a root view and assigns it to the matching field, and unbind clears
 * them all.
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

public class ClubIdentificationActivity_ViewBinding implements Unbinder {
  private ClubIdentificationActivity target;

  @UiThread
  public ClubIdentificationActivity_ViewBinding(ClubIdentificationActivity target) {
    // Uses the window's decor view as the root, so the lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClubIdentificationActivity_ViewBinding(ClubIdentificationActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has the wrong type, and the
    // quoted field name appears in that error message.
    target.mToolbarIvBack = Utils.findRequiredViewAsType(source, R.id.toolbar_iv_back, "field 'mToolbarIvBack'", ImageView.class);
    target.mToolbarTvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_tv_title, "field 'mToolbarTvTitle'", TextView.class);
    target.mToolbarBtnPublish = Utils.findRequiredViewAsType(source, R.id.toolbar_btn_publish, "field 'mToolbarBtnPublish'", TextView.class);
    target.mEtClubName = Utils.findRequiredViewAsType(source, R.id.et_club_name, "field 'mEtClubName'", EditText.class);
    target.mEtUserName = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'mEtUserName'", EditText.class);
    target.mEtUserTel = Utils.findRequiredViewAsType(source, R.id.et_user_tel, "field 'mEtUserTel'", EditText.class);
    target.mRlIdCardFront = Utils.findRequiredViewAsType(source, R.id.rl_id_card_front, "field 'mRlIdCardFront'", RelativeLayout.class);
    target.mRlIdCardBack = Utils.findRequiredViewAsType(source, R.id.rl_id_card_back, "field 'mRlIdCardBack'", RelativeLayout.class);
    target.mRlStudentCard = Utils.findRequiredViewAsType(source, R.id.rl_student_card, "field 'mRlStudentCard'", RelativeLayout.class);
    target.mIvIdCardFront = Utils.findRequiredViewAsType(source, R.id.iv_id_card_front, "field 'mIvIdCardFront'", ImageView.class);
    target.mIvIdCarBack = Utils.findRequiredViewAsType(source, R.id.iv_id_card_back, "field 'mIvIdCarBack'", ImageView.class);
    target.mIvStudentCard = Utils.findRequiredViewAsType(source, R.id.iv_student_card, "field 'mIvStudentCard'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClubIdentificationActivity target = this.target;
    // A second unbind call fails here because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each bound field so the activity no longer holds these views after binding is
    // released.
    target.mToolbarIvBack = null;
    target.mToolbarTvTitle = null;
    target.mToolbarBtnPublish = null;
    target.mEtClubName = null;
    target.mEtUserName = null;
    target.mEtUserTel = null;
    target.mRlIdCardFront = null;
    target.mRlIdCardBack = null;
    target.mRlStudentCard = null;
    target.mIvIdCardFront = null;
    target.mIvIdCarBack = null;
    target.mIvStudentCard = null;
  }
}
