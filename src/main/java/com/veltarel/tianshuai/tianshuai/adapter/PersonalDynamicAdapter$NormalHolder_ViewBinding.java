/*
 * Fills the view fields of the adapter's plain-post holder from its inflated item view and clears
 * them on unbind. The constructor runs once per holder, reached from NormalHolder's constructor
 * through ButterKnife.bind, and looks up and type-checks each id under source. unbind releases the
 * target and nulls every field. The ids here must match the fields annotated in NormalHolder and
 * be present in the layout that holder is inflated from.
 */
package com.veltarel.tianshuai.tianshuai.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltarel.tianshuai.tianshuai.R;
import com.veltarel.tianshuai.tianshuai.widget.CircleImageView;
import com.lzy.ninegrid.NineGridView;

public class PersonalDynamicAdapter$NormalHolder_ViewBinding implements Unbinder {
  /**
   * Set once by the constructor; null after unbind, which is how a repeated unbind is detected.
   */
  private PersonalDynamicAdapter.NormalHolder target;

  @UiThread
  public PersonalDynamicAdapter$NormalHolder_ViewBinding(PersonalDynamicAdapter.NormalHolder target,
      View source) {
    this.target = target;

    // A missing or mistyped view throws IllegalStateException naming the quoted field, at the
    // moment the holder is created.
    target.mUserAvatar = Utils.findRequiredViewAsType(source, R.id.user_avatar, "field 'mUserAvatar'", CircleImageView.class);
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'mUserName'", TextView.class);
    target.mContactName = Utils.findRequiredViewAsType(source, R.id.contact_name, "field 'mContactName'", TextView.class);
    target.mDynamicContent = Utils.findRequiredViewAsType(source, R.id.dynamic_content, "field 'mDynamicContent'", TextView.class);
    target.mNineGridView = Utils.findRequiredViewAsType(source, R.id.nine_grid_view, "field 'mNineGridView'", NineGridView.class);
    target.mNumLike = Utils.findRequiredViewAsType(source, R.id.num_like, "field 'mNumLike'", TextView.class);
    target.mNumComment = Utils.findRequiredViewAsType(source, R.id.num_comment, "field 'mNumComment'", TextView.class);
    target.mNumReprint = Utils.findRequiredViewAsType(source, R.id.num_reprint, "field 'mNumReprint'", TextView.class);
    // The publish-time field is taken from dynamic_publish_time. The repost binding fills the same
    // field name from a different id.
    target.mDynamicTime = Utils.findRequiredViewAsType(source, R.id.dynamic_publish_time, "field 'mDynamicTime'", TextView.class);
    target.mTvAddOne = Utils.findRequiredViewAsType(source, R.id.tv_add_one, "field 'mTvAddOne'", TextView.class);
    target.mDynamicMenu = Utils.findRequiredViewAsType(source, R.id.dynamic_more, "field 'mDynamicMenu'", ImageView.class);
    target.mDynamicViewAll = Utils.findRequiredViewAsType(source, R.id.dynamic_view_all, "field 'mDynamicViewAll'", TextView.class);
    // The comment list is looked up even though the adapter hides it on every bind, so the layout
    // must still contain this id.
    target.commentRecyclerView = Utils.findRequiredViewAsType(source, R.id.normal_item_recycler, "field 'commentRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target first marks this binding as spent. The nulling below only touches the holder
    // captured in the local.
    PersonalDynamicAdapter.NormalHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserAvatar = null;
    target.mUserName = null;
    target.mContactName = null;
    target.mDynamicContent = null;
    target.mNineGridView = null;
    target.mNumLike = null;
    target.mNumComment = null;
    target.mNumReprint = null;
    target.mDynamicTime = null;
    target.mTvAddOne = null;
    target.mDynamicMenu = null;
    target.mDynamicViewAll = null;
    target.commentRecyclerView = null;
  }
}
