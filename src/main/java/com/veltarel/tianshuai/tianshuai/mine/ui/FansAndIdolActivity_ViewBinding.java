/*
 * Finds FansAndIdolActivity's back button and tab layout by id in the given view, which defaults
 * to the window's decor view, and assigns them to its fields. unbind clears both fields and can
 * succeed only once.
 */
package com.veltarel.tianshuai.tianshuai.mine.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltarel.tianshuai.tianshuai.R;
import com.flyco.tablayout.SegmentTabLayout;

public class FansAndIdolActivity_ViewBinding implements Unbinder {
  private FansAndIdolActivity target;

  @UiThread
  public FansAndIdolActivity_ViewBinding(FansAndIdolActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FansAndIdolActivity_ViewBinding(FansAndIdolActivity target, View source) {
    this.target = target;

    target.mToolbarBack = Utils.findRequiredViewAsType(source, R.id.toolbar_btn_back, "field 'mToolbarBack'", ImageButton.class);
    target.mToolbarStIdolOrFans = Utils.findRequiredViewAsType(source, R.id.toolbar_st_idol_or_fans, "field 'mToolbarStIdolOrFans'", SegmentTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FansAndIdolActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call throw, so release happens only once.
    this.target = null;

    target.mToolbarBack = null;
    target.mToolbarStIdolOrFans = null;
  }
}
