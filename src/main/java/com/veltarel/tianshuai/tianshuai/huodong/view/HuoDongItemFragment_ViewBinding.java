/*
 * Connects HuoDongItemFragment's three view fields to views in an inflated layout and clears them
 * again. The constructor looks up each view by id and type and fails if one is missing or has
 * another type. unbind sets the fields and the stored target to null, so a second unbind throws
 * IllegalStateException.
 */
package com.veltarel.tianshuai.tianshuai.huodong.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltarel.tianshuai.tianshuai.R;
import com.veltarel.tianshuai.tianshuai.widget.MyRefreshHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HuoDongItemFragment_ViewBinding implements Unbinder {
  private HuoDongItemFragment target;

  @UiThread
  public HuoDongItemFragment_ViewBinding(HuoDongItemFragment target, View source) {
    this.target = target;

    target.huodongRecycler = Utils.findRequiredViewAsType(source, R.id.huodong_recycler, "field 'huodongRecycler'", RecyclerView.class);
    target.mSmtRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mSmtRefreshLayout'", SmartRefreshLayout.class);
    target.mRefreshHeader = Utils.findRequiredViewAsType(source, R.id.huodong_refresh_header, "field 'mRefreshHeader'", MyRefreshHeader.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HuoDongItemFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail at the check above.
    this.target = null;

    target.huodongRecycler = null;
    target.mSmtRefreshLayout = null;
    target.mRefreshHeader = null;
  }
}
