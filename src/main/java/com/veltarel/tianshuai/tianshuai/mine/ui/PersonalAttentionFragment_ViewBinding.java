/*
 * Connects PersonalAttentionFragment's eight annotated view fields to views in an inflated layout:
 * two RecyclerViews, two RelativeLayouts and four TextViews. The constructor looks each one up
 * when ButterKnife binds the fragment, and unbind sets them all back to null. Between those two
 * calls the fields point at the views of the inflated layout.
 */
package com.veltarel.tianshuai.tianshuai.mine.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltarel.tianshuai.tianshuai.R;

public class PersonalAttentionFragment_ViewBinding implements Unbinder {
  private PersonalAttentionFragment target;

  @UiThread
  public PersonalAttentionFragment_ViewBinding(PersonalAttentionFragment target, View source) {
    this.target = target;

    // Each lookup finds a view by id, casts it to the given class and fails when the layout lacks
    // that id. The quoted field name appears in the failure message.
    target.mRvMyAttention = Utils.findRequiredViewAsType(source, R.id.rv_my_attention, "field 'mRvMyAttention'", RecyclerView.class);
    target.mRvMyFans = Utils.findRequiredViewAsType(source, R.id.rv_my_fans, "field 'mRvMyFans'", RecyclerView.class);
    target.mRlFollowedBanner = Utils.findRequiredViewAsType(source, R.id.rl_followed_banner, "field 'mRlFollowedBanner'", RelativeLayout.class);
    target.mRlFansBanner = Utils.findRequiredViewAsType(source, R.id.rl_fans_banner, "field 'mRlFansBanner'", RelativeLayout.class);
    target.mTxtFollowedEmptyWarning = Utils.findRequiredViewAsType(source, R.id.txt_followed_empty_warning, "field 'mTxtFollowedEmptyWarning'", TextView.class);
    target.mTxtFansEmptyWarning = Utils.findRequiredViewAsType(source, R.id.txt_fans_empty_warning, "field 'mTxtFansEmptyWarning'", TextView.class);
    target.mBtnAllFollow = Utils.findRequiredViewAsType(source, R.id.btn_all_follow, "field 'mBtnAllFollow'", TextView.class);
    target.mBtnAllFans = Utils.findRequiredViewAsType(source, R.id.btn_all_fans, "field 'mBtnAllFans'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalAttentionFragment target = this.target;
    // A second unbind throws here, because the first call cleared target; target is cleared before
    // the fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvMyAttention = null;
    target.mRvMyFans = null;
    target.mRlFollowedBanner = null;
    target.mRlFansBanner = null;
    target.mTxtFollowedEmptyWarning = null;
    target.mTxtFansEmptyWarning = null;
    target.mBtnAllFollow = null;
    target.mBtnAllFans = null;
  }
}
