/*
 * Binds the fragment's four @BindView fields: the constructor finds each view by id in source and
 * assigns it to the target, and Butter Knife reports an error naming the field if a required view
 * is missing or has the wrong type. unbind sets those fields and the stored target to null, so a
 * later second call fails.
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

public class DynamicAllMessageFragment_ViewBinding implements Unbinder {
    private DynamicAllMessageFragment target;

    @UiThread
    public DynamicAllMessageFragment_ViewBinding(DynamicAllMessageFragment target, View source) {
        this.target = target;

        target.mRefreshHeader = Utils.findRequiredViewAsType(source, R.id.refresh_header, "field 'mRefreshHeader'", MyRefreshHeader.class);
        target.mRcvDynamicAllMessage = Utils.findRequiredViewAsType(source, R.id.rcv_dynamic_all_message, "field 'mRcvDynamicAllMessage'", RecyclerView.class);
        target.mRefreshFooter = Utils.findRequiredViewAsType(source, R.id.refresh_footer, "field 'mRefreshFooter'", ClassicsFooter.class);
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DynamicAllMessageFragment target = this.target;
        // A null target means unbind has already run, so a repeated call throws instead of passing
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefreshHeader = null;
        target.mRcvDynamicAllMessage = null;
        target.mRefreshFooter = null;
        target.mSmartRefreshLayout = null;
    }
}
