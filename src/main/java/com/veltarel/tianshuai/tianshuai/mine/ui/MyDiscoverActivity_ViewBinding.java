/*
 * Connects each @BindView field of MyDiscoverActivity to its view in the layout, and clears the
 * fields again on unbind. The one-argument constructor searches the activity window's decor view,
 * while the two-argument one searches any given root view. unbind works once: it nulls the target,
 * so a second call throws.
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
import com.veltarel.tianshuai.tianshuai.widget.MyRefreshHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyDiscoverActivity_ViewBinding implements Unbinder {
  private MyDiscoverActivity target;

  @UiThread
  public MyDiscoverActivity_ViewBinding(MyDiscoverActivity target) {
    // The decor view is the window's top-level view, so every view of the activity's content
    // layout can be found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyDiscoverActivity_ViewBinding(MyDiscoverActivity target, View source) {
    this.target = target;

    // Each lookup finds the view by id under source and casts it to the field's type. The quoted
    // text names the field in the error thrown when the view is absent or of another type.
    target.mToolbarNavigation = Utils.findRequiredViewAsType(source, R.id.toolbar_navigation, "field 'mToolbarNavigation'", ImageView.class);
    target.mDynamicHeader = Utils.findRequiredViewAsType(source, R.id.dynamic_header, "field 'mDynamicHeader'", MyRefreshHeader.class);
    target.mTxtEmptyWarning = Utils.findRequiredViewAsType(source, R.id.txt_empty_warning, "field 'mTxtEmptyWarning'", TextView.class);
    target.mRvMyDiscover = Utils.findRequiredViewAsType(source, R.id.rv_my_discover, "field 'mRvMyDiscover'", RecyclerView.class);
    target.mSrlMyRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_my_refresh_layout, "field 'mSrlMyRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyDiscoverActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the activity's references to its views after unbinding.
    target.mToolbarNavigation = null;
    target.mDynamicHeader = null;
    target.mTxtEmptyWarning = null;
    target.mRvMyDiscover = null;
    target.mSrlMyRefreshLayout = null;

    // A null target marks this binding as already cleared, which the check at the top of unbind
    // relies on.
    this.target = null;
  }
}
