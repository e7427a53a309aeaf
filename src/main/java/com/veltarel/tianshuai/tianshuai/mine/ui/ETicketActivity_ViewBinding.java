/*
 * Looks up each of ETicketActivity's bound view fields by id and assigns it, then clears them
 * again in unbind. The short constructor searches the window's decor view. A missing id or a view
 * of the wrong class makes the lookup throw, and the string argument names the field in that
 * error.
 */
package com.veltarel.tianshuai.tianshuai.mine.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltarel.tianshuai.tianshuai.R;

public class ETicketActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null also marks the binding as already released.
   */
  private ETicketActivity target;

  @UiThread
  public ETicketActivity_ViewBinding(ETicketActivity target) {
    // The activity's layout must already be installed on the window, or each required lookup below
    // fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ETicketActivity_ViewBinding(ETicketActivity target, View source) {
    this.target = target;

    target.mToolbarIvBack = Utils.findRequiredViewAsType(source, R.id.toolbar_iv_back, "field 'mToolbarIvBack'", ImageView.class);
    target.mRlETicket = Utils.findRequiredViewAsType(source, R.id.rl_e_ticket, "field 'mRlETicket'", RelativeLayout.class);
    target.mToolbarTvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_tv_title, "field 'mToolbarTvTitle'", TextView.class);
    target.mETicketBg = Utils.findRequiredViewAsType(source, R.id.e_ticket_bg, "field 'mETicketBg'", ImageView.class);
    target.mETicketTitle = Utils.findRequiredViewAsType(source, R.id.e_ticket_title, "field 'mETicketTitle'", TextView.class);
    target.mETicketOwner = Utils.findRequiredViewAsType(source, R.id.e_ticket_owner, "field 'mETicketOwner'", TextView.class);
    target.mETicketTime = Utils.findRequiredViewAsType(source, R.id.e_ticket_time, "field 'mETicketTime'", TextView.class);
    target.mETicketAddress = Utils.findRequiredViewAsType(source, R.id.e_ticket_address, "field 'mETicketAddress'", TextView.class);
    target.mETicketPrice = Utils.findRequiredViewAsType(source, R.id.e_ticket_price, "field 'mETicketPrice'", TextView.class);
    target.mIvQrCode = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'mIvQrCode'", ImageView.class);
    target.mTvTicketCode = Utils.findRequiredViewAsType(source, R.id.tv_ticket_code, "field 'mTvTicketCode'", TextView.class);
    target.mBtnSaveTicket = Utils.findRequiredViewAsType(source, R.id.btn_save_ticket, "field 'mBtnSaveTicket'", RelativeLayout.class);
    target.mBtnToTakePartIn = Utils.findRequiredViewAsType(source, R.id.btn_to_take_part_in, "field 'mBtnToTakePartIn'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ETicketActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field drops the activity's references to the views, so none is usable
    // afterwards.
    target.mToolbarIvBack = null;
    target.mRlETicket = null;
    target.mToolbarTvTitle = null;
    target.mETicketBg = null;
    target.mETicketTitle = null;
    target.mETicketOwner = null;
    target.mETicketTime = null;
    target.mETicketAddress = null;
    target.mETicketPrice = null;
    target.mIvQrCode = null;
    target.mTvTicketCode = null;
    target.mBtnSaveTicket = null;
    target.mBtnToTakePartIn = null;
  }
}
