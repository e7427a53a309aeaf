/*
 * Looks up the nine child views of a comment row by id and stores them in the matching fields of a
 * DynamicAllMessageAdapter.CommentViewHolder, then nulls those fields again in unbind. The
 * constructor fills the holder, and the holder keeps the view references until unbind clears them.
 * unbind works once per binding instance.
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

public class DynamicAllMessageAdapter$CommentViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder being filled. unbind sets it to null, which is how a second unbind is detected.
     */
    private DynamicAllMessageAdapter.CommentViewHolder target;

    @UiThread
    public DynamicAllMessageAdapter$CommentViewHolder_ViewBinding(DynamicAllMessageAdapter.CommentViewHolder target, View source) {
        this.target = target;

        // Each lookup searches the source view tree for the id and fails with a message naming the
        // field if the inflated layout lacks that id. Every id listed here must therefore exist in
        // the comment row layout.
        target.civAvatarComment = Utils.findRequiredViewAsType(source, R.id.civ_avatar_comment, "field 'civAvatarComment'", CircleImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
        target.tvReply = Utils.findRequiredViewAsType(source, R.id.tv_reply, "field 'tvReply'", TextView.class);
        target.tvCommentContent = Utils.findRequiredViewAsType(source, R.id.tv_comment_content, "field 'tvCommentContent'", TextView.class);
        target.ivDynamicPic = Utils.findRequiredViewAsType(source, R.id.iv_dynamic_pic, "field 'ivDynamicPic'", ImageView.class);
        target.tvMyName = Utils.findRequiredViewAsType(source, R.id.tv_my_name, "field 'tvMyName'", TextView.class);
        target.tvMyContent = Utils.findRequiredViewAsType(source, R.id.tv_my_content, "field 'tvMyContent'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DynamicAllMessageAdapter.CommentViewHolder target = this.target;
        // A second call finds target already null and throws instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so the binding counts as spent from this point on.
        this.target = null;

        // Nulling each field makes the holder stop referencing the row's views.
        target.civAvatarComment = null;
        target.tvName = null;
        target.tvTime = null;
        target.tvUnit = null;
        target.tvReply = null;
        target.tvCommentContent = null;
        target.ivDynamicPic = null;
        target.tvMyName = null;
        target.tvMyContent = null;
    }
}
