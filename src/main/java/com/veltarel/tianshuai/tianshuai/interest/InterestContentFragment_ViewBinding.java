/*
 * Wires the views of an InterestContentFragment layout into that fragment's fields and later
 * clears them. The constructor looks up each required view by id in the source view and casts it
 * to the field's type. unbind drops the fragment reference and nulls the same five fields, and it
 * can succeed only once per binding.
 */
package com.veltarel.tianshuai.tianshuai.interest;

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

public class InterestContentFragment_ViewBinding implements Unbinder {
  private InterestContentFragment target;

  @UiThread
  public InterestContentFragment_ViewBinding(InterestContentFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the source tree or the view has
    // another type; the quoted field name is used in that error message.
    target.mEmptyWarning = Utils.findRequiredViewAsType(source, R.id.rl_empty_warning, "field 'mEmptyWarning'", RelativeLayout.class);
    target.mInterestHeader = Utils.findRequiredViewAsType(source, R.id.interest_header, "field 'mInterestHeader'", MyRefreshHeader.class);
    target.mRvInterest = Utils.findRequiredViewAsType(source, R.id.rv_interest, "field 'mRvInterest'", RecyclerView.class);
    target.mInterestFooter = Utils.findRequiredViewAsType(source, R.id.interest_footer, "field 'mInterestFooter'", ClassicsFooter.class);
    target.mSrlMyRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_my_refresh_layout, "field 'mSrlMyRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InterestContentFragment target = this.target;
    // A repeat call fails here because the first call already set target to null on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEmptyWarning = null;
    target.mInterestHeader = null;
    target.mRvInterest = null;
    target.mInterestFooter = null;
    target.mSrlMyRefreshLayout = null;
  }
}
