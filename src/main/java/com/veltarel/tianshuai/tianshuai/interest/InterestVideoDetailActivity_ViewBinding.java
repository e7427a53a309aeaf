/*
 * Wires the views of the video detail screen into InterestVideoDetailActivity's fields and clears
 * them again. The one-argument constructor takes the window's decor view as the search root and
 * hands off to the two-argument constructor. That constructor finds each id under the root and
 * stores it on the target, cast to the field's type. unbind then nulls every one of those fields
 * and drops the target, so a binding can be cleared only once.
 */
package com.veltarel.tianshuai.tianshuai.interest;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltarel.tianshuai.tianshuai.R;
import com.veltarel.tianshuai.tianshuai.widget.CircleImageView;
import com.veltarel.tianshuai.tianshuai.widget.MyRefreshHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

/**
 * Holds the activity between binding and unbind; the target reference is the only state, and null
 * marks a binding that is already cleared.
 */
public class InterestVideoDetailActivity_ViewBinding implements Unbinder {
  private InterestVideoDetailActivity target;

  @UiThread
  public InterestVideoDetailActivity_ViewBinding(InterestVideoDetailActivity target) {
    // The decor view is the root of the whole window, so every id below must be reachable from the
    // activity's content; setContentView has to run first, or the lookups find nothing and throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InterestVideoDetailActivity_ViewBinding(InterestVideoDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field if the id is absent from source or
    // the view is not of the requested class, so a layout change that drops or retypes one of
    // these views fails here rather than later.
    target.mHeaderContentView = Utils.findRequiredViewAsType(source, R.id.rl_video_container, "field 'mHeaderContentView'", RelativeLayout.class);
    target.mBtnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'mBtnBack'", ImageButton.class);
    target.mWvVideoContainer = Utils.findRequiredViewAsType(source, R.id.wv_video_container, "field 'mWvVideoContainer'", WebView.class);
    target.mTvVideoTitle = Utils.findRequiredViewAsType(source, R.id.tv_video_title, "field 'mTvVideoTitle'", TextView.class);
    target.mUserAvatar = Utils.findRequiredViewAsType(source, R.id.civ_user_avatar, "field 'mUserAvatar'", CircleImageView.class);
    target.mUserUniversity = Utils.findRequiredViewAsType(source, R.id.tv_user_university, "field 'mUserUniversity'", TextView.class);
    target.mUserNickname = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mUserNickname'", TextView.class);
    target.mLlRecommendVideoContainer = Utils.findRequiredViewAsType(source, R.id.ll_recommend_video_container, "field 'mLlRecommendVideoContainer'", LinearLayout.class);
    target.mRvReply = Utils.findRequiredViewAsType(source, R.id.rv_reply, "field 'mRvReply'", RecyclerView.class);
    target.mSrlMyRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_my_refresh_layout, "field 'mSrlMyRefreshLayout'", SmartRefreshLayout.class);
    target.mInterestHeader = Utils.findRequiredViewAsType(source, R.id.interest_header, "field 'mInterestHeader'", MyRefreshHeader.class);
    target.mInterestFooter = Utils.findRequiredViewAsType(source, R.id.interest_footer, "field 'mInterestFooter'", ClassicsFooter.class);
    target.mEtVideoReply = Utils.findRequiredViewAsType(source, R.id.et_video_reply, "field 'mEtVideoReply'", EditText.class);
    target.mBtnSubmitReply = Utils.findRequiredViewAsType(source, R.id.btn_submit_reply, "field 'mBtnSubmitReply'", TextView.class);
    target.mBtnShareVideo = Utils.findRequiredViewAsType(source, R.id.btn_share_video, "field 'mBtnShareVideo'", ImageButton.class);
    target.mTvVideoUp = Utils.findRequiredViewAsType(source, R.id.tv_video_up, "field 'mTvVideoUp'", TextView.class);
    target.mTvIsFollowed = Utils.findRequiredViewAsType(source, R.id.tv_is_followed, "field 'mTvIsFollowed'", TextView.class);
    // Only mLoadingBackground is looked up without a class, so it is stored as a plain View with
    // no cast check.
    target.mLoadingBackground = Utils.findRequiredView(source, R.id.loading_background, "field 'mLoadingBackground'");
    target.mCommentEmptyWarning = Utils.findRequiredViewAsType(source, R.id.txt_empty_warning, "field 'mCommentEmptyWarning'", TextView.class);
    target.mBtnOrderBy = Utils.findRequiredViewAsType(source, R.id.btn_order_by, "field 'mBtnOrderBy'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InterestVideoDetailActivity target = this.target;
    // Checking and nulling this.target before the fields makes a second unbind throw instead of
    // silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the activity release these views; after this, any code touching
    // them gets null.
    target.mHeaderContentView = null;
    target.mBtnBack = null;
    target.mWvVideoContainer = null;
    target.mTvVideoTitle = null;
    target.mUserAvatar = null;
    target.mUserUniversity = null;
    target.mUserNickname = null;
    target.mLlRecommendVideoContainer = null;
    target.mRvReply = null;
    target.mSrlMyRefreshLayout = null;
    target.mInterestHeader = null;
    target.mInterestFooter = null;
    target.mEtVideoReply = null;
    target.mBtnSubmitReply = null;
    target.mBtnShareVideo = null;
    target.mTvVideoUp = null;
    target.mTvIsFollowed = null;
    target.mLoadingBackground = null;
    target.mCommentEmptyWarning = null;
    target.mBtnOrderBy = null;
  }
}
