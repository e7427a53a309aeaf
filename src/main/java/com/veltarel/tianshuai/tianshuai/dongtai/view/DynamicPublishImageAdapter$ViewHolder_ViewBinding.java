/*
 * Implements Unbinder for the adapter's ViewHolder. The constructor finds the delete and image
 * views in the item view and stores them in the holder's fields, and unbind clears those fields
 * exactly once.
 */
package com.veltarel.tianshuai.tianshuai.dongtai.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltarel.tianshuai.tianshuai.R;

public class DynamicPublishImageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DynamicPublishImageAdapter.ViewHolder target;

  @UiThread
  public DynamicPublishImageAdapter$ViewHolder_ViewBinding(DynamicPublishImageAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'mDelete'", ImageView.class);
    target.mImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'mImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicPublishImageAdapter.ViewHolder target = this.target;
    // A second unbind call throws, because the first one sets target to null. The holder's fields
    // are cleared after that reference is dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDelete = null;
    target.mImage = null;
  }
}
