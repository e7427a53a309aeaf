/*
 * Looks up the activity's six views by id with Butter Knife and assigns them to its fields; unbind
 * sets them back to null, and can run only once per instance.
 */
package com.veltarel.tianshuai.tianshuai.dongtai;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltarel.tianshuai.tianshuai.R;

public class CommentRelayReplyActivity_ViewBinding implements Unbinder {
    private CommentRelayReplyActivity target;

    @UiThread
    public CommentRelayReplyActivity_ViewBinding(CommentRelayReplyActivity target) {
        // The window's decor view is the search root, so the activity's layout must be set before
        // this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CommentRelayReplyActivity_ViewBinding(CommentRelayReplyActivity target, View source) {
        this.target = target;

        // Throws if a view is missing or has another type, and the quoted field name appears in
        // that error.
        target.toolbarIvBack = Utils.findRequiredViewAsType(source, R.id.toolbar_iv_back, "field 'toolbarIvBack'", ImageView.class);
        target.toolbarTvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_tv_title, "field 'toolbarTvTitle'", TextView.class);
        target.toolbarCenterTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_center_title, "field 'toolbarCenterTitle'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.reply_recycler, "field 'mRecyclerView'", RecyclerView.class);
        target.mEditText = Utils.findRequiredViewAsType(source, R.id.comment_reply_edit, "field 'mEditText'", EditText.class);
        target.mSendText = Utils.findRequiredViewAsType(source, R.id.comment_reply_send, "field 'mSendText'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommentRelayReplyActivity target = this.target;
        // A second unbind fails here, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbarIvBack = null;
        target.toolbarTvTitle = null;
        target.toolbarCenterTitle = null;
        target.mRecyclerView = null;
        target.mEditText = null;
        target.mSendText = null;
    }
}
