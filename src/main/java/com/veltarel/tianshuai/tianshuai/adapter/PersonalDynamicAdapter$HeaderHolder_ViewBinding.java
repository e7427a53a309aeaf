/*
 * Connects the header row's view fields to the views of an inflated layout and later disconnects
 * them. The constructor looks up each id under source, checks the view's type and stores it on the
 * holder. unbind drops the holder reference and nulls every field. HeaderHolder's constructor
 * reaches this class through ButterKnife.bind, so every id listed here must exist in the header
 * layout.
 */
package com.veltarel.tianshuai.tianshuai.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltarel.tianshuai.tianshuai.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public class PersonalDynamicAdapter$HeaderHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. It is non-null from construction until unbind, and null afterwards
   * marks the binding as released.
   */
  private PersonalDynamicAdapter.HeaderHolder target;

  /**
   * Each lookup throws IllegalStateException, quoting the field text, if the id is missing under
   * source or the view has another type. A layout edit that drops an id therefore fails when the
   * holder is built rather than on first use.
   */
  @UiThread
  public PersonalDynamicAdapter$HeaderHolder_ViewBinding(PersonalDynamicAdapter.HeaderHolder target,
      View source) {
    this.target = target;

    target.mCivUserAvatar = Utils.findRequiredViewAsType(source, R.id.civ_user_avatar, "field 'mCivUserAvatar'", QMUIRadiusImageView.class);
    target.mTvUserUniversity = Utils.findRequiredViewAsType(source, R.id.tv_user_university, "field 'mTvUserUniversity'", TextView.class);
    target.mTvUserSign = Utils.findRequiredViewAsType(source, R.id.tv_user_sign, "field 'mTvUserSign'", TextView.class);
    target.mTvDividerFollowed = Utils.findRequiredViewAsType(source, R.id.tv_divider_followed, "field 'mTvDividerFollowed'", TextView.class);
    target.mTvUserFollowed = Utils.findRequiredViewAsType(source, R.id.tv_user_followed, "field 'mTvUserFollowed'", TextView.class);
    target.mTvUserFans = Utils.findRequiredViewAsType(source, R.id.tv_user_fans, "field 'mTvUserFans'", TextView.class);
    target.mRlUserInfoContainer = Utils.findRequiredViewAsType(source, R.id.rl_user_info_container, "field 'mRlUserInfoContainer'", RelativeLayout.class);
    target.mBtnFollow = Utils.findRequiredViewAsType(source, R.id.btn_follow, "field 'mBtnFollow'", TextView.class);
    target.mBtnAddFriend = Utils.findRequiredViewAsType(source, R.id.btn_add_friend, "field 'mBtnAddFriend'", TextView.class);
    target.mBtnChat = Utils.findRequiredViewAsType(source, R.id.btn_chat, "field 'mBtnChat'", TextView.class);
    target.mTvShowMoreMenu = Utils.findRequiredViewAsType(source, R.id.tv_show_more_menu, "field 'mTvShowMoreMenu'", TextView.class);
    target.mLlCenterMenuContainer = Utils.findRequiredViewAsType(source, R.id.ll_center_menu_container, "field 'mLlCenterMenuContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading and clearing target before anything else makes a second call hit the throw instead
    // of nulling the fields again.
    PersonalDynamicAdapter.HeaderHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field leaves the holder with no references into its old layout.
    target.mCivUserAvatar = null;
    target.mTvUserUniversity = null;
    target.mTvUserSign = null;
    target.mTvDividerFollowed = null;
    target.mTvUserFollowed = null;
    target.mTvUserFans = null;
    target.mRlUserInfoContainer = null;
    target.mBtnFollow = null;
    target.mBtnAddFriend = null;
    target.mBtnChat = null;
    target.mTvShowMoreMenu = null;
    target.mLlCenterMenuContainer = null;
  }
}
