/*
 * Looks up the nine child views of a like row by id and stores them in the fields of a
 * DynamicAllMessageAdapter.PraiseViewHolder, then nulls them in unbind. The field set is the
 * comment row's, with tvPraise in place of tvCommentContent. As with that binding, the constructor
 * must run first and unbind may run only once.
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

public class DynamicAllMessageAdapter$PraiseViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder being filled. unbind nulls it to mark the binding as spent.
     */
    private DynamicAllMessageAdapter.PraiseViewHolder target;

    @UiThread
    public DynamicAllMessageAdapter$PraiseViewHolder_ViewBinding(DynamicAllMessageAdapter.PraiseViewHolder target, View source) {
        this.target = target;

        // A lookup fails with a message naming the field when the like row layout has no view with
        // that id, so the layout must define all nine ids.
        target.civAvatarPraise = Utils.findRequiredViewAsType(source, R.id.civ_avatar_praise, "field 'civAvatarPraise'", CircleImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
        target.tvReply = Utils.findRequiredViewAsType(source, R.id.tv_reply, "field 'tvReply'", TextView.class);
        target.tvPraise = Utils.findRequiredViewAsType(source, R.id.tv_praise, "field 'tvPraise'", TextView.class);
        target.ivDynamicPic = Utils.findRequiredViewAsType(source, R.id.iv_dynamic_pic, "field 'ivDynamicPic'", ImageView.class);
        target.tvMyName = Utils.findRequiredViewAsType(source, R.id.tv_my_name, "field 'tvMyName'", TextView.class);
        target.tvMyContent = Utils.findRequiredViewAsType(source, R.id.tv_my_content, "field 'tvMyContent'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DynamicAllMessageAdapter.PraiseViewHolder target = this.target;
        // Calling unbind twice throws here rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so any later call to unbind sees the binding as already spent.
        this.target = null;

        // Releasing every view reference leaves the holder holding none of the row's views.
        target.civAvatarPraise = null;
        target.tvName = null;
        target.tvTime = null;
        target.tvUnit = null;
        target.tvReply = null;
        target.tvPraise = null;
        target.ivDynamicPic = null;
        target.tvMyName = null;
        target.tvMyContent = null;
    }
}
