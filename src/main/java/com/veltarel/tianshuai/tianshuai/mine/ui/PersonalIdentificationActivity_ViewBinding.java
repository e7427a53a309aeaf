/*
 * Connects the activity's annotated view fields to views in its layout and later clears them
 * again. The one-argument constructor uses the window's decor view as the root for the lookups.
 * unbind nulls the same eleven fields and refuses a second call.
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

public class PersonalIdentificationActivity_ViewBinding implements Unbinder {
    private PersonalIdentificationActivity target;

    @UiThread
    public PersonalIdentificationActivity_ViewBinding(PersonalIdentificationActivity target) {
        // Uses the window's decor view as the root, so the layout must already be set before this
        // constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PersonalIdentificationActivity_ViewBinding(PersonalIdentificationActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view is of another type. The quoted field
        // name goes into that error message.
        target.mToolbarIvBack = Utils.findRequiredViewAsType(source, R.id.toolbar_iv_back, "field 'mToolbarIvBack'", ImageView.class);
        target.mToolbarTvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_tv_title, "field 'mToolbarTvTitle'", TextView.class);
        target.mToolbarBtnPublish = Utils.findRequiredViewAsType(source, R.id.toolbar_btn_publish, "field 'mToolbarBtnPublish'", TextView.class);
        target.mEtUserName = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'mEtUserName'", EditText.class);
        target.mEtUserTel = Utils.findRequiredViewAsType(source, R.id.et_user_tel, "field 'mEtUserTel'", EditText.class);
        target.mRlIdCardFront = Utils.findRequiredViewAsType(source, R.id.rl_id_card_front, "field 'mRlIdCardFront'", RelativeLayout.class);
        target.mIvIdCardFront = Utils.findRequiredViewAsType(source, R.id.iv_id_card_front, "field 'mIvIdCardFront'", ImageView.class);
        target.mIvIdCarBack = Utils.findRequiredViewAsType(source, R.id.iv_id_card_back, "field 'mIvIdCarBack'", ImageView.class);
        target.mIvStudentCard = Utils.findRequiredViewAsType(source, R.id.iv_student_card, "field 'mIvStudentCard'", ImageView.class);
        target.mRlIdCardBack = Utils.findRequiredViewAsType(source, R.id.rl_id_card_back, "field 'mRlIdCardBack'", RelativeLayout.class);
        target.mRlStudentCard = Utils.findRequiredViewAsType(source, R.id.rl_student_card, "field 'mRlStudentCard'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PersonalIdentificationActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The stored reference is cleared before the fields, so the binding no longer holds the
        // activity.
        this.target = null;

        target.mToolbarIvBack = null;
        target.mToolbarTvTitle = null;
        target.mToolbarBtnPublish = null;
        target.mEtUserName = null;
        target.mEtUserTel = null;
        target.mRlIdCardFront = null;
        target.mIvIdCardFront = null;
        target.mIvIdCarBack = null;
        target.mIvStudentCard = null;
        target.mRlIdCardBack = null;
        target.mRlStudentCard = null;
    }
}
