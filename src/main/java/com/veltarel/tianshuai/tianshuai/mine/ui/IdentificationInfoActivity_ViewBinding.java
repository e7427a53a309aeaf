/*
 * Binds the eleven view fields of an IdentificationInfoActivity, covering the toolbar, labels,
 * text rows, two image buttons and the preview container, to views looked up by id in a source
 * view. unbind nulls all of them again. The single-argument constructor searches the activity's
 * whole decor view. Each lookup is cast to the field's declared class, so the layout must provide
 * every id with a matching widget type.
 */
package com.veltarel.tianshuai.tianshuai.mine.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltarel.tianshuai.tianshuai.R;
import com.veltarel.tianshuai.tianshuai.widget.CircleImageView;

public class IdentificationInfoActivity_ViewBinding implements Unbinder {
  private IdentificationInfoActivity target;

  @UiThread
  public IdentificationInfoActivity_ViewBinding(IdentificationInfoActivity target) {
    // The decor view is the root of the whole window, so views anywhere in the activity's layout,
    // the toolbar included, can be found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IdentificationInfoActivity_ViewBinding(IdentificationInfoActivity target, View source) {
    this.target = target;

    // The organization rows are bound even though initPresenter hides them for personal records,
    // so both ids must still exist in the layout.
    target.mRlOrganizationTel = Utils.findRequiredViewAsType(source, R.id.rl_organization_tel, "field 'mRlOrganizationTel'", RelativeLayout.class);
    target.mRlOrganizationName = Utils.findRequiredViewAsType(source, R.id.rl_organization_name, "field 'mRlOrganizationName'", RelativeLayout.class);
    target.mToolbarIvBack = Utils.findRequiredViewAsType(source, R.id.toolbar_iv_back, "field 'mToolbarIvBack'", ImageView.class);
    target.mToolbarTvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_tv_title, "field 'mToolbarTvTitle'", TextView.class);
    target.mLabel1 = Utils.findRequiredViewAsType(source, R.id.label_1, "field 'mLabel1'", TextView.class);
    target.mEtUnitName = Utils.findRequiredViewAsType(source, R.id.et_unit_name, "field 'mEtUnitName'", TextView.class);
    target.mEtUserName = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'mEtUserName'", TextView.class);
    target.mEtUserTel = Utils.findRequiredViewAsType(source, R.id.et_user_tel, "field 'mEtUserTel'", TextView.class);
    // The two image buttons are bound as CircleImageView, so their ids must refer to that widget
    // class in the layout.
    target.mBtnViewIdCard = Utils.findRequiredViewAsType(source, R.id.btn_view_id_card, "field 'mBtnViewIdCard'", CircleImageView.class);
    target.mBtnViewCertificate = Utils.findRequiredViewAsType(source, R.id.btn_view_certificate, "field 'mBtnViewCertificate'", CircleImageView.class);
    // The container bound here is the same id the activity adds preview fragments to.
    target.mFragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'mFragmentContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IdentificationInfoActivity target = this.target;
    // Because target was cleared on the first call, any repeat unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these nulls, listeners or callbacks still running in IdentificationInfoActivity would
    // find null views.
    target.mRlOrganizationTel = null;
    target.mRlOrganizationName = null;
    target.mToolbarIvBack = null;
    target.mToolbarTvTitle = null;
    target.mLabel1 = null;
    target.mEtUnitName = null;
    target.mEtUserName = null;
    target.mEtUserTel = null;
    target.mBtnViewIdCard = null;
    target.mBtnViewCertificate = null;
    target.mFragmentContainer = null;
  }
}
