/*
 * Binds the mIvAdd image view and the mTvPass text view of a SplashActivity from its root view,
 * and sets both to null on unbind.
 */
package com.veltarel.tianshuai.tianshuai.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltarel.tianshuai.tianshuai.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    // Each required lookup fails with an exception naming the field if the layout lacks the id.
    target.mIvAdd = Utils.findRequiredViewAsType(source, R.id.iv_add_container, "field 'mIvAdd'", ImageView.class);
    target.mTvPass = Utils.findRequiredViewAsType(source, R.id.tv_break, "field 'mTvPass'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity target = this.target;
    // Unbinding twice throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvAdd = null;
    target.mTvPass = null;
  }
}
