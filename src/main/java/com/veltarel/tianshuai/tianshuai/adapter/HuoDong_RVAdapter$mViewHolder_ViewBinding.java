/*
 * Binds every view field of HuoDong_RVAdapter.mViewHolder to its view in an inflated item layout,
 * and clears them again. The constructor looks up each id inside the given source view and casts
 * it to the field's declared type. unbind() nulls the same fields and drops the holder reference.
 * It may run only once per binding. Binding must come first, and the mViewHolder constructor
 * triggers it through ButterKnife.bind.
 */
package com.veltarel.tianshuai.tianshuai.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltarel.tianshuai.tianshuai.R;
import com.veltarel.tianshuai.tianshuai.widget.CircleImageView;

public class HuoDong_RVAdapter$mViewHolder_ViewBinding implements Unbinder {
  /**
   * The bound holder. It is non-null from construction until unbind(), so a null value here means
   * the fields were already cleared.
   */
  private HuoDong_RVAdapter.mViewHolder target;

  /**
   * Runs on the UI thread with the item's root view as source. Each lookup searches only below
   * source, so ids must be unique inside one item layout. findRequiredViewAsType throws when an id
   * is missing or has the wrong view type, and the quoted field name goes into the error message.
   */
  @UiThread
  public HuoDong_RVAdapter$mViewHolder_ViewBinding(HuoDong_RVAdapter.mViewHolder target,
      View source) {
    this.target = target;

    target.item_huodong = Utils.findRequiredViewAsType(source, R.id.item_huodong, "field 'item_huodong'", RelativeLayout.class);
    // The layout id llheader differs in spelling from the field name ll_header. The id is what the
    // lookup uses.
    target.ll_header = Utils.findRequiredViewAsType(source, R.id.llheader, "field 'll_header'", LinearLayout.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", CircleImageView.class);
    target.sponsor = Utils.findRequiredViewAsType(source, R.id.sponsor, "field 'sponsor'", TextView.class);
    target.huodongMore = Utils.findRequiredViewAsType(source, R.id.huodong_more, "field 'huodongMore'", ImageView.class);
    target.huodongImg = Utils.findRequiredViewAsType(source, R.id.huodong_img, "field 'huodongImg'", ImageView.class);
    target.huodongTitle = Utils.findRequiredViewAsType(source, R.id.huodong_title, "field 'huodongTitle'", TextView.class);
    target.huodongSchool = Utils.findRequiredViewAsType(source, R.id.huodong_school, "field 'huodongSchool'", TextView.class);
    target.huodongTime = Utils.findRequiredViewAsType(source, R.id.huodong_time, "field 'huodongTime'", TextView.class);
    target.huodongPnum = Utils.findRequiredViewAsType(source, R.id.huodong_pnum, "field 'huodongPnum'", TextView.class);
    target.huodongPrice = Utils.findRequiredViewAsType(source, R.id.huodong_price, "field 'huodongPrice'", TextView.class);
    // The container and the five small avatars below are all required. A layout holding fewer than
    // five avatar views fails here rather than later in onBindViewHolder.
    target.mAvatarsContainer = Utils.findRequiredViewAsType(source, R.id.avatars_container, "field 'mAvatarsContainer'", LinearLayout.class);
    target.mAvatarSmall1 = Utils.findRequiredViewAsType(source, R.id.avatar_small_1, "field 'mAvatarSmall1'", CircleImageView.class);
    target.mAvatarSmall2 = Utils.findRequiredViewAsType(source, R.id.avatar_small_2, "field 'mAvatarSmall2'", CircleImageView.class);
    target.mAvatarSmall3 = Utils.findRequiredViewAsType(source, R.id.avatar_small_3, "field 'mAvatarSmall3'", CircleImageView.class);
    target.mAvatarSmall4 = Utils.findRequiredViewAsType(source, R.id.avatar_small_4, "field 'mAvatarSmall4'", CircleImageView.class);
    target.mAvatarSmall5 = Utils.findRequiredViewAsType(source, R.id.avatar_small_5, "field 'mAvatarSmall5'", CircleImageView.class);
  }

  /**
   * Clears the holder's view references so the views can be freed with the layout.
   */
  @Override
  @CallSuper
  public void unbind() {
    HuoDong_RVAdapter.mViewHolder target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference before nulling the fields means this binding no longer holds the
    // holder, even if a caller keeps the Unbinder.
    this.target = null;

    target.item_huodong = null;
    target.ll_header = null;
    target.header = null;
    target.sponsor = null;
    target.huodongMore = null;
    target.huodongImg = null;
    target.huodongTitle = null;
    target.huodongSchool = null;
    target.huodongTime = null;
    target.huodongPnum = null;
    target.huodongPrice = null;
    target.mAvatarsContainer = null;
    target.mAvatarSmall1 = null;
    target.mAvatarSmall2 = null;
    target.mAvatarSmall3 = null;
    target.mAvatarSmall4 = null;
    target.mAvatarSmall5 = null;
  }
}
