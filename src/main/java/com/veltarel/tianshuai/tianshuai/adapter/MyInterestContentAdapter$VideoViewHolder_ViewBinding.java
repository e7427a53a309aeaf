/*
 * Binds the three views of a MyInterestContentAdapter.VideoViewHolder from its item view and
 * releases them again. The constructor fills the holder's fields straight away, and unbind may be
 * called only once per binding.
 */
package com.veltarel.tianshuai.tianshuai.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltarel.tianshuai.tianshuai.R;
import com.veltarel.tianshuai.tianshuai.widget.RoundAngleImageView;

public class MyInterestContentAdapter$VideoViewHolder_ViewBinding implements Unbinder {
  private MyInterestContentAdapter.VideoViewHolder target;

  @UiThread
  public MyInterestContentAdapter$VideoViewHolder_ViewBinding(
      MyInterestContentAdapter.VideoViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not of the given class,
    // naming the field in the message.
    target.mBtnDelete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'mBtnDelete'", TextView.class);
    target.mRivCover = Utils.findRequiredViewAsType(source, R.id.riv_cover, "field 'mRivCover'", RoundAngleImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyInterestContentAdapter.VideoViewHolder target = this.target;
    // Because target is nulled before the fields are cleared, a second unbind finds null here and
    // throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnDelete = null;
    target.mRivCover = null;
    target.mTvTitle = null;
  }
}
