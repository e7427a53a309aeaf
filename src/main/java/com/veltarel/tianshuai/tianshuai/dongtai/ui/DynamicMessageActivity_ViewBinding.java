/*
 * Binds the four views of DynamicMessageActivity's layout to fields of the activity and later
 * clears them. The constructor looks each view up by id under source and stores it in the target.
 * unbind must then be called once, at teardown, to drop those references.
 */
package com.veltarel.tianshuai.tianshuai.dongtai.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltarel.tianshuai.tianshuai.R;

public class DynamicMessageActivity_ViewBinding implements Unbinder {
  private DynamicMessageActivity target;

  @UiThread
  public DynamicMessageActivity_ViewBinding(DynamicMessageActivity target, View source) {
    this.target = target;

    // ButterKnife's required lookup throws, naming the field, if the id is missing from source or
    // the view is not of the given class. A layout change therefore fails here at bind time rather
    // than at first use.
    target.mToolbarIvBack = Utils.findRequiredViewAsType(source, R.id.toolbar_iv_back, "field 'mToolbarIvBack'", ImageView.class);
    target.mToolbarTvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_tv_title, "field 'mToolbarTvTitle'", TextView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tl_dynamic_message, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_dynamic_message, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicMessageActivity target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding its views after teardown, and any later
    // use of them throws a NullPointerException.
    target.mToolbarIvBack = null;
    target.mToolbarTvTitle = null;
    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
