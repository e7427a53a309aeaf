/*
 * Connects PersonalActivityFragment's two annotated view fields to views in an inflated layout.
 * The constructor fills them when ButterKnife binds the fragment, and unbind sets them back to
 * null.
 */
package com.veltarel.tianshuai.tianshuai.mine.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltarel.tianshuai.tianshuai.R;
import com.veltarel.tianshuai.tianshuai.widget.LoadMoreRecyclerView;

public class PersonalActivityFragment_ViewBinding implements Unbinder {
  private PersonalActivityFragment target;

  @UiThread
  public PersonalActivityFragment_ViewBinding(PersonalActivityFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType looks a view up by id, casts it to the given class and fails when the
    // layout lacks that id.
    target.mRvActivity = Utils.findRequiredViewAsType(source, R.id.rv_activity, "field 'mRvActivity'", LoadMoreRecyclerView.class);
    target.mEmptyWarning = Utils.findRequiredViewAsType(source, R.id.txt_empty_warning, "field 'mEmptyWarning'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalActivityFragment target = this.target;
    // A second unbind throws here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvActivity = null;
    target.mEmptyWarning = null;
  }
}
