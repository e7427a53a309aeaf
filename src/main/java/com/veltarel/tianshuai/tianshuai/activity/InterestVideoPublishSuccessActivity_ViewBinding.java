/*
 * Butter Knife binding for InterestVideoPublishSuccessActivity: it finds the toolbar back icon and
 * title by id and stores them in the activity's fields, and unbind sets them back to null. The
 * one-argument constructor searches the window's decor view.
 */
package com.veltarel.tianshuai.tianshuai.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltarel.tianshuai.tianshuai.R;

public class InterestVideoPublishSuccessActivity_ViewBinding implements Unbinder {
  private InterestVideoPublishSuccessActivity target;

  @UiThread
  public InterestVideoPublishSuccessActivity_ViewBinding(
      InterestVideoPublishSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InterestVideoPublishSuccessActivity_ViewBinding(InterestVideoPublishSuccessActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field name in its message if the id is absent
    // or the view is not of the requested type.
    target.mToolbarIvBack = Utils.findRequiredViewAsType(source, R.id.toolbar_iv_back, "field 'mToolbarIvBack'", ImageView.class);
    target.mToolbarTvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_tv_title, "field 'mToolbarTvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InterestVideoPublishSuccessActivity target = this.target;
    // unbind works only once, because a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarIvBack = null;
    target.mToolbarTvTitle = null;
  }
}
