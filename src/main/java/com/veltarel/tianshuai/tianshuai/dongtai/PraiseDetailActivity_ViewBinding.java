/*
 * Finds the four toolbar and list views of PraiseDetailActivity and assigns them to its fields,
 * searching the window's decor view when no root is given. unbind nulls those fields again and
 * throws if called a second time.
 */
package com.veltarel.tianshuai.tianshuai.dongtai;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltarel.tianshuai.tianshuai.R;

public class PraiseDetailActivity_ViewBinding implements Unbinder {
  private PraiseDetailActivity target;

  @UiThread
  public PraiseDetailActivity_ViewBinding(PraiseDetailActivity target) {
    // The activity's content view must be set before this runs, because the lookups search the
    // decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PraiseDetailActivity_ViewBinding(PraiseDetailActivity target, View source) {
    this.target = target;

    // A missing id or a wrong view type throws IllegalStateException naming the field.
    target.toolbarCenterTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_center_title, "field 'toolbarCenterTitle'", TextView.class);
    target.toolbarTvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_tv_title, "field 'toolbarTvTitle'", TextView.class);
    target.toolbarIvBack = Utils.findRequiredViewAsType(source, R.id.toolbar_iv_back, "field 'toolbarIvBack'", ImageView.class);
    target.praiseList = Utils.findRequiredViewAsType(source, R.id.praise_list, "field 'praiseList'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target first makes any later unbind fail at the guard.
    PraiseDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarCenterTitle = null;
    target.toolbarTvTitle = null;
    target.toolbarIvBack = null;
    target.praiseList = null;
  }
}
