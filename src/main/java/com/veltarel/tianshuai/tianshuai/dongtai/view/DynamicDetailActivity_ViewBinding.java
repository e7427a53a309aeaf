/*
 * Binds a DynamicDetailActivity's header, content, action, comment-input, comment-list, avatar and
 * loading views to its fields, and routes clicks on six views to the activity's onViewClicked. The
 * constructor does every lookup and listener setup at once, storing each clickable view so unbind
 * can later remove its listener. unbind clears the activity's fields and those listeners, and may
 * run once per binding; a second call throws. The activity's fields are assigned directly, so they
 * must be visible from this package and match the types cast here.
 */
package com.veltarel.tianshuai.tianshuai.dongtai.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veltarel.tianshuai.tianshuai.R;
import com.veltarel.tianshuai.tianshuai.widget.CircleImageView;
import com.lzy.ninegrid.NineGridView;

public class DynamicDetailActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity; unbind sets it to null and uses that to reject a second call.
     */
    private DynamicDetailActivity target;

    /**
     * Kept only so unbind can detach the click listeners set on these views.
     */
    private View attentionView;
    private View praiseView;
    private View commentView;
    private View forwardView;
    private View sendView;
    private View backView;

    @UiThread
    public DynamicDetailActivity_ViewBinding(DynamicDetailActivity target) {
        // Searches the window's decor view, so the activity's content view must be set before this
        // runs or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DynamicDetailActivity_ViewBinding(final DynamicDetailActivity target, View source) {
        this.target = target;

        // Each required lookup throws an exception naming the field when the id is missing from
        // source or the view is not of the requested type.
        target.civTitleHead = Utils.findRequiredViewAsType(source, R.id.title_head, "field 'civTitleHead'", CircleImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.dynamic_detail_name, "field 'tvName'", TextView.class);
        target.tvUnit = Utils.findRequiredViewAsType(source, R.id.dynamic_detail_unit, "field 'tvUnit'", TextView.class);

        // Clickable views are looked up once, cast for the activity field, kept in this binding
        // for unbinding, then given a debouncing listener.
        View attentionView = Utils.findRequiredView(source, R.id.dynamic_detail_attention, "field 'tvAttention' and method 'onViewClicked'");
        target.tvAttention = Utils.castView(attentionView, R.id.dynamic_detail_attention, "field 'tvAttention'", TextView.class);
        this.attentionView = attentionView;
        // DebouncingOnClickListener ignores further clicks, across all such listeners, until the
        // main thread re-enables it, so a quick double tap reaches onViewClicked once.
        attentionView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All six handlers pass the clicked view to this one method, which has to tell
                // them apart by view id.
                target.onViewClicked(p0);
            }
        });

        target.tvContent = Utils.findRequiredViewAsType(source, R.id.dynamic_detail_content, "field 'tvContent'", TextView.class);
        target.mNineGridView = Utils.findRequiredViewAsType(source, R.id.dynamic_detail_ninegridview, "field 'mNineGridView'", NineGridView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.dynamic_detail_time, "field 'tvTime'", TextView.class);

        View praiseView = Utils.findRequiredView(source, R.id.dynamic_detail_praise, "field 'tvPraise' and method 'onViewClicked'");
        target.tvPraise = Utils.castView(praiseView, R.id.dynamic_detail_praise, "field 'tvPraise'", TextView.class);
        this.praiseView = praiseView;
        praiseView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        View commentView = Utils.findRequiredView(source, R.id.dynamic_detail_comment, "field 'tvComment' and method 'onViewClicked'");
        target.tvComment = Utils.castView(commentView, R.id.dynamic_detail_comment, "field 'tvComment'", TextView.class);
        this.commentView = commentView;
        commentView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        View forwardView = Utils.findRequiredView(source, R.id.dynamic_detail_forward, "field 'tvForward' and method 'onViewClicked'");
        target.tvForward = Utils.castView(forwardView, R.id.dynamic_detail_forward, "field 'tvForward'", TextView.class);
        this.forwardView = forwardView;
        forwardView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // The comment input has no listener; only the send view below reacts to taps.
        target.mEditComment = Utils.findRequiredViewAsType(source, R.id.dynamic_detail_edit, "field 'mEditComment'", EditText.class);

        View sendView = Utils.findRequiredView(source, R.id.dynamic_detail_send, "field 'mSend' and method 'onViewClicked'");
        target.mSend = Utils.castView(sendView, R.id.dynamic_detail_send, "field 'mSend'", TextView.class);
        this.sendView = sendView;
        sendView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.mCommentNum = Utils.findRequiredViewAsType(source, R.id.dynamic_detail_comment_num, "field 'mCommentNum'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.dynamic_detail_recycler, "field 'mRecyclerView'", RecyclerView.class);
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.nstScrollView, "field 'mScrollView'", NestedScrollView.class);
        target.avatarContainer = Utils.findRequiredViewAsType(source, R.id.avatars_container, "field 'avatarContainer'", LinearLayout.class);
        target.avatar1 = Utils.findRequiredViewAsType(source, R.id.avatar_small_1, "field 'avatar1'", CircleImageView.class);
        target.avatar2 = Utils.findRequiredViewAsType(source, R.id.avatar_small_2, "field 'avatar2'", CircleImageView.class);
        target.avatar3 = Utils.findRequiredViewAsType(source, R.id.avatar_small_3, "field 'avatar3'", CircleImageView.class);
        target.avatar4 = Utils.findRequiredViewAsType(source, R.id.avatar_small_4, "field 'avatar4'", CircleImageView.class);
        target.avatar5 = Utils.findRequiredViewAsType(source, R.id.avatar_small_5, "field 'avatar5'", CircleImageView.class);
        target.thingNum = Utils.findRequiredViewAsType(source, R.id.thing_num, "field 'thingNum'", TextView.class);
        // Bound as a plain View, so no cast is done and any view type with this id is accepted.
        target.mLoadingBackground = Utils.findRequiredView(source, R.id.view_loading, "field 'mLoadingBackground'");
        target.mTvAddOne = Utils.findRequiredViewAsType(source, R.id.tv_add_one, "field 'mTvAddOne'", TextView.class);
        
        // The back arrow gets a click handler but no activity field, so unbind only detaches its
        // listener.
        View backView = Utils.findRequiredView(source, R.id.title_iv_back, "method 'onViewClicked'");
        this.backView = backView;
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

    }

    @CallSuper
    @Override
    public void unbind() {
        // Copies target into a local before clearing the field, so the nulling below still reaches
        // the activity.
        DynamicDetailActivity target = this.target;
        if (target == null) {
            // Reached on a second unbind, because the first set target to null.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the activity's view fields drops its references to the view tree once unbound.
        target.civTitleHead = null;
        target.tvName = null;
        target.tvUnit = null;
        target.tvAttention = null;
        target.tvContent = null;
        target.mNineGridView = null;
        target.tvTime = null;
        target.tvPraise = null;
        target.tvComment = null;
        target.tvForward = null;
        target.mEditComment = null;
        target.mSend = null;
        target.mCommentNum = null;
        target.mRecyclerView = null;
        target.mScrollView = null;
        target.avatarContainer = null;
        target.avatar1 = null;
        target.avatar2 = null;
        target.avatar3 = null;
        target.avatar4 = null;
        target.avatar5 = null;
        target.thingNum = null;
        target.mLoadingBackground = null;
        target.mTvAddOne = null;


        // Listeners are removed before the stored views are dropped; each anonymous listener
        // captures target, so a view kept elsewhere would otherwise still hold the activity.
        attentionView.setOnClickListener(null);
        attentionView = null;
        praiseView.setOnClickListener(null);
        praiseView = null;
        commentView.setOnClickListener(null);
        commentView = null;
        forwardView.setOnClickListener(null);
        forwardView = null;
        sendView.setOnClickListener(null);
        sendView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
