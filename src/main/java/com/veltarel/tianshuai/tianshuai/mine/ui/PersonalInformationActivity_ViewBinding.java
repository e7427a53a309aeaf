/*
 * Connects PersonalInformationActivity's view fields to its layout. The constructor looks up each
 * id in a source view, the window's decor view by default, and assigns it to the matching field. A
 * missing view or one of the wrong type fails at that point. unbind sets every field and the
 * target back to null, and a second call throws.
 */
package com.veltarel.tianshuai.tianshuai.mine.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltarel.tianshuai.tianshuai.R;
import com.veltarel.tianshuai.tianshuai.widget.CircleImageView;

public class PersonalInformationActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards, which is what the check in unbind tests.
   */
  private PersonalInformationActivity target;

  @UiThread
  public PersonalInformationActivity_ViewBinding(PersonalInformationActivity target) {
    // Using the decor view lets ids anywhere in the activity's window be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalInformationActivity_ViewBinding(PersonalInformationActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view cannot be cast; the quoted
    // field name is used in that error message.
    target.mEtUserEmail = Utils.findRequiredViewAsType(source, R.id.et_user_email, "field 'mEtUserEmail'", EditText.class);
    target.mToolbarNavigation = Utils.findRequiredViewAsType(source, R.id.toolbar_navigation, "field 'mToolbarNavigation'", ImageView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mToolbarSave = Utils.findRequiredViewAsType(source, R.id.toolbar_save, "field 'mToolbarSave'", TextView.class);
    target.mCivUserAvatar = Utils.findRequiredViewAsType(source, R.id.civ_user_avatar, "field 'mCivUserAvatar'", CircleImageView.class);
    target.mRlUserAvatar = Utils.findRequiredViewAsType(source, R.id.rl_user_avatar, "field 'mRlUserAvatar'", RelativeLayout.class);
    target.mEtUserName = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'mEtUserName'", EditText.class);
    target.mRlUserSex = Utils.findRequiredViewAsType(source, R.id.rl_user_sex, "field 'mRlUserSex'", RelativeLayout.class);
    target.mTxtUserSex = Utils.findRequiredViewAsType(source, R.id.txt_user_sex, "field 'mTxtUserSex'", TextView.class);
    // Looked up as TextView to match the field's declared type, although the id suggests an edit
    // field.
    target.mEtUserTel = Utils.findRequiredViewAsType(source, R.id.et_user_tel, "field 'mEtUserTel'", TextView.class);
    target.mEtUserUniversity = Utils.findRequiredViewAsType(source, R.id.txt_user_university, "field 'mEtUserUniversity'", EditText.class);
    target.mEtUserSign = Utils.findRequiredViewAsType(source, R.id.txt_user_sign, "field 'mEtUserSign'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalInformationActivity target = this.target;
    // Unbinding twice is an error, not a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later unbind call hits the state check
    // above.
    this.target = null;

    target.mEtUserEmail = null;
    target.mToolbarNavigation = null;
    target.mToolbar = null;
    target.mToolbarSave = null;
    target.mCivUserAvatar = null;
    target.mRlUserAvatar = null;
    target.mEtUserName = null;
    target.mRlUserSex = null;
    target.mTxtUserSex = null;
    target.mEtUserTel = null;
    target.mEtUserUniversity = null;
    target.mEtUserSign = null;
  }
}
