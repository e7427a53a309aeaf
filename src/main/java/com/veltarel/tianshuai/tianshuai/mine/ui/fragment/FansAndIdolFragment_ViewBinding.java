/*
 * Finds the empty-warning text and the list by id in the fragment's inflated view and assigns them
 * to its fields; unbind sets both fields to null and drops the fragment reference, so a second
 * unbind throws IllegalStateException.
 */
package com.veltarel.tianshuai.tianshuai.mine.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltarel.tianshuai.tianshuai.R;

public class FansAndIdolFragment_ViewBinding implements Unbinder {
  private FansAndIdolFragment target;

  @UiThread
  public FansAndIdolFragment_ViewBinding(FansAndIdolFragment target, View source) {
    this.target = target;

    target.mEmptyWarning = Utils.findRequiredViewAsType(source, R.id.tv_empty_warning, "field 'mEmptyWarning'", TextView.class);
    target.mRvFansAndIdol = Utils.findRequiredViewAsType(source, R.id.rv_fans_and_idol, "field 'mRvFansAndIdol'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FansAndIdolFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEmptyWarning = null;
    target.mRvFansAndIdol = null;
  }
}
