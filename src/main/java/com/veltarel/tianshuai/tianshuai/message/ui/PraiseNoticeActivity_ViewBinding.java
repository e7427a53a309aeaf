/*
 * Fills the five fields that PraiseNoticeActivity marks with @BindView from its layout and clears
 * them on unbind. Each view is looked up by id under the source view and cast to its field's type,
 * so the layout must contain all five ids with matching view types.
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

public class PraiseNoticeActivity_ViewBinding implements Unbinder {
  private PraiseNoticeActivity target;

  @UiThread
  public PraiseNoticeActivity_ViewBinding(PraiseNoticeActivity target) {
    // When no source view is given, the decor view is the root of the search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PraiseNoticeActivity_ViewBinding(PraiseNoticeActivity target, View source) {
    this.target = target;

    target.ivToolbarBack = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_back, "field 'ivToolbarBack'", ImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rcv_praise, "field 'mRecyclerView'", RecyclerView.class);
    // mRefreshHeader and mRefreshFooter keep pointing at the views found here, even after
    // PraiseNoticeActivity.initListener installs new header and footer objects on the refresh
    // layout.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRefreshHeader = Utils.findRequiredViewAsType(source, R.id.refresh_header, "field 'mRefreshHeader'", MyRefreshHeader.class);
    target.mRefreshFooter = Utils.findRequiredViewAsType(source, R.id.refresh_footer, "field 'mRefreshFooter'", ClassicsFooter.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PraiseNoticeActivity target = this.target;
    // A second unbind throws because target is cleared first. Afterwards all five fields are null,
    // and the activity's checks on mRefreshLayout allow for that.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivToolbarBack = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mRefreshHeader = null;
    target.mRefreshFooter = null;
  }
}
