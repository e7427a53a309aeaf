/*
 * Connects the toolbar arrow, tab layout and view pager fields of MyInterestActivity to their
 * views, and clears them on unbind. The one-argument constructor looks them up under the window's
 * decor view. After one unbind the target is null, and any further call throws.
 */
package com.veltarel.tianshuai.tianshuai.mine.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltarel.tianshuai.tianshuai.R;

public class MyInterestActivity_ViewBinding implements Unbinder {
  private MyInterestActivity target;

  @UiThread
  public MyInterestActivity_ViewBinding(MyInterestActivity target) {
    // Looking up under the decor view covers the whole content layout of the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyInterestActivity_ViewBinding(MyInterestActivity target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if the id is missing under source or the view
    // has a different type.
    target.mToolbarNavigation = Utils.findRequiredViewAsType(source, R.id.toolbar_navigation, "field 'mToolbarNavigation'", ImageView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyInterestActivity target = this.target;
    // Guards against unbinding twice, because target is set to null at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbarNavigation = null;
    target.mTabLayout = null;
    target.mViewPager = null;

    // Clearing target releases the activity and arms the double-unbind check above.
    this.target = null;
  }
}
