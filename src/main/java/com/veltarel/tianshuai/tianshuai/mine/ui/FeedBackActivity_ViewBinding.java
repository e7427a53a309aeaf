/*
 * Looks up FeedBackActivity's eight annotated view fields by id when constructed and sets each of
 * them back to null in unbind. ButterKnife.bind(this) in the activity's init returns this object,
 * and the activity calls unbind from onDestroy, so the fields are usable only between those two
 * calls.
 */
package com.veltarel.tianshuai.tianshuai.mine.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltarel.tianshuai.tianshuai.R;

public class FeedBackActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity whose fields are filled; it is set to null on unbind, which is how a second
   * unbind is detected.
   */
  private FeedBackActivity target;

  @UiThread
  public FeedBackActivity_ViewBinding(FeedBackActivity target) {
    // Views are searched under the window's decor view, so the activity's layout must already be
    // set when binding happens.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedBackActivity_ViewBinding(FeedBackActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is of another class. The
    // quoted field description is used in that error message.
    target.mIvFeedbackPic = Utils.findRequiredViewAsType(source, R.id.iv_feedback_pic, "field 'mIvFeedbackPic'", ImageView.class);
    target.mToolbarNavigation = Utils.findRequiredViewAsType(source, R.id.toolbar_navigation, "field 'mToolbarNavigation'", ImageView.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mBtnSubmitFeedback = Utils.findRequiredViewAsType(source, R.id.ll_submit_feedback, "field 'mBtnSubmitFeedback'", LinearLayout.class);
    target.mRgFeedbackType = Utils.findRequiredViewAsType(source, R.id.rg_feedback_type, "field 'mRgFeedbackType'", RadioGroup.class);
    target.mEditFeedbackContent = Utils.findRequiredViewAsType(source, R.id.edit_feedback_content, "field 'mEditFeedbackContent'", EditText.class);
    target.mEditTextLength = Utils.findRequiredViewAsType(source, R.id.edit_text_length, "field 'mEditTextLength'", TextView.class);
    target.mBtnDelete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'mBtnDelete'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedBackActivity target = this.target;
    // Clearing target before the fields means a second unbind call throws instead of silently
    // passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvFeedbackPic = null;
    target.mToolbarNavigation = null;
    target.mToolbarTitle = null;
    target.mBtnSubmitFeedback = null;
    target.mRgFeedbackType = null;
    target.mEditFeedbackContent = null;
    target.mEditTextLength = null;
    target.mBtnDelete = null;
  }
}
