/*
 * Finds the fragment's recycler view and empty-warning text by id in the given root view and
 * assigns them to its fields, then sets both back to null on unbind. Each id must resolve to a
 * view of the matching type. unbind may run only once, and a second call throws
 * IllegalStateException.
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

public class PersonalCollectionFragment_ViewBinding implements Unbinder {
  private PersonalCollectionFragment target;

  @UiThread
  public PersonalCollectionFragment_ViewBinding(PersonalCollectionFragment target, View source) {
    this.target = target;

    target.mRvPersonalCollection = Utils.findRequiredViewAsType(source, R.id.rv_personal_collection, "field 'mRvPersonalCollection'", LoadMoreRecyclerView.class);
    target.mTxtEmptyWarning = Utils.findRequiredViewAsType(source, R.id.txt_empty_warning, "field 'mTxtEmptyWarning'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalCollectionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any repeat call fail the check above.
    this.target = null;

    target.mRvPersonalCollection = null;
    target.mTxtEmptyWarning = null;
  }
}
