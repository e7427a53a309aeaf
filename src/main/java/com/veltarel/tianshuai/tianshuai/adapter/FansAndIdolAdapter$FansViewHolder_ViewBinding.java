/*
 * Fills the four view fields of a fans row holder (avatar, name, university, follow button) from
 * an item view by id, and sets them back to null on unbind. Each lookup fails if its id is missing
 * from the layout or the view there is of another type. unbind drops the stored target before it
 * clears the fields, so a second call throws IllegalStateException.
 */
package com.veltarel.tianshuai.tianshuai.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltarel.tianshuai.tianshuai.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public class FansAndIdolAdapter$FansViewHolder_ViewBinding implements Unbinder {
  private FansAndIdolAdapter.FansViewHolder target;

  @UiThread
  public FansAndIdolAdapter$FansViewHolder_ViewBinding(FansAndIdolAdapter.FansViewHolder target,
      View source) {
    this.target = target;

    target.mUserAvatar = Utils.findRequiredViewAsType(source, R.id.iv_user_avatar, "field 'mUserAvatar'", QMUIRadiusImageView.class);
    target.mUsername = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mUsername'", TextView.class);
    target.mUserUniversity = Utils.findRequiredViewAsType(source, R.id.tv_user_university, "field 'mUserUniversity'", TextView.class);
    target.mBtnFollow = Utils.findRequiredViewAsType(source, R.id.btn_follow, "field 'mBtnFollow'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FansAndIdolAdapter.FansViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference here, before the fields, is what makes the null check above stop a
    // second unbind.
    this.target = null;

    target.mUserAvatar = null;
    target.mUsername = null;
    target.mUserUniversity = null;
    target.mBtnFollow = null;
  }
}
