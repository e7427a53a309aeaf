/*
 * Connects PersonalAuditFragment's five bound fields, the refresh header, list, refresh footer,
 * refresh layout and empty view, to views found by id in its inflated layout. Each lookup uses
 * findRequiredViewAsType, which fails with an exception naming the field if the id is absent or
 * the view has another type. unbind sets the same five fields back to null, so the fragment holds
 * no view references afterwards.
 */
package com.veltarel.tianshuai.tianshuai.mine.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltarel.tianshuai.tianshuai.R;
import com.veltarel.tianshuai.tianshuai.widget.CustomEmptyLayout;
import com.veltarel.tianshuai.tianshuai.widget.MyRefreshHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

public class PersonalAuditFragment_ViewBinding implements Unbinder {
  private PersonalAuditFragment target;

  @UiThread
  public PersonalAuditFragment_ViewBinding(PersonalAuditFragment target, View source) {
    this.target = target;

    target.mRefreshHeader = Utils.findRequiredViewAsType(source, R.id.refresh_header, "field 'mRefreshHeader'", MyRefreshHeader.class);
    target.mRvAuditList = Utils.findRequiredViewAsType(source, R.id.rv_audit_list, "field 'mRvAuditList'", RecyclerView.class);
    target.mRefreshFooter = Utils.findRequiredViewAsType(source, R.id.refresh_footer, "field 'mRefreshFooter'", ClassicsFooter.class);
    target.mSrlMyRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_my_refresh_layout, "field 'mSrlMyRefreshLayout'", SmartRefreshLayout.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", CustomEmptyLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalAuditFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later unbind call fails at the check above
    // instead of clearing again.
    this.target = null;

    target.mRefreshHeader = null;
    target.mRvAuditList = null;
    target.mRefreshFooter = null;
    target.mSrlMyRefreshLayout = null;
    target.mEmptyView = null;
  }
}
