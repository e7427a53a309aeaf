/*
 * Binds InterestFragment's six view fields (toolbar, failure layout, tab strip, toolbar container,
 * pager and publish button) from the inflated layout and clears them again. The constructor must
 * run before the fragment's code reads these fields, since they stay null until then. unbind nulls
 * them and drops the fragment reference.
 */
package com.veltarel.tianshuai.tianshuai.interest;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltarel.tianshuai.tianshuai.R;
import com.flyco.tablayout.SlidingTabLayout;

public class InterestFragment_ViewBinding implements Unbinder {
  private InterestFragment target;

  @UiThread
  public InterestFragment_ViewBinding(InterestFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view's type does not match, so a layout
    // lacking any of these views fails at bind time.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRlRequestFailed = Utils.findRequiredViewAsType(source, R.id.rv_request_fail, "field 'mRlRequestFailed'", RelativeLayout.class);
    target.mTlInterest = Utils.findRequiredViewAsType(source, R.id.tl_interest, "field 'mTlInterest'", SlidingTabLayout.class);
    target.mToolbarContainer = Utils.findRequiredViewAsType(source, R.id.toolbar_container, "field 'mToolbarContainer'", FrameLayout.class);
    target.mVpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'mVpContent'", ViewPager.class);
    target.mBtnPublishVideo = Utils.findRequiredViewAsType(source, R.id.ib_publish_video, "field 'mBtnPublishVideo'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InterestFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before nulling the fields makes a second unbind call hit the check
    // above and throw.
    this.target = null;

    target.mToolbar = null;
    target.mRlRequestFailed = null;
    target.mTlInterest = null;
    target.mToolbarContainer = null;
    target.mVpContent = null;
    target.mBtnPublishVideo = null;
  }
}
