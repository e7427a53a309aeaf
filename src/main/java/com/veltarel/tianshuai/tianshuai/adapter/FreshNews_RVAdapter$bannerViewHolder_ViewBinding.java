/*
 * Binds the banner row's holder field to its layout view and clears it again: the constructor
 * looks up the required banner view in the inflated row and stores it on the holder, and unbind
 * nulls both the holder reference and its field, so it may run only once.
 */
package com.veltarel.tianshuai.tianshuai.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.veltarel.tianshuai.tianshuai.R;

public class FreshNews_RVAdapter$bannerViewHolder_ViewBinding implements Unbinder {
  private FreshNews_RVAdapter.bannerViewHolder target;

  @UiThread
  public FreshNews_RVAdapter$bannerViewHolder_ViewBinding(FreshNews_RVAdapter.bannerViewHolder target,
      View source) {
    this.target = target;

    // The string names the field in the error raised when the view is missing or is not a
    // BGABanner.
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.news_banner, "field 'mBanner'", BGABanner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FreshNews_RVAdapter.bannerViewHolder target = this.target;
    // A second unbind finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBanner = null;
  }
}
