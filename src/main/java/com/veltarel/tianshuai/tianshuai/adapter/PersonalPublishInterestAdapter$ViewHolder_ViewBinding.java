/*
 * Connects each view field of a PersonalPublishInterestAdapter.ViewHolder to its view in the
 * inflated row, and later disconnects them. The constructor fills six fields from the row layout.
 * unbind() releases them and may be called only once.
 */
package com.veltarel.tianshuai.tianshuai.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltarel.tianshuai.tianshuai.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public class PersonalPublishInterestAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PersonalPublishInterestAdapter.ViewHolder target;

  @UiThread
  public PersonalPublishInterestAdapter$ViewHolder_ViewBinding(
      PersonalPublishInterestAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup goes by layout id and checks the view's type, failing with an exception when the
    // view is missing or of another class. The quoted text names the field in that error message,
    // so a bad id in the layout shows up when the holder is built rather than at first use.
    target.mIvCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'mIvCover'", QMUIRadiusImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvPublishTime = Utils.findRequiredViewAsType(source, R.id.tv_publish_time, "field 'mTvPublishTime'", TextView.class);
    target.mTvViewCount = Utils.findRequiredViewAsType(source, R.id.tv_view_count, "field 'mTvViewCount'", TextView.class);
    target.mTvReplyCount = Utils.findRequiredViewAsType(source, R.id.tv_reply_count, "field 'mTvReplyCount'", TextView.class);
    target.mBtnMore = Utils.findRequiredViewAsType(source, R.id.btn_more, "field 'mBtnMore'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalPublishInterestAdapter.ViewHolder target = this.target;
    // target is cleared before the fields, so a second unbind() reaches this check and throws
    // instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvCover = null;
    target.mTvTitle = null;
    target.mTvPublishTime = null;
    target.mTvViewCount = null;
    target.mTvReplyCount = null;
    target.mBtnMore = null;
  }
}
