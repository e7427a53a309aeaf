package com.veltarel.tianshuai.tianshuai.dongtai;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltarel.tianshuai.tianshuai.R;

/**
 * Looks up each view this activity binds, including textNum and toolbarIvPublish, which the
 * activity code never uses.
 */
public class DynamicForwardActivity_ViewBinding implements Unbinder {
  private DynamicForwardActivity target;

  @UiThread
  public DynamicForwardActivity_ViewBinding(DynamicForwardActivity target) {
    // Searches the entire window decor, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DynamicForwardActivity_ViewBinding(DynamicForwardActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the layout or the view has a different type.
    target.toolbarIvBack = Utils.findRequiredViewAsType(source, R.id.toolbar_iv_back, "field 'toolbarIvBack'", ImageView.class);
    target.toolbarRvBack = Utils.findRequiredViewAsType(source, R.id.toolbar_rv_back, "field 'toolbarRvBack'", RelativeLayout.class);
    target.toolbarCenterTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_center_title, "field 'toolbarCenterTitle'", TextView.class);
    target.toolbarTvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_tv_title, "field 'toolbarTvTitle'", TextView.class);
    target.toolbarIvPublish = Utils.findRequiredViewAsType(source, R.id.toolbar_iv_publish, "field 'toolbarIvPublish'", ImageView.class);
    target.toolbarBtnPublish = Utils.findRequiredViewAsType(source, R.id.toolbar_btn_publish, "field 'toolbarBtnPublish'", TextView.class);
    target.dynamicForwardContent = Utils.findRequiredViewAsType(source, R.id.dynamic_forward_content, "field 'dynamicForwardContent'", EditText.class);
    target.textNum = Utils.findRequiredViewAsType(source, R.id.text_num, "field 'textNum'", TextView.class);
    target.dynamicForwardImg = Utils.findRequiredViewAsType(source, R.id.dynamic_forward_img, "field 'dynamicForwardImg'", ImageView.class);
    target.dynamicForwardFromUser = Utils.findRequiredViewAsType(source, R.id.dynamic_forward_from_user, "field 'dynamicForwardFromUser'", TextView.class);
    target.dynamicForwardFromContent = Utils.findRequiredViewAsType(source, R.id.dynamic_forward_from_content, "field 'dynamicForwardFromContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicForwardActivity target = this.target;
    // Prevents double unbinding: the first call nulls target, so a second call fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are set back to null so the activity no longer holds these views after unbinding.
    target.toolbarIvBack = null;
    target.toolbarRvBack = null;
    target.toolbarCenterTitle = null;
    target.toolbarTvTitle = null;
    target.toolbarIvPublish = null;
    target.toolbarBtnPublish = null;
    target.dynamicForwardContent = null;
    target.textNum = null;
    target.dynamicForwardImg = null;
    target.dynamicForwardFromUser = null;
    target.dynamicForwardFromContent = null;
  }
}
