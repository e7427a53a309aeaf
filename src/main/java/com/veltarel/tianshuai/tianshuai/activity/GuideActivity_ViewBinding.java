/*
 * Binds the banner and the enter text view of a GuideActivity from its inflated root view. On
 * unbind it clears both references again, and this can happen only once.
 */
package com.veltarel.tianshuai.tianshuai.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.veltarel.tianshuai.tianshuai.R;

public class GuideActivity_ViewBinding implements Unbinder {
  private GuideActivity target;

  @UiThread
  public GuideActivity_ViewBinding(GuideActivity target, View source) {
    this.target = target;

    // Butter Knife's required lookup fails with an exception naming the field if the layout has no
    // view with this id, or if the view has a different type.
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.guide_banner, "field 'mBanner'", BGABanner.class);
    target.tvEner = Utils.findRequiredViewAsType(source, R.id.tv_enter, "field 'tvEner'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding object can be unbound
    // at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBanner = null;
    target.tvEner = null;
  }
}
