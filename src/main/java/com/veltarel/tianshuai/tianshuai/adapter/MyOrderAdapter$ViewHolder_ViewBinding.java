/*
 * Binds the fourteen annotated views of a MyOrderAdapter.ViewHolder from its item view and
 * releases them again. The constructor fills the holder's fields in one pass, and unbind clears
 * them and may run only once. The holder's mItem is not touched here; the holder's own constructor
 * sets it.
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
import com.veltarel.tianshuai.tianshuai.widget.CircleImageView;

public class MyOrderAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyOrderAdapter.ViewHolder target;

  @UiThread
  public MyOrderAdapter$ViewHolder_ViewBinding(MyOrderAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view has another class,
    // so item_order_normal must contain all fourteen ids.
    target.mCivUserAvatar = Utils.findRequiredViewAsType(source, R.id.civ_user_avatar, "field 'mCivUserAvatar'", CircleImageView.class);
    target.mTxtUserName = Utils.findRequiredViewAsType(source, R.id.txt_user_name, "field 'mTxtUserName'", TextView.class);
    target.mTxtOrderState = Utils.findRequiredViewAsType(source, R.id.txt_order_state, "field 'mTxtOrderState'", TextView.class);
    target.mIvOrderCover = Utils.findRequiredViewAsType(source, R.id.iv_order_cover, "field 'mIvOrderCover'", ImageView.class);
    target.mTxtOrderTitle = Utils.findRequiredViewAsType(source, R.id.txt_order_title, "field 'mTxtOrderTitle'", TextView.class);
    target.mTxtOrderTime = Utils.findRequiredViewAsType(source, R.id.txt_order_time, "field 'mTxtOrderTime'", TextView.class);
    target.mTxtOrderAddress = Utils.findRequiredViewAsType(source, R.id.txt_order_address, "field 'mTxtOrderAddress'", TextView.class);
    target.mTxtOrderPrice = Utils.findRequiredViewAsType(source, R.id.txt_order_price, "field 'mTxtOrderPrice'", TextView.class);
    target.mTxtOrderTicketType = Utils.findRequiredViewAsType(source, R.id.txt_order_ticket_type, "field 'mTxtOrderTicketType'", TextView.class);
    target.mTxtOrderNum = Utils.findRequiredViewAsType(source, R.id.txt_order_num, "field 'mTxtOrderNum'", TextView.class);
    target.mTxtOrderTotalPrice = Utils.findRequiredViewAsType(source, R.id.txt_order_total_price, "field 'mTxtOrderTotalPrice'", TextView.class);
    target.mTxtOrderCancel = Utils.findRequiredViewAsType(source, R.id.txt_order_cancel, "field 'mTxtOrderCancel'", TextView.class);
    target.mTxtOrderPreview = Utils.findRequiredViewAsType(source, R.id.txt_order_preview, "field 'mTxtOrderPreview'", TextView.class);
    target.mTxtOrderDelete = Utils.findRequiredViewAsType(source, R.id.txt_order_delete, "field 'mTxtOrderDelete'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyOrderAdapter.ViewHolder target = this.target;
    // A second call finds target already null and throws, because target is cleared before the
    // fields are.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the holder's references to the views so the holder no longer keeps
    // the layout reachable.
    target.mCivUserAvatar = null;
    target.mTxtUserName = null;
    target.mTxtOrderState = null;
    target.mIvOrderCover = null;
    target.mTxtOrderTitle = null;
    target.mTxtOrderTime = null;
    target.mTxtOrderAddress = null;
    target.mTxtOrderPrice = null;
    target.mTxtOrderTicketType = null;
    target.mTxtOrderNum = null;
    target.mTxtOrderTotalPrice = null;
    target.mTxtOrderCancel = null;
    target.mTxtOrderPreview = null;
    target.mTxtOrderDelete = null;
  }
}
