/*
 * ButterKnife binding for ActivitiesPublishFragment: it fills the fragment's four view fields from
 * the inflated layout and clears them again on unbind.
 */
package com.veltarel.tianshuai.tianshuai.mine.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltarel.tianshuai.tianshuai.R;
import com.veltarel.tianshuai.tianshuai.widget.TranslucentScrollView;

public class ActivitiesPublishFragment_ViewBinding implements Unbinder {
  private ActivitiesPublishFragment target;

  @UiThread
  public ActivitiesPublishFragment_ViewBinding(ActivitiesPublishFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if a view id is absent from the source layout or has a
    // different type, so a missing id fails here at bind time.
    target.mRvActivitiesList = Utils.findRequiredViewAsType(source, R.id.rv_activities_list, "field 'mRvActivitiesList'", RecyclerView.class);
    target.mSrlMyRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_my_refresh_layout, "field 'mSrlMyRefreshLayout'", SwipeRefreshLayout.class);
    target.mTxtEmptyWarning = Utils.findRequiredViewAsType(source, R.id.txt_empty_warning, "field 'mTxtEmptyWarning'", TextView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.tsv_scroll_view, "field 'mScrollView'", TranslucentScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // After the first unbind the target is null, so a second call throws rather than clearing the
    // fields twice.
    ActivitiesPublishFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvActivitiesList = null;
    target.mSrlMyRefreshLayout = null;
    target.mTxtEmptyWarning = null;
    target.mScrollView = null;
  }
}
