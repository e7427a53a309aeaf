/*
 * Connects a GroupAllMembersAdapter.ViewHolder to its row. The constructor looks up the avatar and
 * nickname views by id and stores them in the holder. unbind clears both fields and may run only
 * once.
 */
package com.veltarel.tianshuai.tianshuai.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltarel.tianshuai.tianshuai.R;
import com.veltarel.tianshuai.tianshuai.widget.CircleImageView;

public class GroupAllMembersAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GroupAllMembersAdapter.ViewHolder target;

  @UiThread
  public GroupAllMembersAdapter$ViewHolder_ViewBinding(GroupAllMembersAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The quoted field name goes into the exception thrown when the id is missing or has the wrong
    // view type.
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.civ_user_avatar, "field 'mAvatar'", CircleImageView.class);
    target.mNickname = Utils.findRequiredViewAsType(source, R.id.tv_user_nickname, "field 'mNickname'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupAllMembersAdapter.ViewHolder target = this.target;
    // A second unbind fails here rather than silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAvatar = null;
    target.mNickname = null;
  }
}
