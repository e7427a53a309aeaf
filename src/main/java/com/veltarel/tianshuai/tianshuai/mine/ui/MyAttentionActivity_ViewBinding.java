/*
 * Looks up the six views of the follow/fan screen by id and stores them in that activity's
 * package-private fields, then sets them back to null on unbind.
 */
package com.veltarel.tianshuai.tianshuai.mine.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltarel.tianshuai.tianshuai.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyAttentionActivity_ViewBinding implements Unbinder {
  private MyAttentionActivity target;

  @UiThread
  public MyAttentionActivity_ViewBinding(MyAttentionActivity target) {
    // Without an explicit root view, lookup starts from the activity's decor view, which holds the
    // whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyAttentionActivity_ViewBinding(MyAttentionActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type, so a layout that
    // lacks any of these views fails at bind time.
    target.mEmptyWarning = Utils.findRequiredViewAsType(source, R.id.txt_empty_warning, "field 'mEmptyWarning'", TextView.class);
    target.mToolbarNavigation = Utils.findRequiredViewAsType(source, R.id.toolbar_navigation, "field 'mToolbarNavigation'", ImageView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mTitle'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_my_refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.attentionList = Utils.findRequiredViewAsType(source, R.id.rv_my_attention, "field 'attentionList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAttentionActivity target = this.target;
    // The target is dropped first, so a second unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEmptyWarning = null;
    target.mToolbarNavigation = null;
    target.mToolbar = null;
    target.mTitle = null;
    target.mRefreshLayout = null;
    target.attentionList = null;
  }
}
