/*
 * Looks up twelve required views in a fragment's root view and stores them in fields of the target
 * DynamicFragment, then clears those fields again on unbind. The only constructor takes the root
 * explicitly, so the fragment must pass its inflated view, since every lookup searches source. No
 * click listeners are attached here, so unbind has only the target's fields to reset before
 * dropping its own reference.
 */
package com.veltarel.tianshuai.tianshuai.dongtai;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltarel.tianshuai.tianshuai.R;
import com.veltarel.tianshuai.tianshuai.widget.MyRefreshHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

public class DynamicFragment_ViewBinding implements Unbinder {
  /**
   * Kept from construction until unbind, where it is set to null so that a second unbind can be
   * detected.
   */
  private DynamicFragment target;

  @UiThread
  public DynamicFragment_ViewBinding(DynamicFragment target, View source) {
    this.target = target;

    target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", RelativeLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_tv_title, "field 'toolbarTitle'", TextView.class);
    target.mToolbarIbNewMsg = Utils.findRequiredViewAsType(source, R.id.toolbar_ib_new_msg, "field 'mToolbarIbNewMsg'", ImageButton.class);
    target.ivPublish = Utils.findRequiredViewAsType(source, R.id.toolbar_ib_publish, "field 'ivPublish'", ImageButton.class);
    target.mRvDynamics = Utils.findRequiredViewAsType(source, R.id.rv_dynamics, "field 'mRvDynamics'", RecyclerView.class);
    target.mSrlMyRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_my_refresh_layout, "field 'mSrlMyRefreshLayout'", SmartRefreshLayout.class);
    target.mRefreshHeader = Utils.findRequiredViewAsType(source, R.id.dynamic_header, "field 'mRefreshHeader'", MyRefreshHeader.class);
    target.mRefreshFooter = Utils.findRequiredViewAsType(source, R.id.dynamic_footer, "field 'mRefreshFooter'", ClassicsFooter.class);
    target.llComment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'llComment'", LinearLayout.class);
    target.mCommentEdit = Utils.findRequiredViewAsType(source, R.id.dynamic_detail_edit, "field 'mCommentEdit'", EditText.class);
    target.tvSend = Utils.findRequiredViewAsType(source, R.id.dynamic_detail_send, "field 'tvSend'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicFragment target = this.target;
    // Calling unbind twice is treated as an error, not as a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so any later call hits the guard above.
    this.target = null;

    target.mContent = null;
    target.mToolbar = null;
    target.toolbarTitle = null;
    target.mToolbarIbNewMsg = null;
    target.ivPublish = null;
    target.mRvDynamics = null;
    target.mSrlMyRefreshLayout = null;
    target.mRefreshHeader = null;
    target.mRefreshFooter = null;
    target.llComment = null;
    target.mCommentEdit = null;
    target.tvSend = null;
  }
}
