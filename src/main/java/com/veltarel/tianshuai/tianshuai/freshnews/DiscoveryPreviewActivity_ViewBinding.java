/*
 * Binds five view fields of DiscoveryPreviewActivity by id and clears them in unbind. It follows
 * the same rules as the other binding classes: each lookup throws on a missing or mistyped view,
 * and unbind succeeds only once.
 */
package com.veltarel.tianshuai.tianshuai.freshnews;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltarel.tianshuai.tianshuai.R;
import com.veltarel.tianshuai.tianshuai.widget.ShowImageWebView;

public class DiscoveryPreviewActivity_ViewBinding implements
    Unbinder {
  private DiscoveryPreviewActivity target;

  @UiThread
  public DiscoveryPreviewActivity_ViewBinding(DiscoveryPreviewActivity target) {
    // Searches the window decor view, so the activity's layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DiscoveryPreviewActivity_ViewBinding(DiscoveryPreviewActivity target, View source) {
    this.target = target;

    target.mToolbarIvBack = Utils.findRequiredViewAsType(source, R.id.toolbar_iv_back, "field 'mToolbarIvBack'", ImageView.class);
    target.mToolbarTvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_tv_title, "field 'mToolbarTvTitle'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // The view under wv_content must be a ShowImageWebView or a subclass of it, or construction
    // throws.
    target.mWvContent = Utils.findRequiredViewAsType(source, R.id.wv_content, "field 'mWvContent'", ShowImageWebView.class);
    // An untyped lookup, so mLoadingBackground accepts any View class.
    target.mLoadingBackground = Utils.findRequiredView(source, R.id.loading_background, "field 'mLoadingBackground'");
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscoveryPreviewActivity target = this.target;
    // A null target means unbind already ran; calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarIvBack = null;
    target.mToolbarTvTitle = null;
    target.mTvTitle = null;
    target.mWvContent = null;
    target.mLoadingBackground = null;
  }
}
