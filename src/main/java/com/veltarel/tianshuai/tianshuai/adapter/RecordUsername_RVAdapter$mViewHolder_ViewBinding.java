/*
 * Connects the username text and delete icon of a RecordUsername_RVAdapter.mViewHolder to their
 * views in a row, and clears them again in unbind().
 */
package com.veltarel.tianshuai.tianshuai.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltarel.tianshuai.tianshuai.R;

public class RecordUsername_RVAdapter$mViewHolder_ViewBinding implements Unbinder {
  private RecordUsername_RVAdapter.mViewHolder target;

  @UiThread
  public RecordUsername_RVAdapter$mViewHolder_ViewBinding(RecordUsername_RVAdapter.mViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a wrong view class fails here, and the quoted field name appears in the
    // error.
    target.tvLoginUsername = Utils.findRequiredViewAsType(source, R.id.tv_login_username, "field 'tvLoginUsername'", TextView.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordUsername_RVAdapter.mViewHolder target = this.target;
    // Clearing target first makes any repeated unbind() throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLoginUsername = null;
    target.ivDelete = null;
  }
}
