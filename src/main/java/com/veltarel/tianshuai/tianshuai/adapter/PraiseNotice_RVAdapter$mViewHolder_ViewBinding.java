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

/**
 * Fills the mViewHolder fields from the row view. Each of the ten ids must exist in the layout
 * with the listed type, or findRequiredViewAsType fails while the holder is being created.
 */
public class PraiseNotice_RVAdapter$mViewHolder_ViewBinding implements Unbinder {
  private PraiseNotice_RVAdapter.mViewHolder target;

  @UiThread
  public PraiseNotice_RVAdapter$mViewHolder_ViewBinding(PraiseNotice_RVAdapter.mViewHolder target,
      View source) {
    this.target = target;

    target.civAvatarPraise = Utils.findRequiredViewAsType(source, R.id.civ_avatar_praise, "field 'civAvatarPraise'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
    target.tvReply = Utils.findRequiredViewAsType(source, R.id.tv_reply, "field 'tvReply'", TextView.class);
    target.tvPraise = Utils.findRequiredViewAsType(source, R.id.tv_praise, "field 'tvPraise'", TextView.class);
    target.ivDynamicPic = Utils.findRequiredViewAsType(source, R.id.iv_dynamic_pic, "field 'ivDynamicPic'", ImageView.class);
    target.tvMyName = Utils.findRequiredViewAsType(source, R.id.tv_my_name, "field 'tvMyName'", TextView.class);
    target.tvMyContent = Utils.findRequiredViewAsType(source, R.id.tv_my_content, "field 'tvMyContent'", TextView.class);
    target.llPraiseTo = Utils.findRequiredViewAsType(source, R.id.ll_praise_to, "field 'llPraiseTo'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PraiseNotice_RVAdapter.mViewHolder target = this.target;
    // Calling unbind twice is an error rather than a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped first, so the check above catches any later call. Nulling
    // each field afterwards releases the view references the holder kept.
    this.target = null;

    target.civAvatarPraise = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvUnit = null;
    target.tvReply = null;
    target.tvPraise = null;
    target.ivDynamicPic = null;
    target.tvMyName = null;
    target.tvMyContent = null;
    target.llPraiseTo = null;
  }
}
