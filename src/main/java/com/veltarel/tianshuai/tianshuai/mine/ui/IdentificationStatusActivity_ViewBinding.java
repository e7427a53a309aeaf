/*
 * Connects IdentificationStatusActivity's annotated view fields to the views in its layout;
 * ButterKnife.bind(activity) finds this class by name and calls the one-argument constructor,
 * which searches the window's decor view. unbind reverses the binding and is called from the
 * activity's onDestroy.
 */
package com.veltarel.tianshuai.tianshuai.mine.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltarel.tianshuai.tianshuai.R;

public class IdentificationStatusActivity_ViewBinding implements Unbinder{
    private IdentificationStatusActivity target;

    @UiThread
    public IdentificationStatusActivity_ViewBinding(IdentificationStatusActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public IdentificationStatusActivity_ViewBinding(IdentificationStatusActivity target, View source) {
        this.target = target;

        // Each lookup throws, naming the field, if the id is absent or the view is not of the
        // stated type, so layout mismatches show up at bind time.
        target.mToolbarIvBack = Utils.findRequiredViewAsType(source, R.id.toolbar_iv_back, "field 'mToolbarIvBack'", ImageView.class);
        target.mToolbarTvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_tv_title, "field 'mToolbarTvTitle'", TextView.class);
        target.mIvIdentificationIcon = Utils.findRequiredViewAsType(source, R.id.iv_identification_icon, "field 'mIvIdentificationIcon'", ImageView.class);
        target.mTvIdentificationStatus = Utils.findRequiredViewAsType(source, R.id.tv_identification_status, "field 'mTvIdentificationStatus'", TextView.class);
        target.mTvReidentification = Utils.findRequiredViewAsType(source, R.id.tv_reidentification, "field 'mTvReidentification'", TextView.class);
        target.mTvIdentificationMessage = Utils.findRequiredViewAsType(source, R.id.tv_identification_message, "field 'mTvIdentificationMessage'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        IdentificationStatusActivity target = this.target;
        // Clearing target before the fields makes a second unbind throw instead of repeating
        // quietly.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, any use of these fields in the activity sees null.
        target.mToolbarIvBack = null;
        target.mToolbarTvTitle = null;
        target.mIvIdentificationIcon = null;
        target.mTvIdentificationStatus = null;
        target.mTvReidentification = null;
        target.mTvIdentificationMessage = null;
    }
}
