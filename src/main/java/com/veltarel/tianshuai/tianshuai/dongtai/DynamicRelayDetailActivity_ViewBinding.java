/*
 * Binds the views of DynamicRelayDetailActivity from the activity's window or from a given root
 * view. Eight of those views get click listeners, and every listener forwards to the activity's
 * single onViewClicked(View), which must tell the clicks apart by the view it receives. Each
 * clickable view is also kept in a private field of this binder so unbind can detach its listener.
 * unbind first nulls every view field on the activity, then removes the listeners and drops the
 * kept views, and it may be called only once.
 */
package com.veltarel.tianshuai.tianshuai.dongtai;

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

public class DynamicRelayDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind, which clears it and throws on any later
   * call.
   */
  private DynamicRelayDetailActivity target;

  /**
   * Each of these eight fields keeps one clickable view found in the constructor, held only so
   * unbind can reset its listener.
   */
  private View view2131231023;

  private View view2131231030;

  private View view2131231033;

  private View view2131231024;

  private View view2131231029;

  private View view2131231035;

  private View view2131231360;

  private View view2131231683;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set when this runs.
   */
  @UiThread
  public DynamicRelayDetailActivity_ViewBinding(DynamicRelayDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups throw IllegalStateException naming the field, and where present the method, if an id
   * is missing. castView throws the same way if the view is not of the declared type.
   */
  @UiThread
  public DynamicRelayDetailActivity_ViewBinding(final DynamicRelayDetailActivity target,
      View source) {
    this.target = target;

    // Reused for each clickable view, so the same instance can be cast into a field, stored for
    // unbind and given a listener.
    View view;
    target.civTitleHead = Utils.findRequiredViewAsType(source, R.id.title_head, "field 'civTitleHead'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.dynamic_detail_name, "field 'tvName'", TextView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.dynamic_detail_unit, "field 'tvUnit'", TextView.class);
    // Uses findRequiredView followed by castView instead of one typed lookup, because the untyped
    // view is also needed for storing and for the listener.
    view = Utils.findRequiredView(source, R.id.dynamic_detail_attention, "field 'tvAttention' and method 'onViewClicked'");
    target.tvAttention = Utils.castView(view, R.id.dynamic_detail_attention, "field 'tvAttention'", TextView.class);
    view2131231023 = view;
    // DebouncingOnClickListener drops a click that arrives before the re-enable step it posts
    // after an accepted click has run, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is declared final in the constructor so this anonymous listener can capture it,
        // and the listener keeps the activity reachable until unbind removes it.
        target.onViewClicked(p0);
      }
    });
    target.tvContentRelay = Utils.findRequiredViewAsType(source, R.id.dynamic_detail_content_relay, "field 'tvContentRelay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dynamic_detail_from_name, "field 'fromName' and method 'onViewClicked'");
    target.fromName = Utils.castView(view, R.id.dynamic_detail_from_name, "field 'fromName'", TextView.class);
    view2131231030 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.dynamic_detail_content, "field 'tvContent'", TextView.class);
    target.mNinegridview = Utils.findRequiredViewAsType(source, R.id.dynamic_detail_ninegridview, "field 'mNinegridview'", NineGridView.class);
    view = Utils.findRequiredView(source, R.id.dynamic_detail_praise, "field 'tvPraise' and method 'onViewClicked'");
    target.tvPraise = Utils.castView(view, R.id.dynamic_detail_praise, "field 'tvPraise'", TextView.class);
    view2131231033 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dynamic_detail_comment, "field 'tvComment' and method 'onViewClicked'");
    target.tvComment = Utils.castView(view, R.id.dynamic_detail_comment, "field 'tvComment'", TextView.class);
    view2131231024 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dynamic_detail_forward, "field 'tvForward' and method 'onViewClicked'");
    target.tvForward = Utils.castView(view, R.id.dynamic_detail_forward, "field 'tvForward'", TextView.class);
    view2131231029 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mCommentNum = Utils.findRequiredViewAsType(source, R.id.dynamic_detail_comment_num, "field 'mCommentNum'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.dynamic_detail_recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.nstScrollView, "field 'mScrollView'", NestedScrollView.class);
    target.mEditComment = Utils.findRequiredViewAsType(source, R.id.dynamic_detail_edit, "field 'mEditComment'", EditText.class);
    view = Utils.findRequiredView(source, R.id.dynamic_detail_send, "field 'mSend' and method 'onViewClicked'");
    target.mSend = Utils.castView(view, R.id.dynamic_detail_send, "field 'mSend'", TextView.class);
    view2131231035 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_former, "field 'mLlFormer' and method 'onViewClicked'");
    target.mLlFormer = Utils.castView(view, R.id.ll_former, "field 'mLlFormer'", LinearLayout.class);
    view2131231360 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.avatarSmall1 = Utils.findRequiredViewAsType(source, R.id.avatar_small_1, "field 'avatarSmall1'", CircleImageView.class);
    target.avatarSmall2 = Utils.findRequiredViewAsType(source, R.id.avatar_small_2, "field 'avatarSmall2'", CircleImageView.class);
    target.avatarSmall3 = Utils.findRequiredViewAsType(source, R.id.avatar_small_3, "field 'avatarSmall3'", CircleImageView.class);
    target.avatarSmall4 = Utils.findRequiredViewAsType(source, R.id.avatar_small_4, "field 'avatarSmall4'", CircleImageView.class);
    target.avatarSmall5 = Utils.findRequiredViewAsType(source, R.id.avatar_small_5, "field 'avatarSmall5'", CircleImageView.class);
    target.thingNum = Utils.findRequiredViewAsType(source, R.id.thing_num, "field 'thingNum'", TextView.class);
    target.avatarsContainer = Utils.findRequiredViewAsType(source, R.id.avatars_container, "field 'avatarsContainer'", LinearLayout.class);
    // Bound as a plain View because no type is requested, so any view class with this id is
    // accepted.
    target.mLoadingBackground = Utils.findRequiredView(source, R.id.view_loading, "field 'mLoadingBackground'");
    target.mTvAddOne = Utils.findRequiredViewAsType(source, R.id.tv_add_one, "field 'mTvAddOne'", TextView.class);
    // The back button has no field on the activity; it is looked up only to attach the listener,
    // and the kept reference below is the only handle unbind has on it.
    view = Utils.findRequiredView(source, R.id.title_iv_back, "method 'onViewClicked'");
    view2131231683 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicRelayDetailActivity target = this.target;
    // A second unbind is an error rather than a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields nulled here are exactly the ones assigned in the constructor; a view bound there
    // but left out here would stay referenced by the activity after unbind.
    target.civTitleHead = null;
    target.tvName = null;
    target.tvUnit = null;
    target.tvAttention = null;
    target.tvContentRelay = null;
    target.fromName = null;
    target.tvContent = null;
    target.mNinegridview = null;
    target.tvPraise = null;
    target.tvComment = null;
    target.tvForward = null;
    target.mCommentNum = null;
    target.mRecyclerView = null;
    target.mScrollView = null;
    target.mEditComment = null;
    target.mSend = null;
    target.mLlFormer = null;
    target.avatarSmall1 = null;
    target.avatarSmall2 = null;
    target.avatarSmall3 = null;
    target.avatarSmall4 = null;
    target.avatarSmall5 = null;
    target.thingNum = null;
    target.avatarsContainer = null;
    target.mLoadingBackground = null;
    target.mTvAddOne = null;

    // Detaching each listener releases the anonymous listener together with its captured activity.
    // The kept views are non-null here because the constructor either assigned all eight or threw.
    view2131231023.setOnClickListener(null);
    view2131231023 = null;
    view2131231030.setOnClickListener(null);
    view2131231030 = null;
    view2131231033.setOnClickListener(null);
    view2131231033 = null;
    view2131231024.setOnClickListener(null);
    view2131231024 = null;
    view2131231029.setOnClickListener(null);
    view2131231029 = null;
    view2131231035.setOnClickListener(null);
    view2131231035 = null;
    view2131231360.setOnClickListener(null);
    view2131231360 = null;
    view2131231683.setOnClickListener(null);
    view2131231683 = null;
  }
}
