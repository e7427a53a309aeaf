/*
 * Assigns twenty-two view fields of DiscoveryDetailActivity from views found by id, and nulls all
 * of them in unbind. The one-argument constructor searches the activity window's decor view, so
 * the content layout must be set before it runs; the two-argument form accepts any root view. Each
 * lookup fails fast on a missing id or a mismatched type, and unbind can succeed only once.
 */
package com.veltarel.tianshuai.tianshuai.freshnews;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltarel.tianshuai.tianshuai.R;
import com.veltarel.tianshuai.tianshuai.widget.CircleImageView;
import com.veltarel.tianshuai.tianshuai.widget.ShowImageWebView;

public class DiscoveryDetailActivity_ViewBinding implements
    Unbinder {
  private DiscoveryDetailActivity target;

  @UiThread
  public DiscoveryDetailActivity_ViewBinding(DiscoveryDetailActivity target) {
    // Uses the whole window decor view as the search root, so every id below must exist in the
    // layout already set on the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DiscoveryDetailActivity_ViewBinding(DiscoveryDetailActivity target, View source) {
    this.target = target;

    // Each field is looked up on its own; if a later lookup throws, the fields before it stay
    // assigned and the ones after it are left as they were.
    target.titleIvBack = Utils.findRequiredViewAsType(source, R.id.title_iv_back, "field 'titleIvBack'", ImageView.class);
    target.titleHead = Utils.findRequiredViewAsType(source, R.id.title_head, "field 'titleHead'", CircleImageView.class);
    target.llTitleHead = Utils.findRequiredViewAsType(source, R.id.ll_title_head, "field 'llTitleHead'", LinearLayout.class);
    target.discoveryDetailName = Utils.findRequiredViewAsType(source, R.id.discovery_detail_name, "field 'discoveryDetailName'", TextView.class);
    target.discoveryDetailUnit = Utils.findRequiredViewAsType(source, R.id.discovery_detail_unit, "field 'discoveryDetailUnit'", TextView.class);
    target.discoveryDetailShare = Utils.findRequiredViewAsType(source, R.id.discovery_detail_share, "field 'discoveryDetailShare'", ImageView.class);
    target.discoveryDetailTime = Utils.findRequiredViewAsType(source, R.id.discovery_detail_time, "field 'discoveryDetailTime'", TextView.class);
    target.discoveryDetailWatch = Utils.findRequiredViewAsType(source, R.id.discovery_detail_watch, "field 'discoveryDetailWatch'", TextView.class);
    target.discoveryDetailLike = Utils.findRequiredViewAsType(source, R.id.discovery_detail_like, "field 'discoveryDetailLike'", TextView.class);
    target.discoveryDetailTitle = Utils.findRequiredViewAsType(source, R.id.discovery_detail_title, "field 'discoveryDetailTitle'", TextView.class);
    // The type check accepts a ShowImageWebView or any subclass of it found under this id.
    target.discoveryDetailWeb = Utils.findRequiredViewAsType(source, R.id.discovery_detail_web, "field 'discoveryDetailWeb'", ShowImageWebView.class);
    target.mPraise = Utils.findRequiredViewAsType(source, R.id.discovery_detail_praise, "field 'mPraise'", LinearLayout.class);
    target.ivPraise = Utils.findRequiredViewAsType(source, R.id.iv_praise, "field 'ivPraise'", ImageView.class);
    target.tvPraise = Utils.findRequiredViewAsType(source, R.id.tv_praise, "field 'tvPraise'", TextView.class);
    target.mComment = Utils.findRequiredViewAsType(source, R.id.discovery_detail_comment, "field 'mComment'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.discovery_detail_recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.mLlComment = Utils.findRequiredViewAsType(source, R.id.discovery_detail_ll_comment, "field 'mLlComment'", LinearLayout.class);
    target.mCommentEdit = Utils.findRequiredViewAsType(source, R.id.discovery_detail_edit, "field 'mCommentEdit'", EditText.class);
    target.mCommentSend = Utils.findRequiredViewAsType(source, R.id.discovery_detail_send, "field 'mCommentSend'", TextView.class);
    // The view with id nstScrollView is bound as a ScrollView, so the layout must use ScrollView
    // or a subclass there.
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.nstScrollView, "field 'mScrollView'", ScrollView.class);
    // An untyped lookup returns a plain View, so any widget class in the layout is accepted for
    // mLoadingBackground.
    target.mLoadingBackground = Utils.findRequiredView(source, R.id.loading_background, "field 'mLoadingBackground'");
    target.commentTittle = Utils.findRequiredViewAsType(source, R.id.discovery_comment_tittle, "field 'commentTittle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscoveryDetailActivity target = this.target;
    // A null target marks a binding that is already cleared, so a second unbind throws instead of
    // passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping this reference lets the activity be garbage collected even while this binding
    // object is still held.
    this.target = null;

    // Every field set in the constructor is nulled here; a new binding added above needs a
    // matching line here, or its view stays referenced after unbind.
    target.titleIvBack = null;
    target.titleHead = null;
    target.llTitleHead = null;
    target.discoveryDetailName = null;
    target.discoveryDetailUnit = null;
    target.discoveryDetailShare = null;
    target.discoveryDetailTime = null;
    target.discoveryDetailWatch = null;
    target.discoveryDetailLike = null;
    target.discoveryDetailTitle = null;
    target.discoveryDetailWeb = null;
    target.mPraise = null;
    target.ivPraise = null;
    target.tvPraise = null;
    target.mComment = null;
    target.mRecyclerView = null;
    target.mLlComment = null;
    target.mCommentEdit = null;
    target.mCommentSend = null;
    target.mScrollView = null;
    target.mLoadingBackground = null;
    target.commentTittle = null;
  }
}
