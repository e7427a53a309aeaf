/*
 * Connects HuoDongFragment's view fields to its layout. The constructor looks up each required
 * view by id under the given root and casts it to the field's type. unbind drops the fragment
 * reference and nulls every field, so the fragment no longer holds its views. The binding must be
 * created on the UI thread after the fragment's view exists.
 */
package com.veltarel.tianshuai.tianshuai.huodong.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltarel.tianshuai.tianshuai.R;
import com.flyco.tablayout.SlidingTabLayout;

public class HuoDongFragment_ViewBinding implements Unbinder {
  private HuoDongFragment target;

  @UiThread
  public HuoDongFragment_ViewBinding(HuoDongFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing from the layout or has the wrong view
    // type, and it names the field in the message.
    target.toolbarTvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_tv_title, "field 'toolbarTvTitle'", TextView.class);
    target.toolbarIvPublish = Utils.findRequiredViewAsType(source, R.id.toolbar_iv_publish, "field 'toolbarIvPublish'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.sliding_tab, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.activity_fragment_container, "field 'mViewPager'", ViewPager.class);
    target.rvRequestFail = Utils.findRequiredViewAsType(source, R.id.rv_request_fail, "field 'rvRequestFail'", RelativeLayout.class);
    target.tvRefresh = Utils.findRequiredViewAsType(source, R.id.tv_refresh, "field 'tvRefresh'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HuoDongFragment target = this.target;
    // Clearing target before nulling the fields means a second unbind finds null and throws, so
    // each binding can be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTvTitle = null;
    target.toolbarIvPublish = null;
    target.toolbar = null;
    target.mTabLayout = null;
    target.mViewPager = null;
    target.rvRequestFail = null;
    target.tvRefresh = null;
  }
}
