/*
 * Binds and unbinds the single guide image of VideoPublishHelperFragment; there is no one-argument
 * constructor, so the caller must supply the fragment's root view.
 */
package com.veltarel.tianshuai.tianshuai.interest;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltarel.tianshuai.tianshuai.R;

public class VideoPublishHelperFragment_ViewBinding implements Unbinder {
  private VideoPublishHelperFragment target;

  @UiThread
  public VideoPublishHelperFragment_ViewBinding(VideoPublishHelperFragment target, View source) {
    this.target = target;

    target.mGuideImage = Utils.findRequiredViewAsType(source, R.id.iv_guide, "field 'mGuideImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoPublishHelperFragment target = this.target;
    // A null target means unbind already ran, so a second call throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGuideImage = null;
  }
}
