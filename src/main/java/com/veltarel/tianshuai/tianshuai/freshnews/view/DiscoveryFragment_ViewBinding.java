/*
 * Connects each annotated field of the feed fragment to its view in an inflated layout, and later
 * releases them. The constructor looks up each view by id and assigns it with the required type.
 * unbind nulls every one of those fields and the stored target, and it rejects a second call.
 */
package com.veltarel.tianshuai.tianshuai.freshnews.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltarel.tianshuai.tianshuai.R;
import com.veltarel.tianshuai.tianshuai.widget.MyRefreshHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

public class DiscoveryFragment_ViewBinding implements Unbinder {
  /**
   * target holds the fragment whose fields are filled in. It is set to null by unbind, which is
   * how a repeat unbind call is detected.
   */
  private DiscoveryFragment target;

  @UiThread
  public DiscoveryFragment_ViewBinding(DiscoveryFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing from source or the view has a different
    // type. The quoted field name is passed along with the id and type.
    target.toolbarTvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_tv_title, "field 'toolbarTvTitle'", TextView.class);
    target.toolbarIvPublish = Utils.findRequiredViewAsType(source, R.id.toolbar_iv_publish, "field 'toolbarIvPublish'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.news_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSmtRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mSmtRefreshLayout'", SmartRefreshLayout.class);
    target.mRefreshHeader = Utils.findRequiredViewAsType(source, R.id.refresh_header, "field 'mRefreshHeader'", MyRefreshHeader.class);
    target.mRefreshFooter = Utils.findRequiredViewAsType(source, R.id.refresh_footer, "field 'mRefreshFooter'", ClassicsFooter.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscoveryFragment target = this.target;
    // A second unbind finds target already null and throws IllegalStateException, so unbind must
    // run at most once for each binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are nulled, so the binding stops referring to the
    // fragment.
    this.target = null;

    target.toolbarTvTitle = null;
    target.toolbarIvPublish = null;
    target.toolbar = null;
    target.mRecyclerView = null;
    target.mSmtRefreshLayout = null;
    target.mRefreshHeader = null;
    target.mRefreshFooter = null;
  }
}
