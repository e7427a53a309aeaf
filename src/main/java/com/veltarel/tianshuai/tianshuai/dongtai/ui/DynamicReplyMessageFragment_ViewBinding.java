/*
 * Binds the fragment's four @BindView fields to views found in the inflated layout, and clears
 * them again on unbind. The constructor writes straight into the fragment's package-visible
 * fields. After unbind those fields are null, which is why the fragment null-checks
 * mSmartRefreshLayout in its async callbacks.
 */
package com.veltarel.tianshuai.tianshuai.dongtai.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltarel.tianshuai.tianshuai.R;
import com.veltarel.tianshuai.tianshuai.widget.MyRefreshHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

public class DynamicReplyMessageFragment_ViewBinding implements Unbinder {
  private DynamicReplyMessageFragment target;

  @UiThread
  public DynamicReplyMessageFragment_ViewBinding(DynamicReplyMessageFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field if the id is absent or the
    // view has another type.
    target.mRefreshHeader = Utils.findRequiredViewAsType(source, R.id.refresh_header, "field 'mRefreshHeader'", MyRefreshHeader.class);
    target.mRcvDynamicReplyMessage = Utils.findRequiredViewAsType(source, R.id.rcv_dynamic_reply_message, "field 'mRcvDynamicReplyMessage'", RecyclerView.class);
    target.mRefreshFooter = Utils.findRequiredViewAsType(source, R.id.refresh_footer, "field 'mRefreshFooter'", ClassicsFooter.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicReplyMessageFragment target = this.target;
    // A second call to unbind throws here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are cleared, so later unbind calls fail
    // the check above.
    this.target = null;

    target.mRefreshHeader = null;
    target.mRcvDynamicReplyMessage = null;
    target.mRefreshFooter = null;
    target.mSmartRefreshLayout = null;
  }
}
