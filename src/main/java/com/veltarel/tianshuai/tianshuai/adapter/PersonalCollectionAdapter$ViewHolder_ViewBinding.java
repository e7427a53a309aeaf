/*
 * Binds the six views of one collection row into a PersonalCollectionAdapter.ViewHolder by id and
 * clears them again on unbind. The constructor requires every id to exist under source with the
 * stated class, otherwise findRequiredViewAsType throws. unbind may run once; it nulls target
 * first, so a repeat call fails the state check.
 */
package com.veltarel.tianshuai.tianshuai.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltarel.tianshuai.tianshuai.R;
import com.veltarel.tianshuai.tianshuai.widget.CircleImageView;

public class PersonalCollectionAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PersonalCollectionAdapter.ViewHolder target;

  @UiThread
  public PersonalCollectionAdapter$ViewHolder_ViewBinding(PersonalCollectionAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The cover is a plain ImageView, while the avatar and type icon are CircleImageView. Each
    // class here has to match both the layout and the holder field's declared type.
    target.mIvCollectionCover = Utils.findRequiredViewAsType(source, R.id.iv_collection_cover, "field 'mIvCollectionCover'", ImageView.class);
    target.mTxtCollectionTitle = Utils.findRequiredViewAsType(source, R.id.txt_collection_title, "field 'mTxtCollectionTitle'", TextView.class);
    target.mCivUserAvatar = Utils.findRequiredViewAsType(source, R.id.civ_user_avatar, "field 'mCivUserAvatar'", CircleImageView.class);
    target.mTxtUserName = Utils.findRequiredViewAsType(source, R.id.txt_user_name, "field 'mTxtUserName'", TextView.class);
    target.mTxtCollectionTime = Utils.findRequiredViewAsType(source, R.id.txt_collection_time, "field 'mTxtCollectionTime'", TextView.class);
    target.mCivCollectionType = Utils.findRequiredViewAsType(source, R.id.civ_collection_type, "field 'mCivCollectionType'", CircleImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalCollectionAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping target before the field resets makes this binding unusable afterwards, even if
    // resetting a field were to fail.
    this.target = null;

    target.mIvCollectionCover = null;
    target.mTxtCollectionTitle = null;
    target.mCivUserAvatar = null;
    target.mTxtUserName = null;
    target.mTxtCollectionTime = null;
    target.mCivCollectionType = null;
  }
}
