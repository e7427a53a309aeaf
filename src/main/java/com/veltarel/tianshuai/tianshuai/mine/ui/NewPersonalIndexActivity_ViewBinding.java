/*
 * Assigns NewPersonalIndexActivity's toolbar, refresh layout, dynamics list, two toolbar buttons
 * and toolbar title from their ids in a source view, and nulls all six on unbind. Each required
 * lookup throws if an id is absent or the view's class differs, so layout edits that drop or
 * retype one of these views fail here.
 */
package com.veltarel.tianshuai.tianshuai.mine.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltarel.tianshuai.tianshuai.R;

public class NewPersonalIndexActivity_ViewBinding implements Unbinder {
  private NewPersonalIndexActivity target;

  @UiThread
  public NewPersonalIndexActivity_ViewBinding(NewPersonalIndexActivity target) {
    // With no source given, the views are searched in the activity's window through its decor
    // view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewPersonalIndexActivity_ViewBinding(NewPersonalIndexActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // This field is bound to the srl_my_refresh_layout id, the same id the order fragment uses for
    // its refresh layout, and is cast to SwipeRefreshLayout.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_my_refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mRvDynamics = Utils.findRequiredViewAsType(source, R.id.rv_dynamics, "field 'mRvDynamics'", RecyclerView.class);
    target.mToolbarBack = Utils.findRequiredViewAsType(source, R.id.toolbar_btn_back, "field 'mToolbarBack'", ImageButton.class);
    target.mBtnPersonalInfo = Utils.findRequiredViewAsType(source, R.id.toolbar_btn_information, "field 'mBtnPersonalInfo'", ImageButton.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewPersonalIndexActivity target = this.target;
    // Only the first unbind succeeds, because it clears target, and any repeat throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mRefreshLayout = null;
    target.mRvDynamics = null;
    target.mToolbarBack = null;
    target.mBtnPersonalInfo = null;
    target.mToolbarTitle = null;
  }
}
