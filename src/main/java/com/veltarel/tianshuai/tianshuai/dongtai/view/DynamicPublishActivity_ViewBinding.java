/*
 * Connects the activity's view fields to their views. The constructor looks up each id inside a
 * source view (the window's decor view by default), casts it, and assigns it to the field. unbind
 * nulls every field and clears target, so a second unbind throws.
 */
package com.veltarel.tianshuai.tianshuai.dongtai.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltarel.tianshuai.tianshuai.R;

public class DynamicPublishActivity_ViewBinding implements Unbinder {
  private DynamicPublishActivity target;

  @UiThread
  public DynamicPublishActivity_ViewBinding(DynamicPublishActivity target) {
    // The decor view only holds these ids after the activity's content view is set, so binding
    // must happen after that.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DynamicPublishActivity_ViewBinding(DynamicPublishActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has a different type. The
    // field name in the message identifies which one failed.
    target.titleBack = Utils.findRequiredViewAsType(source, R.id.toolbar_iv_back, "field 'titleBack'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.toolbar_tv_title, "field 'titleText'", TextView.class);
    target.centerTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_center_title, "field 'centerTitle'", TextView.class);
    target.ivTitlePublish = Utils.findRequiredViewAsType(source, R.id.toolbar_iv_publish, "field 'ivTitlePublish'", ImageView.class);
    target.btnTitlePublish = Utils.findRequiredViewAsType(source, R.id.toolbar_btn_publish, "field 'btnTitlePublish'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.dynamicContent = Utils.findRequiredViewAsType(source, R.id.edit_dynamic_publish, "field 'dynamicContent'", EditText.class);
    target.textNum = Utils.findRequiredViewAsType(source, R.id.text_num, "field 'textNum'", TextView.class);
    target.mList = Utils.findRequiredViewAsType(source, R.id.rv_images_list, "field 'mList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicPublishActivity target = this.target;
    // target is cleared before the fields, so a repeated call fails here instead of clearing them
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBack = null;
    target.titleText = null;
    target.centerTitle = null;
    target.ivTitlePublish = null;
    target.btnTitlePublish = null;
    target.toolbar = null;
    target.dynamicContent = null;
    target.textNum = null;
    target.mList = null;
  }
}
