/*
 * Links MineFragment's view fields to the views under a given root and later unlinks them. The
 * constructor looks up each id and casts the view to the field's type. It fails with a message
 * naming the field when the view is missing or has the wrong type. unbind sets the same fields to
 * null so the fragment keeps no views after its view is destroyed. Each instance covers exactly
 * one bind followed by one unbind.
 */
package com.veltarel.tianshuai.tianshuai.mine.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltarel.tianshuai.tianshuai.R;
import com.veltarel.tianshuai.tianshuai.widget.CircleImageView;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Stays non-null from construction until the first unbind. unbind uses this value to detect a
   * repeated call.
   */
  private MineFragment target;

  @UiThread
  public MineFragment_ViewBinding(MineFragment target, View source) {
    this.target = target;

    // Every listed view is required, so a layout that lacks one of these ids makes construction
    // throw before any later field is assigned.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mBtnTest = Utils.findRequiredViewAsType(source, R.id.btn_my_test, "field 'mBtnTest'", TextView.class);
    target.mRlUserHead = Utils.findRequiredViewAsType(source, R.id.rl_user_head, "field 'mRlUserHead'", RelativeLayout.class);
    target.mIdentificationSign = Utils.findRequiredViewAsType(source, R.id.civ_identification_sign, "field 'mIdentificationSign'", CircleImageView.class);
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.civ_mine_avatar, "field 'mAvatar'", CircleImageView.class);
    target.mSign = Utils.findRequiredViewAsType(source, R.id.txt_mine_sign, "field 'mSign'", TextView.class);
    target.mNickName = Utils.findRequiredViewAsType(source, R.id.txt_mine_nickname, "field 'mNickName'", TextView.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_tv_title, "field 'mToolbarTitle'", TextView.class);
    target.mAllOrder = Utils.findRequiredViewAsType(source, R.id.tv_my_order, "field 'mAllOrder'", TextView.class);
    target.mIdentification = Utils.findRequiredViewAsType(source, R.id.btn_my_identification, "field 'mIdentification'", TextView.class);
    target.mAttention = Utils.findRequiredViewAsType(source, R.id.tv_my_followed, "field 'mAttention'", TextView.class);
    target.mPublish = Utils.findRequiredViewAsType(source, R.id.tv_my_publish, "field 'mPublish'", TextView.class);
    target.mCollection = Utils.findRequiredViewAsType(source, R.id.tv_my_collection, "field 'mCollection'", TextView.class);
    target.mFeedBack = Utils.findRequiredViewAsType(source, R.id.btn_my_feedback, "field 'mFeedBack'", TextView.class);
    target.mBtnInterest = Utils.findRequiredViewAsType(source, R.id.btn_my_interest, "field 'mBtnInterest'", TextView.class);
    target.mBtnSettings = Utils.findRequiredViewAsType(source, R.id.btn_settings, "field 'mBtnSettings'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // target is cleared before the fields, so calling unbind a second time reaches this check and
    // throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mBtnTest = null;
    target.mRlUserHead = null;
    target.mIdentificationSign = null;
    target.mAvatar = null;
    target.mSign = null;
    target.mNickName = null;
    target.mToolbarTitle = null;
    target.mAllOrder = null;
    target.mIdentification = null;
    target.mAttention = null;
    target.mPublish = null;
    target.mCollection = null;
    target.mFeedBack = null;
    target.mBtnInterest = null;
    target.mBtnSettings = null;
  }
}
