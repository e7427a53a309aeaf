/*
 * Connects CreateGroupActivity's @BindView fields to the views in its layout and clears them
 * again. The one-argument constructor searches the window's decor view. The two-argument one looks
 * up each id in the given view tree, and findRequiredViewAsType fails if a view is missing or has
 * another type. unbind nulls every bound field and the target, so a second call throws
 * IllegalStateException.
 */
package com.veltarel.tianshuai.tianshuai.message.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltarel.tianshuai.tianshuai.R;
import com.veltarel.tianshuai.tianshuai.widget.SideLitterBarView;

public class CreateGroupActivity_ViewBinding implements Unbinder {
  private CreateGroupActivity target;

  @UiThread
  public CreateGroupActivity_ViewBinding(CreateGroupActivity target) {
    // The decor view is the root of the whole window, so every id in the activity's layout can be
    // reached from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateGroupActivity_ViewBinding(CreateGroupActivity target, View source) {
    this.target = target;

    // The quoted field description appears in the error if the lookup fails.
    target.mToolbarBack = Utils.findRequiredViewAsType(source, R.id.toolbar_iv_back, "field 'mToolbarBack'", ImageView.class);
    target.mSubmit = Utils.findRequiredViewAsType(source, R.id.toolbar_btn_publish, "field 'mSubmit'", TextView.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_tv_title, "field 'mToolbarTitle'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.my_friends_list, "field 'listView'", ListView.class);
    target.wordsNavigation = Utils.findRequiredViewAsType(source, R.id.side_navigation, "field 'wordsNavigation'", SideLitterBarView.class);
    target.mFragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'mFragmentContainer'", FrameLayout.class);
    target.mTvSearchView = Utils.findRequiredViewAsType(source, R.id.tv_search_view, "field 'mTvSearchView'", TextView.class);
    target.tvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'tvCenter'", TextView.class);
    target.mRvChoiceList = Utils.findRequiredViewAsType(source, R.id.rv_choice_list, "field 'mRvChoiceList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateGroupActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any repeated unbind hits the check above.
    this.target = null;

    target.mToolbarBack = null;
    target.mSubmit = null;
    target.mToolbarTitle = null;
    target.listView = null;
    target.wordsNavigation = null;
    target.mFragmentContainer = null;
    target.mTvSearchView = null;
    target.tvCenter = null;
    target.mRvChoiceList = null;
  }
}
