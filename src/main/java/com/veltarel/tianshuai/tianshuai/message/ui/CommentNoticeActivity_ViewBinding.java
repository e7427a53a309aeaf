/*
 * Fills CommentNoticeActivity's five bound fields (back button, list, refresh layout, header and
 * footer) with views looked up by id, and nulls them all on unbind. Binding must happen before the
 * activity uses any of these fields, and unbind may run only once.
 */
package com.veltarel.tianshuai.tianshuai.message.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltarel.tianshuai.tianshuai.R;
import com.veltarel.tianshuai.tianshuai.widget.MyRefreshHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

public class CommentNoticeActivity_ViewBinding implements Unbinder {
  private CommentNoticeActivity target;

  @UiThread
  public CommentNoticeActivity_ViewBinding(CommentNoticeActivity target) {
    // Without an explicit root, the lookup covers the activity's whole window through its decor
    // view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentNoticeActivity_ViewBinding(CommentNoticeActivity target, View source) {
    this.target = target;

    target.ivToolbarBack = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_back, "field 'ivToolbarBack'", ImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rcv_comment, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRefreshHeader = Utils.findRequiredViewAsType(source, R.id.refresh_header, "field 'mRefreshHeader'", MyRefreshHeader.class);
    // Each lookup throws if the id is absent or the view is of another type, and the error names
    // the field.
    target.mRefreshFooter = Utils.findRequiredViewAsType(source, R.id.refresh_footer, "field 'mRefreshFooter'", ClassicsFooter.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentNoticeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binding as released, so a repeat call fails the check above.
    this.target = null;

    target.ivToolbarBack = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mRefreshHeader = null;
    target.mRefreshFooter = null;
  }
}
