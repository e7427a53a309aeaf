/*
 * Fills DiscoveryPublishActivity's @BindView fields for ButterKnife, which reaches this class when
 * init calls ButterKnife.bind. The constructor looks each id up under the source view and casts it
 * to the field's type, and unbind, called from the activity's onDestroy, nulls every field again.
 * A binding can be cleared only once.
 */
package com.veltarel.tianshuai.tianshuai.freshnews;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltarel.tianshuai.tianshuai.R;

import jp.wasabeef.richeditor.RichEditor;

public class DiscoveryPublishActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the binding as already
   * cleared.
   */
  private DiscoveryPublishActivity target;

  @UiThread
  public DiscoveryPublishActivity_ViewBinding(DiscoveryPublishActivity target) {
    // Activity form: searches the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DiscoveryPublishActivity_ViewBinding(DiscoveryPublishActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, naming the field in the message, so a layout change fails at bind time rather than
    // later.
    target.mEditor = Utils.findRequiredViewAsType(source, R.id.rich_editor, "field 'mEditor'", RichEditor.class);
    target.mToolbarPublish = Utils.findRequiredViewAsType(source, R.id.toolbar_btn_publish, "field 'mToolbarPublish'", TextView.class);
    target.mToolbarIvBack = Utils.findRequiredViewAsType(source, R.id.toolbar_iv_back, "field 'mToolbarIvBack'", ImageView.class);
    target.mToolbarTvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_tv_title, "field 'mToolbarTvTitle'", TextView.class);
    target.mDiscoveryPublishTitle = Utils.findRequiredViewAsType(source, R.id.discovery_publish_title, "field 'mDiscoveryPublishTitle'", EditText.class);
    target.mBtnFontType = Utils.findRequiredViewAsType(source, R.id.btn_font_type, "field 'mBtnFontType'", ImageButton.class);
    target.mBtnFontColor = Utils.findRequiredViewAsType(source, R.id.btn_font_color, "field 'mBtnFontColor'", ImageButton.class);
    target.mBtnAddImg = Utils.findRequiredViewAsType(source, R.id.btn_add_img, "field 'mBtnAddImg'", ImageButton.class);
    target.mToolbarPreview = Utils.findRequiredViewAsType(source, R.id.toolbar_preview, "field 'mToolbarPreview'", TextView.class);
    target.mBtnFontH1 = Utils.findRequiredViewAsType(source, R.id.btn_font_h1, "field 'mBtnFontH1'", ImageButton.class);
    target.mBtnFontH2 = Utils.findRequiredViewAsType(source, R.id.btn_font_h2, "field 'mBtnFontH2'", ImageButton.class);
    target.mBtnFontH3 = Utils.findRequiredViewAsType(source, R.id.btn_font_h3, "field 'mBtnFontH3'", ImageButton.class);
    target.mBottomMenu = Utils.findRequiredViewAsType(source, R.id.menu_container, "field 'mBottomMenu'", HorizontalScrollView.class);
    target.mBtnFontH4 = Utils.findRequiredViewAsType(source, R.id.btn_font_h4, "field 'mBtnFontH4'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscoveryPublishActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding drops its reference to the activity.
    this.target = null;

    target.mEditor = null;
    target.mToolbarPublish = null;
    target.mToolbarIvBack = null;
    target.mToolbarTvTitle = null;
    target.mDiscoveryPublishTitle = null;
    target.mBtnFontType = null;
    target.mBtnFontColor = null;
    target.mBtnAddImg = null;
    target.mToolbarPreview = null;
    target.mBtnFontH1 = null;
    target.mBtnFontH2 = null;
    target.mBtnFontH3 = null;
    target.mBottomMenu = null;
    target.mBtnFontH4 = null;
  }
}
