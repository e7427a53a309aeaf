/*
 * Binds the about screen's toolbar views and two version TextViews into an AboutAppActivity's
 * fields, and releases them on unbind. The constructor throws if any of the five ids is missing
 * from source or has a different view type. unbind nulls the stored target first, so a second call
 * throws IllegalStateException.
 */
package com.veltarel.tianshuai.tianshuai.mine.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltarel.tianshuai.tianshuai.R;

public class AboutAppActivity_ViewBinding implements Unbinder {
  private AboutAppActivity target;

  @UiThread
  public AboutAppActivity_ViewBinding(AboutAppActivity target, View source) {
    this.target = target;

    target.toolbarIvBack = Utils.findRequiredViewAsType(source, R.id.toolbar_iv_back, "field 'toolbarIvBack'", ImageView.class);
    // toolbarIvBack is an ImageView and toolbarRvBack a RelativeLayout, bound from separate ids,
    // so the layout must contain both.
    target.toolbarRvBack = Utils.findRequiredViewAsType(source, R.id.toolbar_rv_back, "field 'toolbarRvBack'", RelativeLayout.class);
    target.toolbarTvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_tv_title, "field 'toolbarTvTitle'", TextView.class);
    target.tvCheckVersion = Utils.findRequiredViewAsType(source, R.id.tv_check_version, "field 'tvCheckVersion'", TextView.class);
    target.tvCurrentVersion = Utils.findRequiredViewAsType(source, R.id.tv_current_version, "field 'tvCurrentVersion'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutAppActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these lines run, the activity reads null from any of these fields.
    target.toolbarIvBack = null;
    target.toolbarRvBack = null;
    target.toolbarTvTitle = null;
    target.tvCheckVersion = null;
    target.tvCurrentVersion = null;
  }
}
