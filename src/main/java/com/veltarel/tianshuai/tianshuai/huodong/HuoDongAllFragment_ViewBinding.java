/*
 * Connects HuoDongAllFragment's three view fields to views in its layout by id, and sets them back
 * to null on unbind.
 */
package com.veltarel.tianshuai.tianshuai.huodong;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltarel.tianshuai.tianshuai.R;
import com.veltarel.tianshuai.tianshuai.widget.MyRefreshHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HuoDongAllFragment_ViewBinding implements Unbinder {
    private com.veltarel.tianshuai.tianshuai.huodong.HuoDongAllFragment target;

    @UiThread
    public HuoDongAllFragment_ViewBinding(com.veltarel.tianshuai.tianshuai.huodong.HuoDongAllFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from source or the view has another type; the
        // message names the field.
        target.mRefreshHeader = Utils.findRequiredViewAsType(source, R.id.huodong_refresh_header, "field 'mRefreshHeader'", MyRefreshHeader.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.huodong_recycler, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        com.veltarel.tianshuai.tianshuai.huodong.HuoDongAllFragment target = this.target;
        // target doubles as the unbound flag, so a second unbind throws instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefreshHeader = null;
        target.mRecyclerView = null;
        target.mRefreshLayout = null;
    }
}
