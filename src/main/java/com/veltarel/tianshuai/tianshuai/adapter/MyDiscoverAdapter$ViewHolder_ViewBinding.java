/*
 * Connects the four fields of a MyDiscoverAdapter.ViewHolder to the cover, title, time and delete
 * views of one row. unbind clears them again.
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

public class MyDiscoverAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyDiscoverAdapter.ViewHolder target;

  @UiThread
  public MyDiscoverAdapter$ViewHolder_ViewBinding(MyDiscoverAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the row or the view has another type, and the
    // message names the field.
    target.mIvDiscoverCover = Utils.findRequiredViewAsType(source, R.id.iv_discover_cover, "field 'mIvDiscoverCover'", ImageView.class);
    target.mTvDiscoverTitle = Utils.findRequiredViewAsType(source, R.id.tv_discover_title, "field 'mTvDiscoverTitle'", TextView.class);
    target.mTvDiscoverTime = Utils.findRequiredViewAsType(source, R.id.tv_discover_time, "field 'mTvDiscoverTime'", TextView.class);
    target.mTvDiscoverDel = Utils.findRequiredViewAsType(source, R.id.tv_discover_del, "field 'mTvDiscoverDel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyDiscoverAdapter.ViewHolder target = this.target;
    // Clearing target before the fields makes any later unbind call fail instead of repeating the
    // work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvDiscoverCover = null;
    target.mTvDiscoverTitle = null;
    target.mTvDiscoverTime = null;
    target.mTvDiscoverDel = null;
  }
}
