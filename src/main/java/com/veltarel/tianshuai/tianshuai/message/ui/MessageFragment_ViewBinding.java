/*
 * Binds eight views of the message list into a MessageFragment's fields and releases them. The
 * constructor fills the fields from the root view, and unbind nulls them along with the stored
 * target. A second unbind throws IllegalStateException.
 */
package com.veltarel.tianshuai.tianshuai.message.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltarel.tianshuai.tianshuai.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MessageFragment_ViewBinding implements Unbinder {
  private MessageFragment target;

  @UiThread
  public MessageFragment_ViewBinding(MessageFragment target, View source) {
    this.target = target;

    // The field is named mListView but must be a RecyclerView; the view found at rv_contact_list
    // is checked against that class.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.rv_contact_list, "field 'mListView'", RecyclerView.class);
    target.mHelper = Utils.findRequiredViewAsType(source, R.id.rl_helper, "field 'mHelper'", RelativeLayout.class);
    target.mFlSearchViewContainer = Utils.findRequiredViewAsType(source, R.id.fl_search_view_container, "field 'mFlSearchViewContainer'", FrameLayout.class);
    target.mNewFriendMessage = Utils.findRequiredViewAsType(source, R.id.rl_new_friend_message, "field 'mNewFriendMessage'", RelativeLayout.class);
    // messageNum and helperMessageNum are separate TextViews, bound from tv_message_num and
    // tv_helper_message_num.
    target.messageNum = Utils.findRequiredViewAsType(source, R.id.tv_message_num, "field 'messageNum'", TextView.class);
    target.helperMessageNum = Utils.findRequiredViewAsType(source, R.id.tv_helper_message_num, "field 'helperMessageNum'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // The refresh container must be a SmartRefreshLayout for the type check to pass.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smtRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageFragment target = this.target;
    // target is the only state held, so this check is what limits unbind to one call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the fragment's view fields stay null until a new binding is made.
    target.mListView = null;
    target.mHelper = null;
    target.mFlSearchViewContainer = null;
    target.mNewFriendMessage = null;
    target.messageNum = null;
    target.helperMessageNum = null;
    target.mToolbar = null;
    target.mRefreshLayout = null;
  }
}
