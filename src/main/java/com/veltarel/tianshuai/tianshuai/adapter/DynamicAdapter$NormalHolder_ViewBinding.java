/*
 * Wires one NormalHolder to its row layout and clears that wiring again later. The constructor
 * looks up each required view by id under the row's root view and casts it to the field's type. It
 * stores each result straight into the holder's package-private fields, which is why
 * DynamicAdapter can use mUserName, commentRecycler and the rest right after NormalHolder's
 * constructor calls ButterKnife.bind. unbind() reverses this once: it forgets the holder and sets
 * every one of those fields back to null.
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

public class DynamicAdapter$NormalHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields this binder filled; it becomes null after the first unbind(), which is
   * how a second call is detected.
   */
  private DynamicAdapter.NormalHolder target;

  @UiThread
  public DynamicAdapter$NormalHolder_ViewBinding(DynamicAdapter.NormalHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error that includes the quoted field description when
    // the id is missing under source, so the layout must contain every one of these ids.
    target.mLlUserAvatar = Utils.findRequiredViewAsType(source, R.id.ll_user_avatar, "field 'mLlUserAvatar'", LinearLayout.class);
    target.mUserAvatar = Utils.findRequiredViewAsType(source, R.id.user_avatar, "field 'mUserAvatar'", CircleImageView.class);
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'mUserName'", TextView.class);
    target.mContactName = Utils.findRequiredViewAsType(source, R.id.contact_name, "field 'mContactName'", TextView.class);
    target.mMoreMenu = Utils.findRequiredViewAsType(source, R.id.dynamic_more, "field 'mMoreMenu'", ImageView.class);
    target.mDynamicContent = Utils.findRequiredViewAsType(source, R.id.dynamic_content, "field 'mDynamicContent'", TextView.class);
    target.mNineGridView = Utils.findRequiredViewAsType(source, R.id.nine_grid_view, "field 'mNineGridView'", NineGridView.class);
    target.mPublishTime = Utils.findRequiredViewAsType(source, R.id.dynamic_publish_time, "field 'mPublishTime'", TextView.class);
    target.mNumLike = Utils.findRequiredViewAsType(source, R.id.num_like, "field 'mNumLike'", TextView.class);
    target.mNumComment = Utils.findRequiredViewAsType(source, R.id.num_comment, "field 'mNumComment'", TextView.class);
    target.mNumReprint = Utils.findRequiredViewAsType(source, R.id.num_reprint, "field 'mNumReprint'", TextView.class);
    target.mTvAddOne = Utils.findRequiredViewAsType(source, R.id.tv_add_one, "field 'mTvAddOne'", TextView.class);
    target.mDynamicViewAll = Utils.findRequiredViewAsType(source, R.id.dynamic_view_all, "field 'mDynamicViewAll'", TextView.class);
    // Normal rows take their comment list from normal_item_recycler, while reprint rows use a
    // different id for the same holder field name.
    target.commentRecycler = Utils.findRequiredViewAsType(source, R.id.normal_item_recycler, "field 'commentRecycler'", RecyclerView.class);
    target.tvCheckComment = Utils.findRequiredViewAsType(source, R.id.tv_check_comment, "field 'tvCheckComment'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicAdapter.NormalHolder target = this.target;
    // Clearing this.target before the holder's fields means a repeated unbind() hits this check
    // instead of nulling the fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlUserAvatar = null;
    target.mUserAvatar = null;
    target.mUserName = null;
    target.mContactName = null;
    target.mMoreMenu = null;
    target.mDynamicContent = null;
    target.mNineGridView = null;
    target.mPublishTime = null;
    target.mNumLike = null;
    target.mNumComment = null;
    target.mNumReprint = null;
    target.mTvAddOne = null;
    target.mDynamicViewAll = null;
    target.commentRecycler = null;
    target.tvCheckComment = null;
  }
}
