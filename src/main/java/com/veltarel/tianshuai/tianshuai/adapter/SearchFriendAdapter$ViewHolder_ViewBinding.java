/*
 * Connects a SearchFriendAdapter.ViewHolder to its row layout. The constructor looks up the
 * avatar, nickname and number views by id and stores them in the holder's fields, and unbind sets
 * them back to null.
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

public class SearchFriendAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SearchFriendAdapter.ViewHolder target;

  @UiThread
  public SearchFriendAdapter$ViewHolder_ViewBinding(SearchFriendAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and its
    // message names the field.
    target.mCivUserAvatar = Utils.findRequiredViewAsType(source, R.id.civ_user_avatar, "field 'mCivUserAvatar'", CircleImageView.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_nickname, "field 'mTvUserName'", TextView.class);
    target.mTvUserNumber = Utils.findRequiredViewAsType(source, R.id.tv_user_number, "field 'mTvUserNumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchFriendAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws rather than clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCivUserAvatar = null;
    target.mTvUserName = null;
    target.mTvUserNumber = null;
  }
}
