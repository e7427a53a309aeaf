/*
 * Binds the bottom count row's one TextView from an item view by id and sets it back to null on
 * unbind. The constructor runs first, and unbind works only once: a second call finds the target
 * null and throws.
 */
package com.veltarel.tianshuai.tianshuai.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltarel.tianshuai.tianshuai.R;

public class FansAndIdolAdapter$BottomViewHolder_ViewBinding implements Unbinder {
  private FansAndIdolAdapter.BottomViewHolder target;

  @UiThread
  public FansAndIdolAdapter$BottomViewHolder_ViewBinding(FansAndIdolAdapter.BottomViewHolder target,
      View source) {
    this.target = target;

    // Fails if the layout has no tv_bottom_count or the view there is not a TextView; the quoted
    // string names the field in that error.
    target.mCount = Utils.findRequiredViewAsType(source, R.id.tv_bottom_count, "field 'mCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FansAndIdolAdapter.BottomViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCount = null;
  }
}
