/*
 * Wires the one-picture row holder to its layout: the constructor looks up each required view by
 * id in the row and assigns it to the matching holder field, failing fast if any is absent or of
 * the wrong type. unbind is the reverse and can run once; it drops the holder reference first,
 * then nulls every field it assigned. ButterKnife.bind in the holder's constructor finds this
 * class by the holder's nested class name plus the _ViewBinding suffix, so both names must stay in
 * step.
 */
package com.veltarel.tianshuai.tianshuai.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltarel.tianshuai.tianshuai.R;
import com.veltarel.tianshuai.tianshuai.widget.CircleImageView;

public class FreshNews_RVAdapter$onePicViewHolder_ViewBinding implements Unbinder {
  private FreshNews_RVAdapter.onePicViewHolder target;

  @UiThread
  public FreshNews_RVAdapter$onePicViewHolder_ViewBinding(FreshNews_RVAdapter.onePicViewHolder target,
      View source) {
    this.target = target;

    // Each lookup searches the row's own view tree, so the ids only need to be unique within
    // item_discovery_onepic.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.discovery_title, "field 'tvTitle'", TextView.class);
    target.civHeader = Utils.findRequiredViewAsType(source, R.id.discovery_header, "field 'civHeader'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.discovery_name, "field 'tvName'", TextView.class);
    target.ivShield = Utils.findRequiredViewAsType(source, R.id.discovery_shield, "field 'ivShield'", ImageView.class);
    target.tvLike = Utils.findRequiredViewAsType(source, R.id.discovery_like, "field 'tvLike'", TextView.class);
    target.tvCheckNum = Utils.findRequiredViewAsType(source, R.id.discovery_check, "field 'tvCheckNum'", TextView.class);
    target.mTvAddOne = Utils.findRequiredViewAsType(source, R.id.tv_add_one, "field 'mTvAddOne'", TextView.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.discovery_cover, "field 'ivCover'", ImageView.class);
    target.llUserHeader = Utils.findRequiredViewAsType(source, R.id.ll_user_header, "field 'llUserHeader'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FreshNews_RVAdapter.onePicViewHolder target = this.target;
    // Clearing the reference before the fields makes any later unbind throw instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here; a new bound view needs a line in both
    // places.
    target.tvTitle = null;
    target.civHeader = null;
    target.tvName = null;
    target.ivShield = null;
    target.tvLike = null;
    target.tvCheckNum = null;
    target.mTvAddOne = null;
    target.ivCover = null;
    target.llUserHeader = null;
  }
}
