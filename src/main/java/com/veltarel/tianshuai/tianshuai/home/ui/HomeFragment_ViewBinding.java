/*
 * Binds the views of a fragment's inflated home layout into that fragment's fields, and clears
 * them again. The constructor looks up each required view by id under the given root. Each view is
 * cast to the field's declared type and assigned straight onto the target. unbind later nulls
 * every one of those fields and drops the target, so the two calls must run in that order and
 * unbind only once.
 */
package com.veltarel.tianshuai.tianshuai.home.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.veltarel.tianshuai.tianshuai.R;
import com.veltarel.tianshuai.tianshuai.widget.MyRefreshHeader;
import com.veltarel.tianshuai.tianshuai.widget.TranslucentScrollView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Set for the life of the binding and nulled by unbind; a null value marks the bindings as
   * cleared.
   */
  private HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRefreshHeader = Utils.findRequiredViewAsType(source, R.id.refresh_header, "field 'mRefreshHeader'", MyRefreshHeader.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.home_banner, "field 'mBanner'", BGABanner.class);
    target.tvActive = Utils.findRequiredViewAsType(source, R.id.home_active, "field 'tvActive'", TextView.class);
    target.tvDiscovery = Utils.findRequiredViewAsType(source, R.id.home_discovery, "field 'tvDiscovery'", TextView.class);
    target.tvTopic = Utils.findRequiredViewAsType(source, R.id.home_topic, "field 'tvTopic'", TextView.class);
    target.tvHotActive = Utils.findRequiredViewAsType(source, R.id.tv_hot_active, "field 'tvHotActive'", TextView.class);
    target.tvMoreActive = Utils.findRequiredViewAsType(source, R.id.tv_more_active, "field 'tvMoreActive'", TextView.class);
    target.rvHotActive = Utils.findRequiredViewAsType(source, R.id.rv_hot_active, "field 'rvHotActive'", RecyclerView.class);
    target.ivAttestation = Utils.findRequiredViewAsType(source, R.id.iv_attestation, "field 'ivAttestation'", ImageView.class);
    target.rvRecommendContent = Utils.findRequiredViewAsType(source, R.id.rv_recommend_content, "field 'rvRecommendContent'", RecyclerView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvSearchRecommend = Utils.findRequiredViewAsType(source, R.id.tv_search_recommend, "field 'tvSearchRecommend'", TextView.class);
    target.rvSearch = Utils.findRequiredViewAsType(source, R.id.rv_search, "field 'rvSearch'", RelativeLayout.class);
    target.ivScan = Utils.findRequiredViewAsType(source, R.id.iv_scan, "field 'ivScan'", ImageView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.home_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.tsv_scroll_view, "field 'mScrollView'", TranslucentScrollView.class);
    // Looked up without a type because these fields are plain View references, so no cast is
    // checked here; the same holds for the two split views below.
    target.mToolbarUnderLine = Utils.findRequiredView(source, R.id.toolbar_underline, "field 'mToolbarUnderLine'");
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.viewSplit1 = Utils.findRequiredView(source, R.id.view_split1, "field 'viewSplit1'");
    target.viewSplit2 = Utils.findRequiredView(source, R.id.view_split2, "field 'viewSplit2'");
  }

  /**
   * Reads the target into a local and clears the field before nulling the views. A second call
   * therefore finds null and throws instead of silently succeeding.
   */
  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each view field means the fragment no longer keeps the old view hierarchy reachable
    // through these references after unbinding.
    target.mRefreshLayout = null;
    target.mRefreshHeader = null;
    target.mBanner = null;
    target.tvActive = null;
    target.tvDiscovery = null;
    target.tvTopic = null;
    target.tvHotActive = null;
    target.tvMoreActive = null;
    target.rvHotActive = null;
    target.ivAttestation = null;
    target.rvRecommendContent = null;
    target.tvAddress = null;
    target.tvSearchRecommend = null;
    target.rvSearch = null;
    target.ivScan = null;
    target.mToolbar = null;
    target.mScrollView = null;
    target.mToolbarUnderLine = null;
    target.toolbarTitle = null;
    target.viewSplit1 = null;
    target.viewSplit2 = null;
  }
}
