/*
 * Fills ActiveReviewActivity's two bound fields with views looked up by id, and nulls them again
 * on unbind. The one-argument constructor searches the whole window through its decor view.
 */
package com.veltarel.tianshuai.tianshuai.message.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltarel.tianshuai.tianshuai.R;

public class ActiveReviewActivity_ViewBinding implements Unbinder {
  private ActiveReviewActivity target;

  @UiThread
  public ActiveReviewActivity_ViewBinding(ActiveReviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActiveReviewActivity_ViewBinding(ActiveReviewActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted field name goes into that error.
    target.ivToolbarBack = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_back, "field 'ivToolbarBack'", ImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rcv_review, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActiveReviewActivity target = this.target;
    // target doubles as the bound flag, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivToolbarBack = null;
    target.mRecyclerView = null;
  }
}
