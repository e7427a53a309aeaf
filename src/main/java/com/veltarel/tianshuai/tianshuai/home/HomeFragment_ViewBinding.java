/*
 * Connects the home fragment's layout to its fields and click handler. The constructor looks up
 * four views and assigns them to the fragment's fields. It then finds nine clickable views and
 * routes each tap to onViewClicked. unbind undoes all of this by clearing the fields and detaching
 * every listener, and a second call throws. The binding keeps its own reference to each clickable
 * view only so that unbind can detach it.
 */
package com.veltarel.tianshuai.tianshuai.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.veltarel.tianshuai.tianshuai.R;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private HomeFragment target;

  private View titleBarAddressView;
  private View titleBarAddressIvView;
  private View titleBarSearchEtView;
  private View titleBarMessageIvView;
  private View bannerSeeView;
  private View bannerPartyView;
  private View bannerSignInView;
  private View anchorSeeView;
  private View anchorPartyLikeView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted text names the field in the error.
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.home_toolbar, "field 'mToolBar'", Toolbar.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.home_banner, "field 'mBanner'", BGABanner.class);
    target.tvAddressShow = Utils.findRequiredViewAsType(source, R.id.home_address_show, "field 'tvAddressShow'", TextView.class);
    target.rvRecommendActive = Utils.findRequiredViewAsType(source, R.id.home_recommend_active, "field 'rvRecommendActive'", RecyclerView.class);
    // All nine views share one handler, which receives the tapped view and so can branch on its
    // id.
    view = Utils.findRequiredView(source, R.id.title_bar_address, "method 'onViewClicked'");
    titleBarAddressView = view;
    // The debouncing listener ignores further clicks on any debounced view until a runnable posted
    // to the main thread re-enables them, so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_bar_address_iv, "method 'onViewClicked'");
    titleBarAddressIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_bar_search_et, "method 'onViewClicked'");
    titleBarSearchEtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_bar_message_iv, "method 'onViewClicked'");
    titleBarMessageIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.banner_see, "method 'onViewClicked'");
    bannerSeeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.banner_party, "method 'onViewClicked'");
    bannerPartyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.banner_sign_in, "method 'onViewClicked'");
    bannerSignInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.anchor_see, "method 'onViewClicked'");
    anchorSeeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.anchor_party_like, "method 'onViewClicked'");
    anchorPartyLikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local before the field is cleared, so the fragment's fields can
    // still be nulled through it.
    HomeFragment target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.mBanner = null;
    target.tvAddressShow = null;
    target.rvRecommendActive = null;

    // The anonymous listeners hold the fragment, so removing them stops the views from keeping it
    // alive.
    titleBarAddressView.setOnClickListener(null);
    titleBarAddressView = null;
    titleBarAddressIvView.setOnClickListener(null);
    titleBarAddressIvView = null;
    titleBarSearchEtView.setOnClickListener(null);
    titleBarSearchEtView = null;
    titleBarMessageIvView.setOnClickListener(null);
    titleBarMessageIvView = null;
    bannerSeeView.setOnClickListener(null);
    bannerSeeView = null;
    bannerPartyView.setOnClickListener(null);
    bannerPartyView = null;
    bannerSignInView.setOnClickListener(null);
    bannerSignInView = null;
    anchorSeeView.setOnClickListener(null);
    anchorSeeView = null;
    anchorPartyLikeView.setOnClickListener(null);
    anchorPartyLikeView = null;
  }
}
