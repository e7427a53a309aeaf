/*
 * Finds each view of a plain comment row in the inflated `source` view by resource id and stores
 * it, cast to the expected type, in the matching field of the holder. `unbind` later nulls those
 * same fields and drops the holder reference.
 */
package com.veltarel.tianshuai.tianshuai.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltarel.tianshuai.tianshuai.R;
import com.veltarel.tianshuai.tianshuai.widget.CircleImageView;

public class HuoDongCommentAdapter$mViewHolder_ViewBinding implements Unbinder {
  private HuoDongCommentAdapter.mViewHolder target;

  @UiThread
  public HuoDongCommentAdapter$mViewHolder_ViewBinding(HuoDongCommentAdapter.mViewHolder target,
      View source) {
    this.target = target;

    // `findRequiredViewAsType` throws if the layout lacks this id or the view is not of the given
    // class. The quoted field name only appears in that error message.
    target.llHead = Utils.findRequiredViewAsType(source, R.id.huodong_comment_ll_head, "field 'llHead'", LinearLayout.class);
    target.commentHead = Utils.findRequiredViewAsType(source, R.id.huodong_comment_head, "field 'commentHead'", CircleImageView.class);
    target.commentName = Utils.findRequiredViewAsType(source, R.id.huodong_comment_name, "field 'commentName'", TextView.class);
    target.commentUnit = Utils.findRequiredViewAsType(source, R.id.huodong_comment_unit, "field 'commentUnit'", TextView.class);
    target.commentPraise = Utils.findRequiredViewAsType(source, R.id.huodong_comment_praise, "field 'commentPraise'", TextView.class);
    target.commentContent = Utils.findRequiredViewAsType(source, R.id.huodong_comment_content, "field 'commentContent'", TextView.class);
    target.commentTime = Utils.findRequiredViewAsType(source, R.id.huodong_comment_time, "field 'commentTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HuoDongCommentAdapter.mViewHolder target = this.target;
    // A second `unbind` on the same instance fails here, because the reference was cleared by the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llHead = null;
    target.commentHead = null;
    target.commentName = null;
    target.commentUnit = null;
    target.commentPraise = null;
    target.commentContent = null;
    target.commentTime = null;
  }
}
