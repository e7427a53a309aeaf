/*
 * Attaches the holder's reply view. The constructor finds R.id.tv_reply under the item view as a
 * QMUISpanTouchFixTextView and stores it in tv_reply, and unbind drops both references. unbind
 * clears the saved target before it touches the holder's field, so a second call finds null and
 * throws IllegalStateException.
 */
package com.veltarel.tianshuai.tianshuai.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltarel.tianshuai.tianshuai.R;
import com.qmuiteam.qmui.widget.textview.QMUISpanTouchFixTextView;

public class CommentRelayReply_RVAdapter$mViewHolder_ViewBinding implements Unbinder {
    private CommentRelayReply_RVAdapter.mViewHolder target;

    @UiThread
    public CommentRelayReply_RVAdapter$mViewHolder_ViewBinding(CommentRelayReply_RVAdapter.mViewHolder target, View source) {
        this.target = target;

        target.tv_reply = Utils.findRequiredViewAsType(source, R.id.tv_reply, "field 'tv_reply'", QMUISpanTouchFixTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommentRelayReply_RVAdapter.mViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_reply = null;
    }
}
