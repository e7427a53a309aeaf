/*
 * Connects PersonalIndexActivity's bound fields to views from its layout. The constructor looks up
 * each id under a root view and stores the typed view in the matching field, and unbind() clears
 * all of them again. The one-argument constructor uses the window's decor view as that root.
 */
package com.veltarel.tianshuai.tianshuai.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltarel.tianshuai.tianshuai.R;
import com.veltarel.tianshuai.tianshuai.widget.CircleImageView;
import com.veltarel.tianshuai.tianshuai.widget.TranslucentScrollView;
import com.flyco.tablayout.CommonTabLayout;

public class PersonalIndexActivity_ViewBinding implements Unbinder {
  private PersonalIndexActivity target;

  @UiThread
  public PersonalIndexActivity_ViewBinding(PersonalIndexActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalIndexActivity_ViewBinding(PersonalIndexActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given type; the quoted
    // field name is used in that error.
    target.mBannerBackground = Utils.findRequiredViewAsType(source, R.id.banner_background, "field 'mBannerBackground'", ImageView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // The underline field is a plain View, so no type is checked for it.
    target.mToolbarUnderLine = Utils.findRequiredView(source, R.id.underline_1, "field 'mToolbarUnderLine'");
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", CommonTabLayout.class);
    target.mToolbarNavigation = Utils.findRequiredViewAsType(source, R.id.toolbar_navigation, "field 'mToolbarNavigation'", ImageView.class);
    target.mUserAvatar = Utils.findRequiredViewAsType(source, R.id.user_avatar, "field 'mUserAvatar'", CircleImageView.class);
    target.mUserNickName = Utils.findRequiredViewAsType(source, R.id.user_nickname, "field 'mUserNickName'", TextView.class);
    target.mUserUniversity = Utils.findRequiredViewAsType(source, R.id.user_university, "field 'mUserUniversity'", TextView.class);
    target.mUserSign = Utils.findRequiredViewAsType(source, R.id.user_sign, "field 'mUserSign'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.tsv_scroll_view, "field 'mScrollView'", TranslucentScrollView.class);
    target.mBtnFollowed = Utils.findRequiredViewAsType(source, R.id.btn_followed, "field 'mBtnFollowed'", TextView.class);
    target.mBtnPersonalInfo = Utils.findRequiredViewAsType(source, R.id.btn_personal_info, "field 'mBtnPersonalInfo'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalIndexActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views once the bindings are
    // cleared.
    target.mBannerBackground = null;
    target.mToolbar = null;
    target.mToolbarUnderLine = null;
    target.mTabLayout = null;
    target.mToolbarNavigation = null;
    target.mUserAvatar = null;
    target.mUserNickName = null;
    target.mUserUniversity = null;
    target.mUserSign = null;
    target.mRefreshLayout = null;
    target.mScrollView = null;
    target.mBtnFollowed = null;
    target.mBtnPersonalInfo = null;
  }
}
