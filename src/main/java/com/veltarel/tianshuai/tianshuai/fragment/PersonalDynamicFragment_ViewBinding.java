/*
 * Fills the fragment's empty-warning text view and post list by view id. findRequiredViewAsType
 * fails if a view is missing or has another type. unbind sets both fields back to null and drops
 * the fragment reference.
 */
package com.veltarel.tianshuai.tianshuai.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltarel.tianshuai.tianshuai.R;
import com.veltarel.tianshuai.tianshuai.widget.LoadMoreRecyclerView;

public class PersonalDynamicFragment_ViewBinding implements Unbinder {
  private PersonalDynamicFragment target;

  @UiThread
  public PersonalDynamicFragment_ViewBinding(PersonalDynamicFragment target, View source) {
    this.target = target;

    target.mEmptyWarning = Utils.findRequiredViewAsType(source, R.id.txt_empty_warning, "field 'mEmptyWarning'", TextView.class);
    target.mDynamics = Utils.findRequiredViewAsType(source, R.id.rv_dynamics, "field 'mDynamics'", LoadMoreRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalDynamicFragment target = this.target;
    // A second call to unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEmptyWarning = null;
    target.mDynamics = null;
  }
}
