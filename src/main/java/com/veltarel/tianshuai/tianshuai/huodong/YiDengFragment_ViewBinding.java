/*
 * Binds the fragment's cover image, refresh header and refresh layout from the given root view,
 * and unbind nulls them again. There is only the two-argument constructor, so the caller must
 * supply the inflated view, as onCreateView does through ButterKnife.bind. unbind throws if called
 * twice.
 */
package com.veltarel.tianshuai.tianshuai.huodong;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltarel.tianshuai.tianshuai.R;
import com.veltarel.tianshuai.tianshuai.view.ResizableImageView;
import com.veltarel.tianshuai.tianshuai.widget.MyRefreshHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class YiDengFragment_ViewBinding implements Unbinder {
  private YiDengFragment target;

  @UiThread
  public YiDengFragment_ViewBinding(YiDengFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the inflated layout or the view is not of the
    // named class.
    target.picContainer = Utils.findRequiredViewAsType(source, R.id.content, "field 'picContainer'", ResizableImageView.class);
    target.mRefreshHeader = Utils.findRequiredViewAsType(source, R.id.huodong_refresh_header, "field 'mRefreshHeader'", MyRefreshHeader.class);
    target.mSmtRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mSmtRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is cleared before the fields, so a second unbind throws instead of repeating the
    // work.
    YiDengFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.picContainer = null;
    target.mRefreshHeader = null;
    target.mSmtRefreshLayout = null;
  }
}
