/*
 * Wires one OtherHolder, the holder for reprinted items, to its row layout and later undoes it.
 * The constructor finds each required view by id under the row root, casts it to the expected
 * class and assigns it to the holder field of the same name. It covers the fields the two holders
 * share plus the reprint-only ones: separate reprint and original text views, their own "view all"
 * labels, the original author's name and the reprint time. unbind() may run only once; it drops
 * the holder reference first and then nulls every field it had set, so the holder keeps no views
 * alive.
 */
package com.veltarel.tianshuai.tianshuai.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltarel.tianshuai.tianshuai.R;
import com.veltarel.tianshuai.tianshuai.widget.CircleImageView;
import com.lzy.ninegrid.NineGridView;

public class DynamicAdapter$OtherHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and reset to null by unbind(); its null value is the only record that
   * unbinding already happened.
   */
  private DynamicAdapter.OtherHolder target;

  @UiThread
  public DynamicAdapter$OtherHolder_ViewBinding(DynamicAdapter.OtherHolder target, View source) {
    this.target = target;

    // Each lookup must succeed: a missing id or a view of another class makes the constructor
    // fail, and the quoted text names the field involved.
    target.mLlUserAvatar = Utils.findRequiredViewAsType(source, R.id.ll_user_avatar, "field 'mLlUserAvatar'", LinearLayout.class);
    target.mUserAvatar = Utils.findRequiredViewAsType(source, R.id.user_avatar, "field 'mUserAvatar'", CircleImageView.class);
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'mUserName'", TextView.class);
    target.mContactName = Utils.findRequiredViewAsType(source, R.id.contact_name, "field 'mContactName'", TextView.class);
    target.mMoreMenu = Utils.findRequiredViewAsType(source, R.id.dynamic_more, "field 'mMoreMenu'", ImageView.class);
    // The reprinter's own text and the original post's text are bound to two different views, and
    // each gets its own "view all" label below.
    target.mDynamicReprintContent = Utils.findRequiredViewAsType(source, R.id.dynamic_reprint_content, "field 'mDynamicReprintContent'", TextView.class);
    target.mDynamicOriginalUsername = Utils.findRequiredViewAsType(source, R.id.dynamic_original_username, "field 'mDynamicOriginalUsername'", TextView.class);
    target.mDynamicOriginalContent = Utils.findRequiredViewAsType(source, R.id.dynamic_original_content, "field 'mDynamicOriginalContent'", TextView.class);
    target.mNineGridView = Utils.findRequiredViewAsType(source, R.id.nine_grid_view, "field 'mNineGridView'", NineGridView.class);
    target.mReprintTime = Utils.findRequiredViewAsType(source, R.id.dynamic_reprint_time, "field 'mReprintTime'", TextView.class);
    target.mNumLike = Utils.findRequiredViewAsType(source, R.id.num_like, "field 'mNumLike'", TextView.class);
    target.mNumComment = Utils.findRequiredViewAsType(source, R.id.num_comment, "field 'mNumComment'", TextView.class);
    target.mNumReprint = Utils.findRequiredViewAsType(source, R.id.num_reprint, "field 'mNumReprint'", TextView.class);
    target.mTvAddOne = Utils.findRequiredViewAsType(source, R.id.tv_add_one, "field 'mTvAddOne'", TextView.class);
    target.mTvReprintViewAll = Utils.findRequiredViewAsType(source, R.id.dynamic_reprint_view_all, "field 'mTvReprintViewAll'", TextView.class);
    target.mTvOriginalViewAll = Utils.findRequiredViewAsType(source, R.id.dynamic_original_view_all, "field 'mTvOriginalViewAll'", TextView.class);
    // Reprint rows look up relay_item_recycler for commentRecycler, so this layout has to define
    // that id rather than the normal row's list id.
    target.commentRecycler = Utils.findRequiredViewAsType(source, R.id.relay_item_recycler, "field 'commentRecycler'", RecyclerView.class);
    target.tvCheckComment = Utils.findRequiredViewAsType(source, R.id.tv_check_comment, "field 'tvCheckComment'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicAdapter.OtherHolder target = this.target;
    // Throwing here rather than returning keeps a double unbind visible, because the second call
    // finds the target already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlUserAvatar = null;
    target.mUserAvatar = null;
    target.mUserName = null;
    target.mContactName = null;
    target.mMoreMenu = null;
    target.mDynamicReprintContent = null;
    target.mDynamicOriginalUsername = null;
    target.mDynamicOriginalContent = null;
    target.mNineGridView = null;
    target.mReprintTime = null;
    target.mNumLike = null;
    target.mNumComment = null;
    target.mNumReprint = null;
    target.mTvAddOne = null;
    target.mTvReprintViewAll = null;
    target.mTvOriginalViewAll = null;
    target.commentRecycler = null;
    target.tvCheckComment = null;
  }
}
