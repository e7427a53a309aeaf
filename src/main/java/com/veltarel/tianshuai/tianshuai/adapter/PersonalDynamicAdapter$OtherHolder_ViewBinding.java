/*
 * Fills the view fields of the adapter's repost holder from its inflated item view and clears them
 * on unbind. The constructor is reached through ButterKnife.bind in OtherHolder's constructor. It
 * looks up each id under source, checks its type and stores it on the holder. unbind releases the
 * holder and nulls every field. Every id listed here must be present in whatever layout
 * OtherHolder is given, or holder creation throws.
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

public class PersonalDynamicAdapter$OtherHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null afterwards marks the binding as released.
   */
  private PersonalDynamicAdapter.OtherHolder target;

  @UiThread
  public PersonalDynamicAdapter$OtherHolder_ViewBinding(PersonalDynamicAdapter.OtherHolder target,
      View source) {
    this.target = target;

    // Avatar, name, unit, picture grid, counters and menu use the same ids as the plain-post
    // binding, so the layouts for both rows must keep those ids.
    target.mUserAvatar = Utils.findRequiredViewAsType(source, R.id.user_avatar, "field 'mUserAvatar'", CircleImageView.class);
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'mUserName'", TextView.class);
    target.mContactName = Utils.findRequiredViewAsType(source, R.id.contact_name, "field 'mContactName'", TextView.class);
    // The repost text, the original author and the original text have their own ids, with no
    // counterpart in the plain-post binding.
    target.mDynamicReprintContent = Utils.findRequiredViewAsType(source, R.id.dynamic_reprint_content, "field 'mDynamicReprintContent'", TextView.class);
    target.mDynamicOriginalUsername = Utils.findRequiredViewAsType(source, R.id.dynamic_original_username, "field 'mDynamicOriginalUsername'", TextView.class);
    target.mDynamicOriginalContent = Utils.findRequiredViewAsType(source, R.id.dynamic_original_content, "field 'mDynamicOriginalContent'", TextView.class);
    target.mNineGridView = Utils.findRequiredViewAsType(source, R.id.nine_grid_view, "field 'mNineGridView'", NineGridView.class);
    target.mNumLike = Utils.findRequiredViewAsType(source, R.id.num_like, "field 'mNumLike'", TextView.class);
    target.mNumComment = Utils.findRequiredViewAsType(source, R.id.num_comment, "field 'mNumComment'", TextView.class);
    target.mNumReprint = Utils.findRequiredViewAsType(source, R.id.num_reprint, "field 'mNumReprint'", TextView.class);
    target.mDynamicMenu = Utils.findRequiredViewAsType(source, R.id.dynamic_more, "field 'mDynamicMenu'", ImageView.class);
    target.mTvAddOne = Utils.findRequiredViewAsType(source, R.id.tv_add_one, "field 'mTvAddOne'", TextView.class);
    // Here mDynamicTime is looked up as dynamic_reprint_time, not the publish-time id the plain
    // row uses.
    target.mDynamicTime = Utils.findRequiredViewAsType(source, R.id.dynamic_reprint_time, "field 'mDynamicTime'", TextView.class);
    // Each of the two texts has its own view-all link, and both are found by id here.
    target.mTvReprintViewAll = Utils.findRequiredViewAsType(source, R.id.dynamic_reprint_view_all, "field 'mTvReprintViewAll'", TextView.class);
    target.mTvOriginalViewAll = Utils.findRequiredViewAsType(source, R.id.dynamic_original_view_all, "field 'mTvOriginalViewAll'", TextView.class);
    // The comment list comes from relay_item_recycler. If that id is missing,
    // IllegalStateException naming commentRecyclerView is thrown when the holder is built.
    target.commentRecyclerView = Utils.findRequiredViewAsType(source, R.id.relay_item_recycler, "field 'commentRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Taking and clearing target first makes a second call throw instead of running the field
    // nulling again.
    PersonalDynamicAdapter.OtherHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserAvatar = null;
    target.mUserName = null;
    target.mContactName = null;
    target.mDynamicReprintContent = null;
    target.mDynamicOriginalUsername = null;
    target.mDynamicOriginalContent = null;
    target.mNineGridView = null;
    target.mNumLike = null;
    target.mNumComment = null;
    target.mNumReprint = null;
    target.mDynamicMenu = null;
    target.mTvAddOne = null;
    target.mDynamicTime = null;
    target.mTvReprintViewAll = null;
    target.mTvOriginalViewAll = null;
    target.commentRecyclerView = null;
  }
}
