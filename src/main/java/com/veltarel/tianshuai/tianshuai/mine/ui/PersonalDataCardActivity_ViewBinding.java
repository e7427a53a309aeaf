/*
 * Connects the activity's view fields to views in its layout and later releases them, through
 * ButterKnife's Unbinder interface. The one-argument constructor searches the window's decor view,
 * and each lookup demands a view of the stated type under that id. unbind clears the stored target
 * first and then sets each bound field to null, so the activity stops holding its views; a second
 * call finds no target and throws.
 */
package com.veltarel.tianshuai.tianshuai.mine.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltarel.tianshuai.tianshuai.R;
import com.veltarel.tianshuai.tianshuai.widget.CircleImageView;

public class PersonalDataCardActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; null once unbind has run, which is how a repeated unbind is
   * detected.
   */
  private PersonalDataCardActivity target;

  @UiThread
  public PersonalDataCardActivity_ViewBinding(PersonalDataCardActivity target) {
    // Searches the whole window, so each id must be present somewhere in the activity's content
    // view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalDataCardActivity_ViewBinding(PersonalDataCardActivity target, View source) {
    this.target = target;

    // Each lookup throws with the field name in its message if the id is absent or the view is not
    // of the given class, so a layout change that drops or retypes one of these views fails when
    // the activity binds in init rather than later.
    target.mDynamicContainer = Utils.findRequiredViewAsType(source, R.id.ll_dynamic, "field 'mDynamicContainer'", LinearLayout.class);
    target.mToolbarIvBack = Utils.findRequiredViewAsType(source, R.id.toolbar_iv_back, "field 'mToolbarIvBack'", ImageView.class);
    target.mToolbarTvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_tv_title, "field 'mToolbarTvTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mCivUserAvatar = Utils.findRequiredViewAsType(source, R.id.civ_user_avatar, "field 'mCivUserAvatar'", CircleImageView.class);
    target.mTvUserNickname = Utils.findRequiredViewAsType(source, R.id.tv_user_nickname, "field 'mTvUserNickname'", TextView.class);
    target.mTvUserNumber = Utils.findRequiredViewAsType(source, R.id.tv_user_number, "field 'mTvUserNumber'", TextView.class);
    target.mTvUserPhone = Utils.findRequiredViewAsType(source, R.id.tv_user_phone, "field 'mTvUserPhone'", TextView.class);
    target.mTvUserEmail = Utils.findRequiredViewAsType(source, R.id.tv_user_email, "field 'mTvUserEmail'", TextView.class);
    target.mTvUserUniversity = Utils.findRequiredViewAsType(source, R.id.tv_user_university, "field 'mTvUserUniversity'", TextView.class);
    target.mBtnAddContact = Utils.findRequiredViewAsType(source, R.id.btn_add_contact, "field 'mBtnAddContact'", TextView.class);
    target.mBtnStartChat = Utils.findRequiredViewAsType(source, R.id.btn_start_chat, "field 'mBtnStartChat'", TextView.class);
    target.mTvUserSign = Utils.findRequiredViewAsType(source, R.id.tv_user_sign, "field 'mTvUserSign'", TextView.class);
    target.mToolbarMenu = Utils.findRequiredViewAsType(source, R.id.toolbar_btn_menu, "field 'mToolbarMenu'", TextView.class);
    target.mIvDynamicPic1 = Utils.findRequiredViewAsType(source, R.id.iv_dynamic_pic_1, "field 'mIvDynamicPic1'", ImageView.class);
    target.mIvDynamicPic2 = Utils.findRequiredViewAsType(source, R.id.iv_dynamic_pic_2, "field 'mIvDynamicPic2'", ImageView.class);
    target.mIvDynamicPic3 = Utils.findRequiredViewAsType(source, R.id.iv_dynamic_pic_3, "field 'mIvDynamicPic3'", ImageView.class);
    target.mIvDynamicPic4 = Utils.findRequiredViewAsType(source, R.id.iv_dynamic_pic_4, "field 'mIvDynamicPic4'", ImageView.class);
    target.mIvDynamicPic5 = Utils.findRequiredViewAsType(source, R.id.iv_dynamic_pic_5, "field 'mIvDynamicPic5'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalDataCardActivity target = this.target;
    // The activity calls unbind once, from onDestroy; any further call ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later call on this binding hits the guard above.
    this.target = null;

    // From here on the activity's view fields are null, so a presenter callback that reaches the
    // activity after onDestroy and reads one of them gets null.
    target.mDynamicContainer = null;
    target.mToolbarIvBack = null;
    target.mToolbarTvTitle = null;
    target.mToolbar = null;
    target.mCivUserAvatar = null;
    target.mTvUserNickname = null;
    target.mTvUserNumber = null;
    target.mTvUserPhone = null;
    target.mTvUserEmail = null;
    target.mTvUserUniversity = null;
    target.mBtnAddContact = null;
    target.mBtnStartChat = null;
    target.mTvUserSign = null;
    target.mToolbarMenu = null;
    target.mIvDynamicPic1 = null;
    target.mIvDynamicPic2 = null;
    target.mIvDynamicPic3 = null;
    target.mIvDynamicPic4 = null;
    target.mIvDynamicPic5 = null;
  }
}
