/*
 * Looks up the four views that NewFriendMessageActivity marks with @BindView, writes them into its
 * fields, and clears them again on unbind. ButterKnife.bind(this) in the activity's init returns
 * an instance of this class as its Unbinder.
 */
package com.veltarel.tianshuai.tianshuai.message.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltarel.tianshuai.tianshuai.R;

public class NewFriendMessageActivity_ViewBinding implements Unbinder {
  private NewFriendMessageActivity target;

  @UiThread
  public NewFriendMessageActivity_ViewBinding(NewFriendMessageActivity target) {
    // Without an explicit source view, the activity's decor view is the root of the search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewFriendMessageActivity_ViewBinding(NewFriendMessageActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if an id is missing from the
    // layout or belongs to a view of another type.
    target.mEmptyWarning = Utils.findRequiredViewAsType(source, R.id.txt_empty_warning, "field 'mEmptyWarning'", TextView.class);
    target.mToolbarIvBack = Utils.findRequiredViewAsType(source, R.id.toolbar_iv_back, "field 'mToolbarIvBack'", ImageView.class);
    target.mToolbarTvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_tv_title, "field 'mToolbarTvTitle'", TextView.class);
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_new_friend_message_list, "field 'mRvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewFriendMessageActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of running twice. The fields are
    // then set to null, which is why the activity null-checks mEmptyWarning.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEmptyWarning = null;
    target.mToolbarIvBack = null;
    target.mToolbarTvTitle = null;
    target.mRvList = null;
  }
}
