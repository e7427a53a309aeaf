/*
 * Fills the four view fields of a followed-user row holder (avatar, name, university, cancel
 * button) from an item view by id, and clears them again on unbind. The lookups are the same as
 * for the fans row except for the last button id. Calling unbind a second time throws because the
 * stored target is already null.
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

public class FansAndIdolAdapter$IdolViewHolder_ViewBinding implements Unbinder {
  private FansAndIdolAdapter.IdolViewHolder target;

  @UiThread
  public FansAndIdolAdapter$IdolViewHolder_ViewBinding(FansAndIdolAdapter.IdolViewHolder target,
      View source) {
    this.target = target;

    target.mUserAvatar = Utils.findRequiredViewAsType(source, R.id.iv_user_avatar, "field 'mUserAvatar'", QMUIRadiusImageView.class);
    target.mUsername = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mUsername'", TextView.class);
    target.mUserUniversity = Utils.findRequiredViewAsType(source, R.id.tv_user_university, "field 'mUserUniversity'", TextView.class);
    // Only this id differs from the fans row, so the idol row layout must hold btn_cancel_follow
    // rather than btn_follow.
    target.mBtnCancelFollow = Utils.findRequiredViewAsType(source, R.id.btn_cancel_follow, "field 'mBtnCancelFollow'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FansAndIdolAdapter.IdolViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserAvatar = null;
    target.mUsername = null;
    target.mUserUniversity = null;
    target.mBtnCancelFollow = null;
  }
}
