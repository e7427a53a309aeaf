/*
 * Connects the views of a CreateGroupSearchFriendResultAdapter.ViewHolder to its four fields by id
 * through ButterKnife, and clears those fields again when unbind is called.
 */
package com.veltarel.tianshuai.tianshuai.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltarel.tianshuai.tianshuai.R;
import com.veltarel.tianshuai.tianshuai.widget.CircleImageView;

public class CreateGroupSearchFriendResultAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CreateGroupSearchFriendResultAdapter.ViewHolder target;

  @UiThread
  public CreateGroupSearchFriendResultAdapter$ViewHolder_ViewBinding(CreateGroupSearchFriendResultAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the row layout or the view is not of the given
    // type, and the message names the field.
    target.mCbIsChoice = Utils.findRequiredViewAsType(source, R.id.cb_is_choice, "field 'mCbIsChoice'", CheckBox.class);
    target.mCiFriendsHeader = Utils.findRequiredViewAsType(source, R.id.ci_friends_header, "field 'mCiFriendsHeader'", CircleImageView.class);
    target.mTvFriendsName = Utils.findRequiredViewAsType(source, R.id.tv_friends_name, "field 'mTvFriendsName'", TextView.class);
    target.mTvFriendsSchool = Utils.findRequiredViewAsType(source, R.id.tv_friends_school, "field 'mTvFriendsSchool'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateGroupSearchFriendResultAdapter.ViewHolder target = this.target;
    // Unbinding works only once, because target is set to null before the fields are cleared and a
    // second call finds it null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the holder from keeping references to the row's views.
    target.mCbIsChoice = null;
    target.mCiFriendsHeader = null;
    target.mTvFriendsName = null;
    target.mTvFriendsSchool = null;
  }
}
