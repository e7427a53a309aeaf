/*
 * Butter Knife binding for NewDiscoveryPublishActivity: it looks up eleven views by id and assigns
 * them to the activity's fields, and unbind sets the same eleven fields back to null. The
 * single-argument constructor binds against the activity window's decor view. Each binding is tied
 * to one target, and unbind may be called only once.
 */
package com.veltarel.tianshuai.tianshuai.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltarel.tianshuai.tianshuai.R;

public class NewDiscoveryPublishActivity_ViewBinding implements Unbinder {
  private NewDiscoveryPublishActivity target;

  @UiThread
  public NewDiscoveryPublishActivity_ViewBinding(NewDiscoveryPublishActivity target) {
    // Passing the decor view lets every id in the window's hierarchy be found, including the
    // toolbar ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewDiscoveryPublishActivity_ViewBinding(NewDiscoveryPublishActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has the wrong type, so a layout lacking
    // any of these eleven ids fails at bind time.
    target.mToolbarBack = Utils.findRequiredViewAsType(source, R.id.toolbar_iv_back, "field 'mToolbarBack'", ImageView.class);
    target.mReminder = Utils.findRequiredViewAsType(source, R.id.publish_reminder, "field 'mReminder'", LinearLayout.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_tv_title, "field 'mToolbarTitle'", TextView.class);
    // The publish button id toolbar_btn_publish is bound to the field named mToolbarNext.
    target.mToolbarNext = Utils.findRequiredViewAsType(source, R.id.toolbar_btn_publish, "field 'mToolbarNext'", TextView.class);
    target.mAddImg = Utils.findRequiredViewAsType(source, R.id.btn_add_img, "field 'mAddImg'", TextView.class);
    target.mAddTxt = Utils.findRequiredViewAsType(source, R.id.btn_add_txt, "field 'mAddTxt'", TextView.class);
    target.mAddVideo = Utils.findRequiredViewAsType(source, R.id.btn_add_video, "field 'mAddVideo'", TextView.class);
    target.mAddReprintLink = Utils.findRequiredViewAsType(source, R.id.add_reprint_link, "field 'mAddReprintLink'", TextView.class);
    target.mPreview = Utils.findRequiredViewAsType(source, R.id.btn_preview, "field 'mPreview'", TextView.class);
    // The content list is bound as a RecyclerView, so the layout view with id rv_content_list must
    // be one.
    target.mContentListView = Utils.findRequiredViewAsType(source, R.id.rv_content_list, "field 'mContentListView'", RecyclerView.class);
    target.mContentTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'mContentTitle'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewDiscoveryPublishActivity target = this.target;
    // A second unbind throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field stops the activity from holding views after unbinding, and any field
    // added to the constructor needs a matching line here.
    target.mToolbarBack = null;
    target.mReminder = null;
    target.mToolbarTitle = null;
    target.mToolbarNext = null;
    target.mAddImg = null;
    target.mAddTxt = null;
    target.mAddVideo = null;
    target.mAddReprintLink = null;
    target.mPreview = null;
    target.mContentListView = null;
    target.mContentTitle = null;
  }
}
