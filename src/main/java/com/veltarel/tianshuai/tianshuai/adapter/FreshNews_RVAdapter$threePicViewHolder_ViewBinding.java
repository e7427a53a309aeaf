/*
 * Connects the three-picture row holder to its layout: the constructor resolves each required id
 * in the row to a typed view and stores it on the holder, and unbind later nulls the holder
 * reference and each of those fields. Construction must come before unbind, and unbind works once,
 * since the cleared reference is what marks the binding as released. ButterKnife.bind in the
 * holder's constructor reaches this class through the holder's nested class name with _ViewBinding
 * appended. The ids discovery_title, discovery_like, discovery_check, tv_add_one and
 * ll_user_header are shared with the one-picture row, so both layouts must define them.
 */
package com.veltarel.tianshuai.tianshuai.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltarel.tianshuai.tianshuai.R;
import com.veltarel.tianshuai.tianshuai.widget.CircleImageView;

public class FreshNews_RVAdapter$threePicViewHolder_ViewBinding implements Unbinder {
  private FreshNews_RVAdapter.threePicViewHolder target;

  @UiThread
  public FreshNews_RVAdapter$threePicViewHolder_ViewBinding(FreshNews_RVAdapter.threePicViewHolder target,
      View source) {
    this.target = target;

    // A missing view or one of another type stops construction with an error naming the field
    // given in the string.
    target.discoveryTitle = Utils.findRequiredViewAsType(source, R.id.discovery_title, "field 'discoveryTitle'", TextView.class);
    target.discoveryCover1 = Utils.findRequiredViewAsType(source, R.id.discovery_cover1, "field 'discoveryCover1'", ImageView.class);
    target.discoveryCover2 = Utils.findRequiredViewAsType(source, R.id.discovery_cover2, "field 'discoveryCover2'", ImageView.class);
    target.discoveryCover3 = Utils.findRequiredViewAsType(source, R.id.discovery_cover3, "field 'discoveryCover3'", ImageView.class);
    target.discoveryUserHeader = Utils.findRequiredViewAsType(source, R.id.discovery_user_header, "field 'discoveryUserHeader'", CircleImageView.class);
    target.discoveryUserName = Utils.findRequiredViewAsType(source, R.id.discovery_user_name, "field 'discoveryUserName'", TextView.class);
    target.discoveryLike = Utils.findRequiredViewAsType(source, R.id.discovery_like, "field 'discoveryLike'", TextView.class);
    target.mTvAddOne = Utils.findRequiredViewAsType(source, R.id.tv_add_one, "field 'mTvAddOne'", TextView.class);
    target.discoveryCheck = Utils.findRequiredViewAsType(source, R.id.discovery_check, "field 'discoveryCheck'", TextView.class);
    // The user-header container is what the adapter later gives a click handler for opening the
    // poster's profile callback.
    target.llUserHeader = Utils.findRequiredViewAsType(source, R.id.ll_user_header, "field 'llUserHeader'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FreshNews_RVAdapter.threePicViewHolder target = this.target;
    // The null check turns a repeated unbind into an IllegalStateException rather than a silent
    // no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are released in the same order they were assigned; keep the two lists matching
    // when adding a view.
    target.discoveryTitle = null;
    target.discoveryCover1 = null;
    target.discoveryCover2 = null;
    target.discoveryCover3 = null;
    target.discoveryUserHeader = null;
    target.discoveryUserName = null;
    target.discoveryLike = null;
    target.mTvAddOne = null;
    target.discoveryCheck = null;
    target.llUserHeader = null;
  }
}
