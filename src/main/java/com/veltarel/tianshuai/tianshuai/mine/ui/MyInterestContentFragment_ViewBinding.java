/*
 * Looks up five views of MyInterestContentFragment's layout by resource id, stores them in the
 * fragment's fields, and clears those fields again on unbind. Utils.findRequiredViewAsType throws
 * if an id is absent from the source view or the view is not of the requested class, so a layout
 * change that drops or retypes one of these views fails at binding time, not later on first use.
 * The target field also serves as the record that the bindings are still live.
 */
package com.veltarel.tianshuai.tianshuai.mine.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltarel.tianshuai.tianshuai.R;
import com.veltarel.tianshuai.tianshuai.widget.MyRefreshHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

public class MyInterestContentFragment_ViewBinding implements Unbinder {
  private MyInterestContentFragment target;

  @UiThread
  public MyInterestContentFragment_ViewBinding(MyInterestContentFragment target, View source) {
    // The target is kept so that unbind can later null the same fields it fills here.
    this.target = target;

    target.mInterestHeader = Utils.findRequiredViewAsType(source, R.id.interest_header, "field 'mInterestHeader'", MyRefreshHeader.class);
    target.mRvInterest = Utils.findRequiredViewAsType(source, R.id.rv_interest, "field 'mRvInterest'", RecyclerView.class);
    target.mRlEmptyWarning = Utils.findRequiredViewAsType(source, R.id.rl_empty_warning, "field 'mRlEmptyWarning'", RelativeLayout.class);
    target.mInterestFooter = Utils.findRequiredViewAsType(source, R.id.interest_footer, "field 'mInterestFooter'", ClassicsFooter.class);
    target.mSrlMyRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_my_refresh_layout, "field 'mSrlMyRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyInterestContentFragment target = this.target;
    // Unbind works only once: the first call nulls target, so a second call throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mInterestHeader = null;
    target.mRvInterest = null;
    target.mRlEmptyWarning = null;
    target.mInterestFooter = null;
    target.mSrlMyRefreshLayout = null;
  }
}
