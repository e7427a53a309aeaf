/*
 * Binds the six toolbar, list, letter-bar and centre-letter views of a GroupAddMembersActivity to
 * its fields, and clears them on unbind. The one-argument constructor starts the search at the
 * activity's window decor view and delegates to the two-argument constructor, which performs the
 * lookups. Calling unbind a second time on the same binding throws.
 */
package com.veltarel.tianshuai.tianshuai.message.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltarel.tianshuai.tianshuai.R;
import com.veltarel.tianshuai.tianshuai.widget.SideLitterBarView;

public class GroupAddMembersActivity_ViewBinding implements Unbinder {
  private GroupAddMembersActivity target;

  @UiThread
  public GroupAddMembersActivity_ViewBinding(GroupAddMembersActivity target) {
    // The decor view is the root of the activity's whole window, so every layout id below is
    // reachable from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupAddMembersActivity_ViewBinding(GroupAddMembersActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is of another class, so a mismatched
    // layout fails when binding instead of on first use.
    target.mToolbarBack = Utils.findRequiredViewAsType(source, R.id.toolbar_iv_back, "field 'mToolbarBack'", ImageView.class);
    target.mSubmit = Utils.findRequiredViewAsType(source, R.id.toolbar_btn_publish, "field 'mSubmit'", TextView.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_tv_title, "field 'mToolbarTitle'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.my_friends_list, "field 'listView'", ListView.class);
    // The side bar is looked up as the custom SideLitterBarView class, so the layout must use that
    // widget under this id.
    target.wordsNavigation = Utils.findRequiredViewAsType(source, R.id.side_navigation, "field 'wordsNavigation'", SideLitterBarView.class);
    target.tvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'tvCenter'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupAddMembersActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before nulling the fields is what makes a repeated unbind fail at the null
    // check above.
    this.target = null;

    target.mToolbarBack = null;
    target.mSubmit = null;
    target.mToolbarTitle = null;
    target.listView = null;
    target.wordsNavigation = null;
    target.tvCenter = null;
  }
}
