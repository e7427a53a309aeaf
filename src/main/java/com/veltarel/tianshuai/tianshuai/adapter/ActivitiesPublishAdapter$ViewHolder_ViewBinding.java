/*
 * Binds the five view fields of an activity-row holder to the views with matching ids inside the
 * row, and clears them again on unbind. The constructor looks up each id under the source view and
 * fails if the id is missing or the view has the wrong type. unbind may run only once, because it
 * clears the held target on the first call.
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

public class ActivitiesPublishAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ActivitiesPublishAdapter.ViewHolder target;

  @UiThread
  public ActivitiesPublishAdapter$ViewHolder_ViewBinding(ActivitiesPublishAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mState = Utils.findRequiredViewAsType(source, R.id.tv_activity_state, "field 'mState'", TextView.class);
    target.mCover = Utils.findRequiredViewAsType(source, R.id.iv_activity_cover, "field 'mCover'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_activity_title, "field 'mTitle'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.tv_activity_time, "field 'mTime'", TextView.class);
    target.mLocation = Utils.findRequiredViewAsType(source, R.id.tv_activity_location, "field 'mLocation'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivitiesPublishAdapter.ViewHolder target = this.target;
    // A second unbind finds the target already null and throws instead of succeeding silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mState = null;
    target.mCover = null;
    target.mTitle = null;
    target.mTime = null;
    target.mLocation = null;
  }
}
