/*
 * Binds the group details screen's views into the fields of a GroupDetailsActivity and clears them
 * again. The constructor finds each view id under the given root View and writes it into the
 * matching field. unbind sets every one of those fields back to null. Make one binding per
 * inflated layout, and call unbind on it only once.
 */
package com.veltarel.tianshuai.tianshuai.message.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltarel.tianshuai.tianshuai.R;
import com.veltarel.tianshuai.tianshuai.widget.CircleImageView;
import com.kyleduo.switchbutton.SwitchButton;

public class GroupDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity from construction until unbind; null afterwards marks the binding as
   * cleared.
   */
  private GroupDetailsActivity target;

  @UiThread
  public GroupDetailsActivity_ViewBinding(GroupDetailsActivity target, View source) {
    this.target = target;

    // Each lookup is required: findRequiredViewAsType throws if the id is missing from source or
    // the view has a different class. The error message names the quoted field.
    target.mLlClearRecords = Utils.findRequiredViewAsType(source, R.id.ll_clear_chatting_records, "field 'mLlClearRecords'", RelativeLayout.class);
    target.mRvGroupMembers = Utils.findRequiredViewAsType(source, R.id.rv_group_members, "field 'mRvGroupMembers'", RecyclerView.class);
    target.mBtnQuitGroup = Utils.findRequiredViewAsType(source, R.id.btn_quit_group, "field 'mBtnQuitGroup'", TextView.class);
    // mSbMd and mInvitedSbMd are two SwitchButtons bound from separate ids. Swapping those ids in
    // the layout would swap which switch each field controls.
    target.mSbMd = Utils.findRequiredViewAsType(source, R.id.sb_md, "field 'mSbMd'", SwitchButton.class);
    target.mLlCloseNotification = Utils.findRequiredViewAsType(source, R.id.ll_close_notification, "field 'mLlCloseNotification'", RelativeLayout.class);
    target.mBtnAllMembers = Utils.findRequiredViewAsType(source, R.id.btn_all_members, "field 'mBtnAllMembers'", TextView.class);
    target.mLlAllowMemberInvited = Utils.findRequiredViewAsType(source, R.id.ll_allow_member_invited, "field 'mLlAllowMemberInvited'", RelativeLayout.class);
    target.mLlGroupName = Utils.findRequiredViewAsType(source, R.id.ll_group_name, "field 'mLlGroupName'", RelativeLayout.class);
    target.mTvGroupName = Utils.findRequiredViewAsType(source, R.id.tv_group_name, "field 'mTvGroupName'", TextView.class);
    target.mLlGroupAnnouncement = Utils.findRequiredViewAsType(source, R.id.ll_group_announcement, "field 'mLlGroupAnnouncement'", RelativeLayout.class);
    target.mTvNotice = Utils.findRequiredViewAsType(source, R.id.tv_group_notice, "field 'mTvNotice'", TextView.class);
    target.mToolbarIvBack = Utils.findRequiredViewAsType(source, R.id.toolbar_iv_back, "field 'mToolbarIvBack'", ImageView.class);
    target.mToolbarTvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_tv_title, "field 'mToolbarTvTitle'", TextView.class);
    // The view at civ_group_avatar must be a CircleImageView, not a plain ImageView, or the type
    // check fails.
    target.mCivGroupAvatar = Utils.findRequiredViewAsType(source, R.id.civ_group_avatar, "field 'mCivGroupAvatar'", CircleImageView.class);
    target.mLlGroupDesc = Utils.findRequiredViewAsType(source, R.id.ll_group_desc, "field 'mLlGroupDesc'", RelativeLayout.class);
    target.mTvGroupDesc = Utils.findRequiredViewAsType(source, R.id.tv_group_desc, "field 'mTvGroupDesc'", TextView.class);
    target.mTvGroupNumber = Utils.findRequiredViewAsType(source, R.id.tv_group_number, "field 'mTvGroupNumber'", TextView.class);
    target.mInvitedSbMd = Utils.findRequiredViewAsType(source, R.id.invited_sb_md, "field 'mInvitedSbMd'", SwitchButton.class);
    target.mLlGroupAvatar = Utils.findRequiredViewAsType(source, R.id.ll_group_avatar, "field 'mLlGroupAvatar'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupDetailsActivity target = this.target;
    // A second unbind fails here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the fields are reset, so the binding counts as cleared from
    // this point on.
    this.target = null;

    // Nulling the fields drops the activity's references to the views; after unbind, any code
    // reading these fields gets null.
    target.mLlClearRecords = null;
    target.mRvGroupMembers = null;
    target.mBtnQuitGroup = null;
    target.mSbMd = null;
    target.mLlCloseNotification = null;
    target.mBtnAllMembers = null;
    target.mLlAllowMemberInvited = null;
    target.mLlGroupName = null;
    target.mTvGroupName = null;
    target.mLlGroupAnnouncement = null;
    target.mTvNotice = null;
    target.mToolbarIvBack = null;
    target.mToolbarTvTitle = null;
    target.mCivGroupAvatar = null;
    target.mLlGroupDesc = null;
    target.mTvGroupDesc = null;
    target.mTvGroupNumber = null;
    target.mInvitedSbMd = null;
    target.mLlGroupAvatar = null;
  }
}
