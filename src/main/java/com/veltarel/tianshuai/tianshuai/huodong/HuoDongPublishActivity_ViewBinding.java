/*
 * Binds the publish activity's views to its fields and clears them again. The constructor looks up
 * each view id in a source view and casts it to the field's widget type, and unbind nulls the same
 * fields. The one-argument constructor uses the activity window's decor view as the source, so the
 * layout must already be set. Each binding object can be unbound only once, because unbind clears
 * the stored target and throws on a second call.
 */
package com.veltarel.tianshuai.tianshuai.huodong;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltarel.tianshuai.tianshuai.R;

public class HuoDongPublishActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. It is set to null by unbind, and that null is how a
   * repeated unbind is detected.
   */
  private HuoDongPublishActivity target;

  @UiThread
  public HuoDongPublishActivity_ViewBinding(HuoDongPublishActivity target) {
    // Delegates with the decor view, so every id below is searched in the whole window hierarchy.
    // Call this only after the content view is set, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HuoDongPublishActivity_ViewBinding(HuoDongPublishActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class. The quoted field text names the field in that error message.
    target.toolbarIvBack = Utils.findRequiredViewAsType(source, R.id.toolbar_iv_back, "field 'toolbarIvBack'", ImageView.class);
    target.toolbarTvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_tv_title, "field 'toolbarTvTitle'", TextView.class);
    // toolbarTvReview is taken from the id toolbar_tv_publish, while tvPublish at the end uses the
    // separate id tv_publish.
    target.toolbarTvReview = Utils.findRequiredViewAsType(source, R.id.toolbar_tv_publish, "field 'toolbarTvReview'", TextView.class);
    target.rvHuodongType = Utils.findRequiredViewAsType(source, R.id.rv_huodong_type, "field 'rvHuodongType'", RelativeLayout.class);
    target.tvHuodongType = Utils.findRequiredViewAsType(source, R.id.tv_huodong_type, "field 'tvHuodongType'", TextView.class);
    target.etHuodongPrice = Utils.findRequiredViewAsType(source, R.id.et_huodong_price, "field 'etHuodongPrice'", EditText.class);
    target.etTicketNum = Utils.findRequiredViewAsType(source, R.id.et_ticket_num, "field 'etTicketNum'", EditText.class);
    // beginTime and endTime hold the row containers with rv_ ids, and tvBeginTime and tvEndTime
    // hold the text views with tv_ ids.
    target.beginTime = Utils.findRequiredViewAsType(source, R.id.rv_begin_time, "field 'beginTime'", RelativeLayout.class);
    target.tvBeginTime = Utils.findRequiredViewAsType(source, R.id.tv_begin_time, "field 'tvBeginTime'", TextView.class);
    target.endTime = Utils.findRequiredViewAsType(source, R.id.rv_end_time, "field 'endTime'", RelativeLayout.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.huodongSite = Utils.findRequiredViewAsType(source, R.id.et_huodong_site, "field 'huodongSite'", EditText.class);
    target.huodongSponsor = Utils.findRequiredViewAsType(source, R.id.et_huodong_sponsor, "field 'huodongSponsor'", EditText.class);
    target.sponsorTel = Utils.findRequiredViewAsType(source, R.id.et_sponsor_tel, "field 'sponsorTel'", EditText.class);
    target.tvBookingWay = Utils.findRequiredViewAsType(source, R.id.tv_huodong_way, "field 'tvBookingWay'", TextView.class);
    target.rvBookingUrl = Utils.findRequiredViewAsType(source, R.id.rv_booking_url, "field 'rvBookingUrl'", RelativeLayout.class);
    target.etBookingUrl = Utils.findRequiredViewAsType(source, R.id.et_booking_url, "field 'etBookingUrl'", EditText.class);
    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelect'", ImageView.class);
    target.activeTitle = Utils.findRequiredViewAsType(source, R.id.tv_active_title, "field 'activeTitle'", TextView.class);
    target.uploadCover = Utils.findRequiredViewAsType(source, R.id.tv_upload_cover, "field 'uploadCover'", TextView.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.framelayout, "field 'frameLayout'", FrameLayout.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.tvPublish = Utils.findRequiredViewAsType(source, R.id.tv_publish, "field 'tvPublish'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the stored target can be cleared before the activity's fields are
    // nulled through the local.
    HuoDongPublishActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to the views. Any code that reads these
    // fields after unbind gets null.
    target.toolbarIvBack = null;
    target.toolbarTvTitle = null;
    target.toolbarTvReview = null;
    target.rvHuodongType = null;
    target.tvHuodongType = null;
    target.etHuodongPrice = null;
    target.etTicketNum = null;
    target.beginTime = null;
    target.tvBeginTime = null;
    target.endTime = null;
    target.tvEndTime = null;
    target.huodongSite = null;
    target.huodongSponsor = null;
    target.sponsorTel = null;
    target.tvBookingWay = null;
    target.rvBookingUrl = null;
    target.etBookingUrl = null;
    target.ivSelect = null;
    target.activeTitle = null;
    target.uploadCover = null;
    target.frameLayout = null;
    target.ivCover = null;
    target.tvPublish = null;
  }
}
