/*
 * Finds the five views of the collection screen by id and writes them into that activity's
 * package-private fields, then sets those fields to null on unbind.
 */
package com.veltarel.tianshuai.tianshuai.mine.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltarel.tianshuai.tianshuai.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyCollectionActivity_ViewBinding implements Unbinder {
  private MyCollectionActivity target;

  @UiThread
  public MyCollectionActivity_ViewBinding(MyCollectionActivity target) {
    // With no view given, lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCollectionActivity_ViewBinding(MyCollectionActivity target, View source) {
    this.target = target;

    // A missing id or a view of another type makes the lookup throw, so the bind fails at once
    // rather than leaving a null field.
    target.mToolbarNavigation = Utils.findRequiredViewAsType(source, R.id.toolbar_navigation, "field 'mToolbarNavigation'", ImageView.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mRvMyCollection = Utils.findRequiredViewAsType(source, R.id.rv_my_collection, "field 'mRvMyCollection'", RecyclerView.class);
    target.mSrlMyRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_my_refresh_layout, "field 'mSrlMyRefreshLayout'", SmartRefreshLayout.class);
    target.mEmptyWarning = Utils.findRequiredViewAsType(source, R.id.txt_empty_warning, "field 'mEmptyWarning'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCollectionActivity target = this.target;
    // Clearing target before the fields makes a repeated unbind throw rather than run twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarNavigation = null;
    target.mToolbarTitle = null;
    target.mRvMyCollection = null;
    target.mSrlMyRefreshLayout = null;
    target.mEmptyWarning = null;
  }
}
