/*
 * Attaches the holder's reply view. The constructor finds R.id.tv_reply under the item view as a
 * CommentTextView and stores it on the holder, and unbind drops both references. unbind clears the
 * saved target before it touches the holder's field, so a second call finds null and throws
 * IllegalStateException.
 */
package com.veltarel.tianshuai.tianshuai.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltarel.tianshuai.tianshuai.R;
import com.veltarel.tianshuai.tianshuai.widget.CommentTextView;

public class CommentRelayReplyAll_RVAdapter$mViewHolder_ViewBinding implements Unbinder {
    private CommentRelayReplyAll_RVAdapter.mViewHolder target;

    @UiThread
    public CommentRelayReplyAll_RVAdapter$mViewHolder_ViewBinding(CommentRelayReplyAll_RVAdapter.mViewHolder target, View source) {
        this.target = target;

        target.tvReply = Utils.findRequiredViewAsType(source, R.id.tv_reply, "field 'tvReply'", CommentTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommentRelayReplyAll_RVAdapter.mViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvReply = null;
    }
}
