/*
 * Binds the preview activity's seventeen view fields, including the cover frame and the detail web
 * view, to views found by id under a root view, and clears them all again on unbind.
 */
package com.veltarel.tianshuai.tianshuai.huodong;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltarel.tianshuai.tianshuai.R;
import com.veltarel.tianshuai.tianshuai.widget.CircleImageView;
import com.veltarel.tianshuai.tianshuai.widget.ShowImageWebView;

public class HuoDongPreviewActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null afterwards marks the binding as already
   * released.
   */
  private HuoDongPreviewActivity target;

  @UiThread
  public HuoDongPreviewActivity_ViewBinding(HuoDongPreviewActivity target) {
    // Searches the window's decor view, so the activity's layout must be inflated before this
    // binding is created.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HuoDongPreviewActivity_ViewBinding(HuoDongPreviewActivity target, View source) {
    this.target = target;

    // Every lookup is required: a missing id or a view of another class throws at bind time with
    // the field name, before init can touch the view.
    target.toolbarIvBack = Utils.findRequiredViewAsType(source, R.id.toolbar_iv_back, "field 'toolbarIvBack'", ImageView.class);
    target.toolbarTvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_tv_title, "field 'toolbarTvTitle'", TextView.class);
    // Bound as FrameLayout, but the activity also casts its layout params to LinearLayout params,
    // so in the layout this frame must stay inside a LinearLayout.
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.framelayout, "field 'frameLayout'", FrameLayout.class);
    target.huodongDetailCover = Utils.findRequiredViewAsType(source, R.id.huodong_detail_cover, "field 'huodongDetailCover'", ImageView.class);
    target.huodongDetailHeader = Utils.findRequiredViewAsType(source, R.id.huodong_detail_header, "field 'huodongDetailHeader'", CircleImageView.class);
    target.huodongDetailSponsor = Utils.findRequiredViewAsType(source, R.id.huodong_detail_sponsor, "field 'huodongDetailSponsor'", TextView.class);
    target.activityDetailTitle = Utils.findRequiredViewAsType(source, R.id.activity_detail_title, "field 'activityDetailTitle'", TextView.class);
    target.detailTime = Utils.findRequiredViewAsType(source, R.id.detail_time, "field 'detailTime'", TextView.class);
    target.detailView = Utils.findRequiredViewAsType(source, R.id.detail_view, "field 'detailView'", TextView.class);
    target.detailShare = Utils.findRequiredViewAsType(source, R.id.detail_share, "field 'detailShare'", TextView.class);
    target.detailPraise = Utils.findRequiredViewAsType(source, R.id.detail_praise, "field 'detailPraise'", TextView.class);
    target.huodongDetailTime = Utils.findRequiredViewAsType(source, R.id.huodong_detail_time, "field 'huodongDetailTime'", TextView.class);
    target.huodongDetailLocation = Utils.findRequiredViewAsType(source, R.id.huodong_detail_location, "field 'huodongDetailLocation'", TextView.class);
    target.huodongDetailSignupNum = Utils.findRequiredViewAsType(source, R.id.huodong_detail_signup_num, "field 'huodongDetailSignupNum'", TextView.class);
    target.huodongDetailTel = Utils.findRequiredViewAsType(source, R.id.huodong_detail_tel, "field 'huodongDetailTel'", TextView.class);
    target.huodongDetailPayment = Utils.findRequiredViewAsType(source, R.id.huodong_detail_payment, "field 'huodongDetailPayment'", TextView.class);
    // Bound as ShowImageWebView, so the layout must declare that class or a subclass of it for
    // this id.
    target.huodongDetailWeb = Utils.findRequiredViewAsType(source, R.id.huodong_detail_web, "field 'huodongDetailWeb'", ShowImageWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HuoDongPreviewActivity target = this.target;
    // Calling unbind twice throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views, so the activity holds none
    // of them after unbinding.
    target.toolbarIvBack = null;
    target.toolbarTvTitle = null;
    target.frameLayout = null;
    target.huodongDetailCover = null;
    target.huodongDetailHeader = null;
    target.huodongDetailSponsor = null;
    target.activityDetailTitle = null;
    target.detailTime = null;
    target.detailView = null;
    target.detailShare = null;
    target.detailPraise = null;
    target.huodongDetailTime = null;
    target.huodongDetailLocation = null;
    target.huodongDetailSignupNum = null;
    target.huodongDetailTel = null;
    target.huodongDetailPayment = null;
    target.huodongDetailWeb = null;
  }
}
