/*
 * Connects the four views of SinglePicPreviewActivity to its fields and clears them again. The
 * one-argument constructor uses the window's decor view as the search root. The two-argument
 * constructor resolves each id inside the given root. unbind resets all four fields to null.
 */
package com.veltarel.tianshuai.tianshuai.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltarel.tianshuai.tianshuai.R;
import com.veltarel.tianshuai.tianshuai.widget.ZoomImageView;

public class SinglePicPreviewActivity_ViewBinding implements Unbinder {
  private SinglePicPreviewActivity target;

  @UiThread
  public SinglePicPreviewActivity_ViewBinding(SinglePicPreviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SinglePicPreviewActivity_ViewBinding(SinglePicPreviewActivity target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws if the id is missing or the view has another
    // type, and the error names the field given in the description string.
    target.mZivImageContainer = Utils.findRequiredViewAsType(source, R.id.ziv_image_container, "field 'mZivImageContainer'", ZoomImageView.class);
    target.mToolbarNavigation = Utils.findRequiredViewAsType(source, R.id.toolbar_navigation, "field 'mToolbarNavigation'", ImageView.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SinglePicPreviewActivity target = this.target;
    // target is set to null before the fields are cleared, so a repeated unbind always fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mZivImageContainer = null;
    target.mToolbarNavigation = null;
    target.mToolbarTitle = null;
    target.mToolbar = null;
  }
}
