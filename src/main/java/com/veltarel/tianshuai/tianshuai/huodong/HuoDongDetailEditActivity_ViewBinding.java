/*
 * Binds the editor activity's eight view fields to views found by id under a root view, and clears
 * them again on unbind.
 */
package com.veltarel.tianshuai.tianshuai.huodong;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltarel.tianshuai.tianshuai.R;

import jp.wasabeef.richeditor.RichEditor;

public class HuoDongDetailEditActivity_ViewBinding implements Unbinder {
  private HuoDongDetailEditActivity target;

  @UiThread
  public HuoDongDetailEditActivity_ViewBinding(HuoDongDetailEditActivity target) {
    // Searches the window's decor view, so the activity's layout must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HuoDongDetailEditActivity_ViewBinding(HuoDongDetailEditActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is absent or the view has
    // another class, so a layout change shows up at bind time.
    target.toolbarIvBack = Utils.findRequiredViewAsType(source, R.id.toolbar_iv_back, "field 'toolbarIvBack'", ImageView.class);
    target.toolbarTvPreview = Utils.findRequiredViewAsType(source, R.id.toolbar_tv_preview, "field 'toolbarTvPreview'", TextView.class);
    target.toolbarTvPublish = Utils.findRequiredViewAsType(source, R.id.toolbar_tv_publish, "field 'toolbarTvPublish'", TextView.class);
    target.btnFontSize = Utils.findRequiredViewAsType(source, R.id.btn_font_size, "field 'btnFontSize'", ImageButton.class);
    target.btnFontType = Utils.findRequiredViewAsType(source, R.id.btn_font_type, "field 'btnFontType'", ImageButton.class);
    target.btnFontColor = Utils.findRequiredViewAsType(source, R.id.btn_font_color, "field 'btnFontColor'", ImageButton.class);
    target.btnAddImg = Utils.findRequiredViewAsType(source, R.id.btn_add_img, "field 'btnAddImg'", ImageButton.class);
    target.richEditor = Utils.findRequiredViewAsType(source, R.id.rich_editor, "field 'richEditor'", RichEditor.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HuoDongDetailEditActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views after unbinding.
    target.toolbarIvBack = null;
    target.toolbarTvPreview = null;
    target.toolbarTvPublish = null;
    target.btnFontSize = null;
    target.btnFontType = null;
    target.btnFontColor = null;
    target.btnAddImg = null;
    target.richEditor = null;
  }
}
