/*
 * Connects 35 view fields of HuoDongDetailActivity to views in its layout by id, and nulls the
 * same 35 fields on unbind. The one-argument constructor binds against the activity's window decor
 * view; the two-argument form takes any root view. Every id must be present under that root, since
 * each required lookup throws when one is missing. After unbind, the instance can't be bound or
 * unbound again: target is null and a second unbind throws.
 */
package com.veltarel.tianshuai.tianshuai.huodong;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.veltarel.tianshuai.tianshuai.R;
import com.veltarel.tianshuai.tianshuai.widget.CircleImageView;
import com.veltarel.tianshuai.tianshuai.widget.ShowImageWebView;
import com.veltarel.tianshuai.tianshuai.widget.TranslucentScrollView;

public class HuoDongDetailActivity_ViewBinding implements Unbinder {
    private HuoDongDetailActivity target;

    /**
     * Uses the decor view as the root, so it must run after the activity's content view is set, or
     * the lookups find nothing and throw.
     */
    @UiThread
    public HuoDongDetailActivity_ViewBinding(HuoDongDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Fields are assigned directly on target, so they must be at least package-visible in
     * HuoDongDetailActivity.
     */
    @UiThread
    public HuoDongDetailActivity_ViewBinding(HuoDongDetailActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType checks the found view against the given class and names the field
        // on failure. A layout that drops or retypes one of these ids fails here at bind time, not
        // at first use.
        target.hdBanner = Utils.findRequiredViewAsType(source, R.id.huodong_detail_banner, "field 'hdBanner'", BGABanner.class);
        target.hdllSponsor = Utils.findRequiredViewAsType(source, R.id.huodong_detail_ll_sponsor, "field 'hdllSponsor'", LinearLayout.class);
        target.hdSponsor = Utils.findRequiredViewAsType(source, R.id.huodong_detail_sponsor, "field 'hdSponsor'", TextView.class);
        target.hdHeader = Utils.findRequiredViewAsType(source, R.id.huodong_detail_header, "field 'hdHeader'", CircleImageView.class);
        target.hdAttention = Utils.findRequiredViewAsType(source, R.id.huodong_detail_attention, "field 'hdAttention'", ImageView.class);
        target.hdDetailTitle = Utils.findRequiredViewAsType(source, R.id.activity_detail_title, "field 'hdDetailTitle'", TextView.class);
        target.hdDetailTime = Utils.findRequiredViewAsType(source, R.id.huodong_detail_time, "field 'hdDetailTime'", TextView.class);
        target.hdDetailLocation = Utils.findRequiredViewAsType(source, R.id.huodong_detail_location, "field 'hdDetailLocation'", TextView.class);
        target.hdDetailSignUpNum = Utils.findRequiredViewAsType(source, R.id.huodong_detail_signup_num, "field 'hdDetailSignUpNum'", TextView.class);
        target.hdDetailPayment = Utils.findRequiredViewAsType(source, R.id.huodong_detail_payment, "field 'hdDetailPayment'", TextView.class);
        target.hdWebView = Utils.findRequiredViewAsType(source, R.id.huodong_detail_web, "field 'hdWebView'", ShowImageWebView.class);
        // Looked up with findRequiredView, as a plain View with no type check. mToolbarUnderLine
        // and mLoadingBackground are bound the same way.
        target.splitView = Utils.findRequiredView(source, R.id.bottom_split, "field 'splitView'");
        target.llBottomMenu = Utils.findRequiredViewAsType(source, R.id.ll_bottom_menu, "field 'llBottomMenu'", LinearLayout.class);
        target.hdDetailConsult = Utils.findRequiredViewAsType(source, R.id.huodong_detail_consult, "field 'hdDetailConsult'", TextView.class);
        target.hdDetailLike = Utils.findRequiredViewAsType(source, R.id.huodong_detail_like, "field 'hdDetailLike'", ImageView.class);
        target.tvIsFollowed = Utils.findRequiredViewAsType(source, R.id.tv_is_followed, "field 'tvIsFollowed'", TextView.class);
        target.hdDetailComment = Utils.findRequiredViewAsType(source, R.id.huodong_detail_comment, "field 'hdDetailComment'", TextView.class);
        target.hdDetailSign = Utils.findRequiredViewAsType(source, R.id.huodong_detail_sign, "field 'hdDetailSign'", TextView.class);
        // The class passed must match the view the layout actually inflates under this id, or the
        // type check throws.
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.tsv_scroll_view, "field 'mScrollView'", TranslucentScrollView.class);
        target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar_active, "field 'mToolBar'", Toolbar.class);
        target.mToolbarBack = Utils.findRequiredViewAsType(source, R.id.toolbar_iv_back, "field 'mToolbarBack'", ImageView.class);
        target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_tv_title, "field 'mToolbarTitle'", TextView.class);
        target.mToolBarShare = Utils.findRequiredViewAsType(source, R.id.toolbar_iv_share, "field 'mToolBarShare'", ImageView.class);
        target.mToolbarUnderLine = Utils.findRequiredView(source, R.id.toolbar_underline, "field 'mToolbarUnderLine'");
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.huodong_detail_recycler, "field 'mRecyclerView'", RecyclerView.class);
        target.mLlComment = Utils.findRequiredViewAsType(source, R.id.huodong_detail_ll_comment, "field 'mLlComment'", LinearLayout.class);
        target.mCommentEdit = Utils.findRequiredViewAsType(source, R.id.huodong_detail_edit, "field 'mCommentEdit'", EditText.class);
        target.mCommentSend = Utils.findRequiredViewAsType(source, R.id.huodong_detail_send, "field 'mCommentSend'", TextView.class);
        target.huodongComment = Utils.findRequiredViewAsType(source, R.id.huodong_comment, "field 'huodongComment'", TextView.class);
        target.detailTime = Utils.findRequiredViewAsType(source, R.id.detail_time, "field 'detailTime'", TextView.class);
        target.detailView = Utils.findRequiredViewAsType(source, R.id.detail_view, "field 'detailView'", TextView.class);
        target.detailShare = Utils.findRequiredViewAsType(source, R.id.detail_share, "field 'detailShare'", TextView.class);
        target.detailTel = Utils.findRequiredViewAsType(source, R.id.huodong_detail_tel, "field 'detailTel'", TextView.class);
        target.detailPraise = Utils.findRequiredViewAsType(source, R.id.detail_praise, "field 'detailPraise'", TextView.class);
        // Adding a bound field to the activity needs both a lookup here and a matching null
        // assignment in unbind, or the field keeps its view after unbind.
        target.mLoadingBackground = Utils.findRequiredView(source, R.id.loading_background, "field 'mLoadingBackground'");
    }

    /**
     * Subclasses that override unbind must call this so these fields are still cleared.
     */
    @Override
    @CallSuper
    public void unbind() {
        HuoDongDetailActivity target = this.target;
        // Throws IllegalStateException on a second call, because target was already set to null by
        // the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops the activity's references to its views; any code that reads
        // these fields after unbind sees null.
        target.hdBanner = null;
        target.hdllSponsor = null;
        target.hdSponsor = null;
        target.hdHeader = null;
        target.hdAttention = null;
        target.hdDetailTitle = null;
        target.hdDetailTime = null;
        target.hdDetailLocation = null;
        target.hdDetailSignUpNum = null;
        target.hdDetailPayment = null;
        target.hdWebView = null;
        target.splitView = null;
        target.llBottomMenu = null;
        target.hdDetailConsult = null;
        target.hdDetailLike = null;
        target.tvIsFollowed = null;
        target.hdDetailComment = null;
        target.hdDetailSign = null;
        target.mScrollView = null;
        target.mToolBar = null;
        target.mToolbarBack = null;
        target.mToolbarTitle = null;
        target.mToolBarShare = null;
        target.mToolbarUnderLine = null;
        target.mRecyclerView = null;
        target.mLlComment = null;
        target.mCommentEdit = null;
        target.mCommentSend = null;
        target.huodongComment = null;
        target.detailTime = null;
        target.detailView = null;
        target.detailShare = null;
        target.detailTel = null;
        target.detailPraise = null;
        target.mLoadingBackground = null;
    }
}
