/*
 * Connects InterestPublishActivity's @BindView fields to the views in its layout. The two-argument
 * constructor looks up each id in the source view, checks that it is present and of the declared
 * type, and assigns it to the matching field. The one-argument form uses the activity window's
 * decor view as that source, so the activity's content must already be set. unbind clears every
 * field and the target reference; because the target is nulled first, a second call throws
 * IllegalStateException.
 */
package com.veltarel.tianshuai.tianshuai.interest;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltarel.tianshuai.tianshuai.R;
import com.veltarel.tianshuai.tianshuai.widget.RoundAngleImageView;

public class InterestPublishActivity_ViewBinding implements Unbinder {
  private InterestPublishActivity target;

  @UiThread
  public InterestPublishActivity_ViewBinding(InterestPublishActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InterestPublishActivity_ViewBinding(InterestPublishActivity target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing from the layout or the view is of a different class;
    // the quoted field name identifies the failing binding in that error.
    target.mRaiCover = Utils.findRequiredViewAsType(source, R.id.rai_cover, "field 'mRaiCover'", RoundAngleImageView.class);
    target.mToolbarIvBack = Utils.findRequiredViewAsType(source, R.id.toolbar_iv_back, "field 'mToolbarIvBack'", ImageView.class);
    target.mToolbarTvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_tv_title, "field 'mToolbarTvTitle'", TextView.class);
    target.mTvCategory = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'mTvCategory'", TextView.class);
    target.mToolbarBtnPublish = Utils.findRequiredViewAsType(source, R.id.toolbar_btn_publish, "field 'mToolbarBtnPublish'", TextView.class);
    target.mBtnSelectCover = Utils.findRequiredViewAsType(source, R.id.btn_select_cover, "field 'mBtnSelectCover'", Button.class);
    target.mRlCoverContainer = Utils.findRequiredViewAsType(source, R.id.rl_cover_container, "field 'mRlCoverContainer'", RelativeLayout.class);
    target.mEtVideoUrl = Utils.findRequiredViewAsType(source, R.id.et_video_url, "field 'mEtVideoUrl'", EditText.class);
    target.mEtVideoTitle = Utils.findRequiredViewAsType(source, R.id.et_video_title, "field 'mEtVideoTitle'", EditText.class);
    target.mRlCategoriesContainer = Utils.findRequiredViewAsType(source, R.id.rl_categories_container, "field 'mRlCategoriesContainer'", RelativeLayout.class);
    target.mEtVideoDescribe = Utils.findRequiredViewAsType(source, R.id.et_video_describe, "field 'mEtVideoDescribe'", EditText.class);
    target.mBtnHelp = Utils.findRequiredViewAsType(source, R.id.btn_help, "field 'mBtnHelp'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InterestPublishActivity target = this.target;
    // Clearing target before nulling the fields is what makes a second unbind fail instead of
    // silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRaiCover = null;
    target.mToolbarIvBack = null;
    target.mToolbarTvTitle = null;
    target.mTvCategory = null;
    target.mToolbarBtnPublish = null;
    target.mBtnSelectCover = null;
    target.mRlCoverContainer = null;
    target.mEtVideoUrl = null;
    target.mEtVideoTitle = null;
    target.mRlCategoriesContainer = null;
    target.mEtVideoDescribe = null;
    target.mBtnHelp = null;
  }
}
