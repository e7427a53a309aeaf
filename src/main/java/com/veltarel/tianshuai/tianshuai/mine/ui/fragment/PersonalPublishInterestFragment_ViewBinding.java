/*
 * Fills the fragment's four @BindView fields with the views found by id in the inflated layout,
 * and sets them back to null on unbind.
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

public class PersonalPublishInterestFragment_ViewBinding implements Unbinder {
  private PersonalPublishInterestFragment target;

  @UiThread
  public PersonalPublishInterestFragment_ViewBinding(PersonalPublishInterestFragment target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is of another type, so the layout must
    // contain all four ids.
    target.mSrlMyRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_my_refresh_layout, "field 'mSrlMyRefreshLayout'", SmartRefreshLayout.class);
    target.mRefreshLayoutHeader = Utils.findRequiredViewAsType(source, R.id.refresh_layout_header, "field 'mRefreshLayoutHeader'", MyRefreshHeader.class);
    target.mRvInterestsPublished = Utils.findRequiredViewAsType(source, R.id.rv_interests_published, "field 'mRvInterestsPublished'", RecyclerView.class);
    target.mCustomEmptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mCustomEmptyLayout'", CustomEmptyLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalPublishInterestFragment target = this.target;
    // A second unbind throws. After the first one, the fields are null, which is why the fragment
    // null-checks mCustomEmptyLayout.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSrlMyRefreshLayout = null;
    target.mRefreshLayoutHeader = null;
    target.mRvInterestsPublished = null;
    target.mCustomEmptyLayout = null;
  }
}
