/*
 * Binds the five view fields of an IdentificationActivity, the back arrow, the title and the three
 * entry rows, to views looked up by id. It also clears them again on unbind. The single-argument
 * constructor uses the activity's decor view as the search root. Each id must exist in the layout
 * with the expected widget class, or binding fails with the field's name.
 */
package com.veltarel.tianshuai.tianshuai.mine.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltarel.tianshuai.tianshuai.R;

public class IdentificationActivity_ViewBinding implements Unbinder {
  private IdentificationActivity target;

  @UiThread
  public IdentificationActivity_ViewBinding(IdentificationActivity target) {
    // Using the decor view means lookups cover the whole window, including the toolbar.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IdentificationActivity_ViewBinding(IdentificationActivity target, View source) {
    this.target = target;

    target.mToolbarIvBack = Utils.findRequiredViewAsType(source, R.id.toolbar_iv_back, "field 'mToolbarIvBack'", ImageView.class);
    target.mToolbarTvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_tv_title, "field 'mToolbarTvTitle'", TextView.class);
    target.mTvPersonalIdentification = Utils.findRequiredViewAsType(source, R.id.tv_personal_identification, "field 'mTvPersonalIdentification'", TextView.class);
    target.mTvClubIdentification = Utils.findRequiredViewAsType(source, R.id.tv_club_identification, "field 'mTvClubIdentification'", TextView.class);
    target.mTvCompanyIdentification = Utils.findRequiredViewAsType(source, R.id.tv_company_identification, "field 'mTvCompanyIdentification'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IdentificationActivity target = this.target;
    // Nulling target first makes a second unbind throw here rather than clear the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These nulls release the activity's references to its views. After this, any field access in
    // IdentificationActivity needs a rebind.
    target.mToolbarIvBack = null;
    target.mToolbarTvTitle = null;
    target.mTvPersonalIdentification = null;
    target.mTvClubIdentification = null;
    target.mTvCompanyIdentification = null;
  }
}
