/*
 * Binds the four views of one activity-list row into the fields of a
 * PersonalActivityAdapter.ViewHolder and clears them again on unbind, which may run only once per
 * binding.
 */
package com.veltarel.tianshuai.tianshuai.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltarel.tianshuai.tianshuai.R;
import com.veltarel.tianshuai.tianshuai.widget.RoundAngleImageView;

public class PersonalActivityAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PersonalActivityAdapter.ViewHolder target;

  @UiThread
  public PersonalActivityAdapter$ViewHolder_ViewBinding(PersonalActivityAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not found under source or the view is not of the
    // given class. The quoted field name is only used in that error message.
    target.mIvActivityCover = Utils.findRequiredViewAsType(source, R.id.iv_activity_cover, "field 'mIvActivityCover'", RoundAngleImageView.class);
    target.mTxtActivityTitle = Utils.findRequiredViewAsType(source, R.id.txt_activity_title, "field 'mTxtActivityTitle'", TextView.class);
    target.mTxtActivityLocation = Utils.findRequiredViewAsType(source, R.id.txt_activity_location, "field 'mTxtActivityLocation'", TextView.class);
    target.mTxtActivityDate = Utils.findRequiredViewAsType(source, R.id.txt_activity_date, "field 'mTxtActivityDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalActivityAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before its fields are nulled, so a second unbind fails the
    // null check above instead of clearing an already-cleared holder.
    this.target = null;

    target.mIvActivityCover = null;
    target.mTxtActivityTitle = null;
    target.mTxtActivityLocation = null;
    target.mTxtActivityDate = null;
  }
}
