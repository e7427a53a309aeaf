/*
 * Connects the two views of ShowImageFromWebActivity to its fields and later clears them. The
 * one-argument constructor searches the window's decor view. The two-argument constructor looks up
 * each id in the given root. unbind nulls the fields again.
 */
package com.veltarel.tianshuai.tianshuai.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltarel.tianshuai.tianshuai.R;
import com.lzy.ninegrid.preview.HackyViewPager;

public class ShowImageFromWebActivity_ViewBinding implements Unbinder {
  private ShowImageFromWebActivity target;

  @UiThread
  public ShowImageFromWebActivity_ViewBinding(ShowImageFromWebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShowImageFromWebActivity_ViewBinding(ShowImageFromWebActivity target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", HackyViewPager.class);
    target.tvPager = Utils.findRequiredViewAsType(source, R.id.tv_pager, "field 'tvPager'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowImageFromWebActivity target = this.target;
    // Because target is cleared first, a second unbind call finds null here and throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tvPager = null;
  }
}
