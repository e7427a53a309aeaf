/*
 * Shows the details screen for one chat group and lets the user act on it, combining the Hyphenate
 * chat SDK (keyed by the chat group id from the launching intent) with the app's backend (keyed by
 * the group record id in GroupDetailsBean). Each onResume fetches the group from the chat server
 * on a background thread and hands the result to mHandler. The handler decides ownership, shows
 * the owner or member controls, and only then starts the backend details request through a new
 * GroupDetailsPresenter. The presenter answers through the GroupDetailsViewImpl callbacks, and the
 * first successful onRequestSuccess builds the member adapter and registers the click listeners,
 * so no tap is handled before both loads finish. Editing the name or notice, removing members, and
 * adding members when status is "1" recheck ownership off the main thread and come back through
 * mHandler, while edit screens report back in onActivityResult.
 */
package com.veltarel.tianshuai.tianshuai.message.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.Unbinder;

import cn.bingoogolapple.bgabanner.BGAOnNoDoubleClickListener;

import com.veltarel.tianshuai.tianshuai.R;
import com.veltarel.tianshuai.tianshuai.adapter.GroupMemberAdapter;
import com.veltarel.tianshuai.tianshuai.app.AppConst;
import com.veltarel.tianshuai.tianshuai.base.BaseActivity;
import com.veltarel.tianshuai.tianshuai.entity.CodeBean;
import com.veltarel.tianshuai.tianshuai.entity.GroupDetailsBean;
import com.veltarel.tianshuai.tianshuai.entity.UserInfoBean;
import com.veltarel.tianshuai.tianshuai.message.presenter.GroupDetailsPresenter;
import com.veltarel.tianshuai.tianshuai.message.view.GroupDetailsViewImpl;
import com.veltarel.tianshuai.tianshuai.mine.ui.PersonalDataCardActivity;
import com.veltarel.tianshuai.tianshuai.util.LogUtils;
import com.veltarel.tianshuai.tianshuai.util.SPUtils;
import com.veltarel.tianshuai.tianshuai.widget.CircleImageView;
import com.veltarel.tianshuai.tianshuai.widget.CustomDialog;
import com.veltarel.tianshuai.tianshuai.widget.CustomProgressDialog;
import com.veltarel.tianshuai.tianshuai.widget.GlideImageLoader;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.utils.EaseSPUtils;
import com.hyphenate.exceptions.HyphenateException;
import com.kyleduo.switchbutton.SwitchButton;
import com.tianshuai.gallerypic.config.GalleryConfig;
import com.tianshuai.gallerypic.config.GalleryPick;
import com.tianshuai.gallerypic.inter.IHandlerCallBack;
import com.zxy.tiny.Tiny;
import com.zxy.tiny.callback.FileCallback;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：查看群聊（获取群详情）
 */
public class GroupDetailsActivity extends BaseActivity implements GroupDetailsViewImpl{

    private static final String TAG = "GroupDetailsActivity";
    private static final int REQUEST_STORAGE_PERMISSION = 100;// 权限控制的申请码
    @BindView(R.id.ll_clear_chatting_records)
    RelativeLayout mLlClearRecords;
    @BindView(R.id.rv_group_members)
    RecyclerView mRvGroupMembers;
    @BindView(R.id.btn_quit_group)
    TextView mBtnQuitGroup;
    @BindView(R.id.sb_md)
    SwitchButton mSbMd;
    @BindView(R.id.ll_close_notification)
    RelativeLayout mLlCloseNotification;
    @BindView(R.id.btn_all_members)
    TextView mBtnAllMembers;
    @BindView(R.id.ll_allow_member_invited)
    RelativeLayout mLlAllowMemberInvited;
    @BindView(R.id.ll_group_name)
    RelativeLayout mLlGroupName;
    @BindView(R.id.tv_group_name)
    TextView mTvGroupName;
    @BindView(R.id.ll_group_announcement)
    RelativeLayout mLlGroupAnnouncement;
    @BindView(R.id.tv_group_notice)
    TextView mTvNotice;
    @BindView(R.id.toolbar_iv_back)
    ImageView mToolbarIvBack;
    @BindView(R.id.toolbar_tv_title)
    TextView mToolbarTvTitle;
    @BindView(R.id.civ_group_avatar)
    CircleImageView mCivGroupAvatar;
    @BindView(R.id.ll_group_desc)
    RelativeLayout mLlGroupDesc;
    @BindView(R.id.tv_group_desc)
    TextView mTvGroupDesc;
    @BindView(R.id.tv_group_number)
    TextView mTvGroupNumber;
    @BindView(R.id.invited_sb_md)
    SwitchButton mInvitedSbMd;
    @BindView(R.id.ll_group_avatar)
    RelativeLayout mLlGroupAvatar;
    private Unbinder mUnbinder;
    private String mUid;
    /**
     * Chat-SDK group id from the launching intent; every EMClient call uses it. Backend requests
     * also pass mGroup.getId(), and the add and delete screens receive that id as "gId" next to
     * this value as "easeGId".
     */
    private String mGroupId;
    private Context mContext;
    private GroupMemberAdapter mAdapter;
    private GroupDetailsPresenter mPresenter;
    /**
     * Group as returned by the chat server; written by the thread in initGroup and read on the
     * main thread by the IS_GROUP_BLOCKED case and by quitGroup, which does nothing while it is
     * still null.
     */
    private EMGroup mGroupFromServer;
    /**
     * Copied from mGroupFromServer in initGroup before the handler message is sent, so the
     * IS_GROUP_BLOCKED case can set the mute switch from it.
     */
    private boolean isMsgBlocked;
    /**
     * Set only in the IS_GROUP_BLOCKED case, which runs before the details request starts, so the
     * adapter built in onRequestSuccess and the description, avatar, add-member and quit paths all
     * see the value for the current user.
     */
    private boolean isOwner;
    /**
     * Backend record for the group, replaced on each successful details response; it is null until
     * the first one, which is why the listeners and quitGroup check it.
     */
    private GroupDetailsBean.DataBean.NumberBean.GroupBean mGroup;
    /**
     * Full member list from the latest details response; the grid shows at most its first 30
     * entries, but the all-members, add and delete screens receive the whole list.
     */
    private List<GroupDetailsBean.DataBean.NumberBean.UserBean> mUser;
    private String mPhotoPath;
    /**
     * Compressed avatar file kept between the upload request and onUpdateAvatarSuccess, which
     * loads this same file into the avatar view once the server answers.
     */
    private File mUpdateAvatar;
    /**
     * Created with the activity on the main thread, so work posted here from SDK and background
     * threads runs where views and the presenter may be touched; each case is chosen by an
     * AppConst value in message.what.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            int what = message.what;
            switch(what){
                case AppConst.QUIT_GROUP:// 退出群聊：环信退群，并通知服务器
                    // leaveGroup blocks on the network, so it runs on its own thread; the
                    // presenter call below starts at once without waiting, so the chat-side leave
                    // and the backend request may finish in either order.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                EMClient.getInstance().groupManager().leaveGroup(mGroupId);
                            } catch (HyphenateException e) {
                                e.printStackTrace();
                            }
                        }
                    }).start();
                    mPresenter.getQuitGroupResult(mUid, mGroup.getId(), mGroup.getGroupid());
                    break;
                case AppConst.EDIT_GROUP_NOTICE:// 群公告
                    // Opens the shared edit screen in notice mode with the current name, both ids,
                    // notice, description and the type flag; the returned notice is applied in
                    // onActivityResult.
                    Intent toEditNotice = new Intent(mContext , EditGroupNoticeActivity.class);
                    toEditNotice.putExtra("groupName" , mTvGroupName.getText().toString());
                    toEditNotice.putExtra("groupId" , mGroupId);
                    toEditNotice.putExtra("groupNotice" , mGroup.getGroupnotice());
                    toEditNotice.putExtra("groupDesc" , mGroup.getGroupdesc());
                    toEditNotice.putExtra("gId" , mGroup.getId());
                    toEditNotice.putExtra("type" , AppConst.GROUP_NOTICE);// 群公告
                    // Request code 2 matches the notice branch of onActivityResult.
                    startActivityForResult(toEditNotice , AppConst.EDIT_GROUP_NOTICE);
                    break;
                case AppConst.EDIT_GROUP_NAME:// 群名-群主-编辑群名
                    // Only reached after editGroupName has confirmed ownership; the new name comes
                    // back in onActivityResult under the same request code.
                    Intent toEditName = new Intent(mContext , EditGroupNameActivity.class);
                    toEditName.putExtra("groupName" , mTvGroupName.getText().toString());
                    toEditName.putExtra("groupId" , mGroupId);
                    toEditName.putExtra("groupNotice" , mGroup.getGroupnotice());
                    toEditName.putExtra("groupDesc" , mGroup.getGroupdesc());
                    toEditName.putExtra("gId" , mGroup.getId());
                    startActivityForResult(toEditName , AppConst.EDIT_GROUP_NAME);
                    break;
                case AppConst.IS_GROUP_BLOCKED:// 判断是否是群主
                    // Compares the signed-in uid with the owner reported by the chat server; for
                    // example uid "17" and owner "17" selects the owner layout: hidden mute row,
                    // visible invite switch, and dissolve wording on the quit button.
                    if (mUid.equals(mGroupFromServer.getOwner())){// 是群主
                        isOwner = true;
                        if (mLlCloseNotification != null) {
                            mLlCloseNotification.setVisibility(View.GONE);// 是群主，不可屏蔽群消息通知
                        }
                        if (mLlAllowMemberInvited != null) {
                            mLlAllowMemberInvited.setVisibility(View.VISIBLE);// 是群主，可选择是否群成员可邀请
                        }
                        if (mBtnQuitGroup != null) {
                            mBtnQuitGroup.setText("解散并删除群聊");// 是群主，解散群聊
                        }
                    }else {// 不是群主
                        isOwner = false;
                        if (mLlCloseNotification != null) {
                            mLlCloseNotification.setVisibility(View.VISIBLE);// 不是群主，可以屏蔽群消息通知
                        }
                        if (mLlAllowMemberInvited != null) {
                            mLlAllowMemberInvited.setVisibility(View.GONE);// 不是群主，群成员可邀请的选项 隐藏
                        }
                        if (mBtnQuitGroup != null) {
                            mBtnQuitGroup.setText("删除群聊");// 不是群主，不可以解散群聊
                        }
                    }
                    // 初始化 首页群详情 的网络请求
                    initPresenter();
                    // isOwner is already set at this point, and initPresenter has to come after it
                    // because the adapter is built from isOwner when the details arrive. Once
                    // initListener has registered its checked-change listener, a state change
                    // caused by this setChecked also runs that listener and sends the matching
                    // block or unblock call.
                    mSbMd.setChecked(isMsgBlocked);// 初始化 消息免打扰
                    mSbMd.setClickable(true);
                    break;
                // Reached through editGroupName(AppConst.GROUP_ADD_USER) only when the current user is
                // the owner.
                case AppConst.GROUP_ADD_USER:
                    toAddMembers();
                    break;
                // Reached through editGroupName(AppConst.GROUP_DEL_USER) only when the current user is
                // the owner.
                case AppConst.GROUP_DEL_USER:
                    toDelMembers();
                    break;
            }
            // Returning false lets Handler fall through to its own handleMessage, which this
            // Handler does not override. No case names AppConst.IS_NOT_OWNER, so a non-owner reply
            // from editGroupName only reaches a case here if that constant equals one of the
            // listed ones.
            return false;
        }
    });

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_details;
    }

    @Override
    protected void init() {
        // mUid is read by initGroup and by the handler, so it is set first; the grid is only
        // prepared here, while its adapter and all listeners wait for the first details response.
        mContext = this;
        mUid = UserInfoBean.getUid(mContext);
        initData();
        initToolbar();
        initRecyclerView();
    }

    private void initData() {
        // Read once; the same id serves the whole life of the screen, including every onResume
        // refresh.
        mGroupId = getIntent().getStringExtra("groupId");// 群ID
    }

    private void initToolbar() {
        mToolbarIvBack.setVisibility(View.VISIBLE);
        mToolbarTvTitle.setText("群聊");
    }

    /**
     * 判断 当前用户是否是群主
     * 获取 群是否是消息已屏蔽
     */
    private void initGroup() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    mGroupFromServer = EMClient.getInstance().groupManager().getGroupFromServer(mGroupId);
                    isMsgBlocked = mGroupFromServer.isMsgBlocked();
                    Message message = new Message();
                    message.what = AppConst.IS_GROUP_BLOCKED;
                    mHandler.sendMessage(message);
                } catch (HyphenateException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    private void initRecyclerView() {
        // Five members per row; with the 30-item cap in onRequestSuccess the grid shows at most
        // six rows.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 5);
        // 设置不允许滑动，防止跟ScrollView事件冲突
        mRvGroupMembers.setNestedScrollingEnabled(false);
        mRvGroupMembers.setLayoutManager(gridLayoutManager);
        // 设置Item 之间的间隙
        mRvGroupMembers.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Offsets are raw pixels, not dp: 6 left and right, 10 top and bottom, so
                // neighbouring cells end up 12 px apart across and 20 px apart down.
                outRect.set(6, 10, 6, 10);
            }
        });
        // 设置item动画
        mRvGroupMembers.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * 初始化 首页群详情 的网络请求
     */
    private void initPresenter() {
        // A new presenter is made on every IS_GROUP_BLOCKED message, that is on each onResume;
        // listeners read this field when tapped, so they use the newest one.
        mPresenter = new GroupDetailsPresenter(this);
        mPresenter.getGroupDetailsRequestResponse(mUid , mGroupId);
    }

    /**
     * 初始化所有点击监听事件
     */
    private void initListener() {
        // 清除聊天记录
        mLlClearRecords.setOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Deletes only the local chat conversation for this group id; the second argument
                // asks the SDK to remove its stored messages too. Nothing goes to the backend, and
                // the success toast appears without checking a result.
                CustomDialog myDialog = new CustomDialog(mContext , R.style.dialog , "清除聊天记录将不可恢复，确定要删除么？" , new CustomDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        if (confirm) {
                            EMClient.getInstance().chatManager().deleteConversation(mGroupId, true);
                            Toast.makeText(GroupDetailsActivity.this, "清除成功", Toast.LENGTH_SHORT).show();
                            // 关闭菜单项
                            dialog.dismiss();
                        } else {
                            dialog.dismiss();
                        }
                    }
                }).setTitle("提示");
                myDialog.setCanceledOnTouchOutside(true);
                myDialog.show();
            }
        });

        // 群描述
        mLlGroupDesc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mGroup != null) {
                    // Unlike the name and notice rows, the description row trusts the isOwner
                    // cached by the last IS_GROUP_BLOCKED instead of asking the chat server again;
                    // for non-owners the tap does nothing.
                    if (isOwner){// 当前用户是群主,群描述可编辑
                        Intent toEditNotice = new Intent(mContext , EditGroupNoticeActivity.class);
                        toEditNotice.putExtra("groupName" , mTvGroupName.getText().toString());
                        toEditNotice.putExtra("groupId" , mGroupId);
                        toEditNotice.putExtra("groupNotice" , mGroup.getGroupnotice());
                        toEditNotice.putExtra("groupDesc" , mGroup.getGroupdesc());
                        toEditNotice.putExtra("gId" , mGroup.getId());
                        toEditNotice.putExtra("type" , AppConst.GROUP_DESC);// 群描述
                        // Request code 10 matches the description branch of onActivityResult.
                        startActivityForResult(toEditNotice , AppConst.EDIT_GROUP_DESC);
                    }
                }
            }
        });

        // 群头像
        mLlGroupAvatar.setOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (mGroup != null){
                    // Owner-only: the permission is checked first, and image selection starts
                    // either right away or from onRequestPermissionsResult once storage access is
                    // granted.
                    if (isOwner){// 当前用户是群主，头像可以修改
                        // 检查权限
                        checkSelfPermission();
                    }
                }
            }
        });

        // 是否允许群成员可以邀请好友的选项
        mInvitedSbMd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mGroup != null){
                    // The request carries only the uid and the group record id, not the switch's
                    // checked state.
                    mPresenter.getEditInvitedRootResult(mUid , mGroup.getId());
                }
            }
        });

        // 删除并解散群聊
        mBtnQuitGroup.setOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                CustomDialog myDialog = new CustomDialog(mContext , R.style.dialog , "确定要删除该群聊吗？" , new CustomDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        if (confirm) {
                            // quitGroup chooses dissolve or leave from isOwner, matching the text
                            // set on this button in the IS_GROUP_BLOCKED case.
                            quitGroup();// 退出或解散群聊
                            // 关闭菜单项
                            dialog.dismiss();
                        } else {
                            dialog.dismiss();
                        }
                    }
                }).setTitle("提示");
                myDialog.setCanceledOnTouchOutside(true);
                myDialog.show();
            }
        });

        // Adapter 的监听
        mAdapter.setListener(new GroupMemberAdapter.OnClickListener() {
            @Override
            public void onItemClickListener(int position, String uid) {
                // A member tap opens that member's profile card by uid; the add and delete
                // callbacks below handle the adapter's add and remove tiles.
                Intent intent = new Intent(mContext , PersonalDataCardActivity.class);
                intent.putExtra("uid" , uid);
                startActivity(intent);
            }

            @Override
            public void onAddUserClickListener() {
                if (mGroup != null) {
                    // Status decides who may add: "0" opens the add screen for anyone; "1" goes
                    // through editGroupName so only the owner gets there; "2" and any other value
                    // do nothing here.
                    switch (mGroup.getStatus()) {
                        case "0":// 0 所有群成员都可以邀请好友添加（不需要验证）
                            toAddMembers();
                            break;
                        case "1":// 1 群成员可以邀请好友添加（群主需要验证）
                            editGroupName(AppConst.GROUP_ADD_USER);// 群主，进入选择好友界面
                            // 非群主不能邀请好友添加
                            break;
                        case "2":// 2 群主可以邀请好友添加
                            break;
                        default:
                            break;
                    }
                }
            }

            @Override
            public void onDelUserClickListener() {
                if (mGroup != null) {
                    // Removal always goes through the ownership check, whatever the group status.
                    editGroupName(AppConst.GROUP_DEL_USER);
                }
            }
        });

        // 查看全部群成员
        mBtnAllMembers.setOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                Intent intent = new Intent(mContext , GroupAllMembersActivity.class);
                // Passes the full list, not the 30 shown; mUser is set before initListener ever
                // runs, so it is filled here.
                intent.putExtra("members" , (Serializable) mUser);
                startActivity(intent);
            }
        });

        // 消息免打扰
        mSbMd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Each toggle starts its own thread for the blocking SDK call: b true mutes the
                // group, false unmutes it, and failures are only printed.
                if (b){
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                EMClient.getInstance().groupManager().blockGroupMessage(mGroupId);
                            } catch (HyphenateException e) {
                                e.printStackTrace();
                            }
                        }
                    }).start();
                }else{
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                EMClient.getInstance().groupManager().unblockGroupMessage(mGroupId);
                            } catch (HyphenateException e) {
                                e.printStackTrace();
                            }
                        }
                    }).start();
                }
            }
        });

        // 群名称
        mLlGroupName.setOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (mGroup != null) {
                    // editGroupName re-reads the owner on a background thread; only an owner match
                    // posts EDIT_GROUP_NAME back to the handler, which opens the editor.
                    editGroupName(AppConst.EDIT_GROUP_NAME);// 群主，可以编辑群名
                    // 非群主，不可以编辑群名
                }
            }
        });

        // 群公告
        mLlGroupAnnouncement.setOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (mGroup != null) {
                    // Same owner check as the name row, ending in the EDIT_GROUP_NOTICE case of
                    // the handler.
                    editGroupName(AppConst.EDIT_GROUP_NOTICE);// 群主，可以编辑群公告
                    // 非群主，不可以编辑群公告
                }
            }
        });

        // 首页头部的返回事件
        mToolbarIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * 退出群聊
     */
    private void quitGroup() {
        // Needs both the chat-server group and the backend record; while either is null a
        // confirmed tap does nothing.
        if (mGroupFromServer != null) {
            if (mGroup != null){
                if (isOwner){// 是群主
                    // Owner path: only the backend is asked to dissolve the group, and its answer
                    // arrives in onDismissGroupSuccess.
                    mPresenter.getDismissGroupResult(mUid, mGroup.getId(), mGroupId);// 解散群聊
                }else{// 不是群主
                    // Member path: a text notice is first sent to the group chat, with the
                    // sender's display name and avatar attached as message attributes, and the
                    // actual leave starts from the message's status callback.
                    String name = SPUtils.getString(mContext, "name", "...");
                    EMMessage message = EMMessage.createTxtSendMessage("[#Notice]" + name + "退出了群聊", mGroupId);
                    message.setChatType(EMMessage.ChatType.GroupChat);
                    message.setAttribute("avatar" , EaseSPUtils.getString(mContext, "photo", "1.jpg"));
                    message.setAttribute("nickname" , EaseSPUtils.getString(mContext, "name", "..."));
                    message.setMessageStatusCallback(new EMCallBack() {
                        @Override
                        public void onSuccess() {
                            // Success and error both go on with the leave, so a failed notice
                            // never stops quitting; posting to mHandler makes the presenter call
                            // run on the handler's thread.
                            Message msg = new Message();
                            msg.what = AppConst.QUIT_GROUP;
                            mHandler.sendMessage(msg);
                        }

                        @Override
                        public void onError(int i, String s) {
                            Message msg = new Message();
                            msg.what = AppConst.QUIT_GROUP;
                            mHandler.sendMessage(msg);
                        }

                        @Override
                        public void onProgress(int i, String s) {

                        }
                    });
                    // sendMessage returns before delivery; the callback set above decides when
                    // QUIT_GROUP fires.
                    EMClient.getInstance().chatManager().sendMessage(message);
                }
            }

        }
    }

    /** 判断是否是群主：是群主则发送传入的 what，否则发送 1
     * @param i 传入的 Handler-what，用于编辑群名称、群公告或增删群成员
     */
    private void editGroupName(final int i) {
        // The lookup may hit the network, hence the thread; its outcome is delivered through
        // mHandler rather than acted on here.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Tries the SDK's local copy first and only asks the server when there is none; if
                // the server call also fails, no message is posted and the tap has no effect.
                EMGroup group = EMClient.getInstance().groupManager().getGroup(mGroupId);
                if (group == null) {
                    try {
                        group = EMClient.getInstance().groupManager().getGroupFromServer(mGroupId);
                    } catch (HyphenateException e) {
                        e.printStackTrace();
                    }
                }

                if (group != null) {
                    String owner = group.getOwner();// 群主
                    Message message = new Message();
                    // An owner gets the requested what back unchanged, so for example
                    // EDIT_GROUP_NAME opens the name editor; anyone else gets IS_NOT_OWNER.
                    if (owner.equals(mUid)) {// 群内用户是群主
                        message.what = i;
                    } else {// 群内用户非群主
                        message.what = AppConst.IS_NOT_OWNER;
                    }
                    mHandler.sendMessage(message);
                }
            }
        }).start();
    }

    /**
     * 删除群聊成员
     */
    private void toDelMembers() {
        // Depends on mGroup and mUser from the details response; only reached from the handler
        // after editGroupName has confirmed the owner.
        Intent toDelMembers = new Intent(mContext , GroupDelMembersActivity.class);
        toDelMembers.putExtra("members" , (Serializable) mUser);
        toDelMembers.putExtra("easeGId" , mGroupId);
        toDelMembers.putExtra("gId" , mGroup.getId());
        startActivity(toDelMembers);
    }

    /**
     * 添加新的群聊成员
     */
    private void toAddMembers() {
        // Reached directly when status is "0" or through the owner check when it is "1"; isOwner
        // is sent as the string "true" or "false", not as a boolean extra.
        Intent toAddMembers = new Intent(mContext , GroupAddMembersActivity.class);
        toAddMembers.putExtra("members" , (Serializable) mUser);
        toAddMembers.putExtra("easeGId" , mGroupId);
        toAddMembers.putExtra("gId" , mGroup.getId());
        toAddMembers.putExtra("isOwner" , isOwner ? "true" : "false");
        startActivity(toAddMembers);
    }

    /**
     * 检查权限
     * 写入本地存储的权限
     */
    private void checkSelfPermission() {
        // 权限是否已经 授权 GRANTED---授权  DINIED---拒绝
        if (ContextCompat.checkSelfPermission(mContext, "android.permission.WRITE_EXTERNAL_STORAGE")!= PackageManager.PERMISSION_GRANTED) {
            // Both branches below request the same permission with REQUEST_STORAGE_PERMISSION; the
            // rationale check only changes the log line.
            LogUtils.i("需要授权" , TAG);
            // 如果应用之前请求过此权限但用户拒绝了请求，此方法将返回 true。
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,"android.permission.WRITE_EXTERNAL_STORAGE")) {
                LogUtils.i("拒绝过了" , TAG);
                //这里可以写个对话框之类的项向用户解释为什么要申请权限，并在对话框的确认键后续再次申请权限
                ActivityCompat.requestPermissions(this,new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"},REQUEST_STORAGE_PERMISSION);
            } else {
                LogUtils.i("进行授权" , TAG);
                //申请权限，字符串数组内是一个或多个要申请的权限，100是请求码
                ActivityCompat.requestPermissions(this,new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"},REQUEST_STORAGE_PERMISSION);
            }
        }else { //已经授权
            LogUtils.i("不需要授权" , TAG);
            selectImage();// 图片选择
        }
    }

    /**
     * 权限申请返回结果
     * @param requestCode 权限申请码
     * @param permissions 权限数组
     * @param grantResults 申请结果数组，里面都是int类型的数
     */
    @Override
    public void onRequestPermissionsResult(int requestCode , @NonNull String[] permissions , @NonNull int[] grantResults) {
        switch (requestCode){
            case REQUEST_STORAGE_PERMISSION:
                // Only the first result is read because a single permission was requested; an
                // empty array, as after an interrupted request, counts as refused.
                if (grantResults.length > 0 && grantResults[0]== PackageManager.PERMISSION_GRANTED){ //同意授权
                    LogUtils.i("同意授权" , TAG);
                    selectImage();// 图片选择
                }else { //拒绝授权
                    LogUtils.i("拒绝授权" , TAG);
                    // When the system will no longer show a rationale after a refusal, the user is
                    // pointed to the app settings; a refusal that can still be asked again ends
                    // silently.
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(this,"android.permission.WRITE_EXTERNAL_STORAGE")) {
                        Toast.makeText(mContext , "请在 设置-应用管理 中开启此应用的储存授权。" , Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }
    }

    /**
     * 图片选择
     */
    private void selectImage(){
        // Empty preselection list, so the picker opens with nothing chosen.
        List<String> path = new ArrayList<>();
        IHandlerCallBack iHandlerCallBack = new IHandlerCallBack() {
            @Override
            public void onStart() {
                LogUtils.i("----------------- 选图开始 -----------------" , TAG);
            }

            @Override
            public void onSuccess(List<String> photoList) {
                // Single-select mode, so the first entry is the chosen and possibly cropped image.
                mPhotoPath = photoList.get(0);// 选中的图片路径
                // 回调方法：返回拍照或剪切的图片，压缩之后调用修改头像网络请求接口
                LogUtils.i(photoList.toString() , TAG);
                // Default compression options; the compressed copy, not the original path, is what
                // gets uploaded.
                Tiny.FileCompressOptions tinyOptions = new Tiny.FileCompressOptions();
                Tiny.getInstance().source(mPhotoPath).asFile().withOptions(tinyOptions).compress(new FileCallback() {
                    @Override
                    public void callback(boolean isSuccess, String outfile) {
                        if (isSuccess) {
                            // 调用 Tiny 压缩成功，返回压缩后的文件路径
                            mUpdateAvatar = new File(outfile);
                            // mUpdateAvatar is stored before the request so onUpdateAvatarSuccess
                            // can show the same file.
                            mPresenter.getUpdateAvatarResult(mUid , mGroup.getId() , mUpdateAvatar);
                        }else{
                            Toast.makeText(mContext , "图片过大" , Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }

            @Override
            public void onCancel() {
                LogUtils.i("用户已取消" , TAG);
            }

            @Override
            public void onFinish() {
                LogUtils.i("----------------- 选图结束 -----------------" , TAG);
            }

            @Override
            public void onError() {
                LogUtils.e("----------------- 选图异常 -----------------" , TAG);
            }
        };
        // Single selection with camera and crop enabled; the provider authority has to match the
        // FileProvider registered in the manifest for camera output.
        GalleryConfig galleryConfig = new GalleryConfig.Builder()
                .imageLoader(new GlideImageLoader())             //使用Glide加载图片
                .iHandlerCallBack(iHandlerCallBack)     //监听接口，需要实现IHandlerCallBack
                .provider("com.veltarel.tianshuai.fileprovider")  //参数是清单文件中注册provider的authorities的属性值
                .pathList(path)
                .multiSelect(false)                      //是否多选
                .crop(true)									//快捷开启裁剪功能，仅当单选或直接开启相机时有效
                .isShowCamera(true)                      //是否显示相机
                .filePath("/TianShuai/Pictures")         //图片存放路径
                .build();

        GalleryPick.getInstance().setGalleryConfig(galleryConfig).open(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked: any returned Intent with a matching request code updates the
        // text, and a null Intent leaves it unchanged.
        if (data != null){
            switch (requestCode){
                case AppConst.EDIT_GROUP_NAME:// 编辑群名称
                    String groupName = data.getStringExtra("groupName");
                    mTvGroupName.setText(groupName);
                    break;
                case AppConst.EDIT_GROUP_NOTICE:// 编辑群公告
                    String groupNotice = data.getStringExtra("groupNotice");
                    mTvNotice.setText(groupNotice);
                    break;
                case AppConst.EDIT_GROUP_DESC:// 编辑群描述
                    // Description edits reuse the notice editor, which hands its text back under
                    // the "groupNotice" key in both modes.
                    mTvGroupDesc.setText(data.getStringExtra("groupNotice"));
                    break;
            }
        }
    }

    @Override
    protected void onResume() {
        // Runs on every return to the screen, so each resume refreshes ownership, mute state and
        // the backend details.
        initGroup();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDismissGroupSuccess(CodeBean bean) {
        // For any code other than 200 the screen stays open and shows no message.
        if (bean.getCode() == 200){
            setResult(AppConst.TO_GROUP_DETAILS , new Intent().putExtra("isQuit" , true));
            finish();
        }
    }

    @Override
    public void onQuitGroupSuccess(CodeBean bean) {
        // Same result Intent as the dissolve path, so the caller handles leave and dissolve alike.
        if (bean.getCode() == 200){
            Intent intent = new Intent();
            intent.putExtra("isQuit" , true);
            // Result code 6 with isQuit=true tells the chat the user left, so it closes.
            setResult(AppConst.TO_GROUP_DETAILS , intent);
            finish();
        }
    }

    @Override
    public void onUpdateAvatarSuccess(CodeBean bean) {
        if (bean.getCode() == 200){
            Toast.makeText(mContext, "修改成功", Toast.LENGTH_SHORT).show();

            // Glide 加载圆形图片
            RequestOptions options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .override(350 , 350)// 设置图片的尺寸
                    .centerCrop();
            // Shows the local compressed file instead of downloading it again; the next details
            // load fetches the server's copy.
            Glide.with(mContext.getApplicationContext()).load(mUpdateAvatar).apply(options).into(mCivGroupAvatar);

        }else{
            Toast.makeText(mContext, "修改失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showProgress() {
        CustomProgressDialog.showLoading(mContext , "正在加载，请稍后..." , true);
    }

    @Override
    public void hideProgress() {
        CustomProgressDialog.stopLoading();
    }

    @Override
    public void onRequestSuccess(GroupDetailsBean bean) {
        // Every successful response refreshes members, texts and avatar; only the first one
        // creates the adapter and the listeners.
        if (bean.getCode() == 200){
            mUser = bean.getData().getNumber().getUser();
            // The title counts the full list, so 45 members gives "群聊(45)" even though the grid
            // shows 30.
            mToolbarTvTitle.setText("群聊" + "(" + mUser.size() + ")");// 群成员
            List<GroupDetailsBean.DataBean.NumberBean.UserBean> userShow = new ArrayList<>();
            // Copies indices 0 to 29 at most; a list of 12 is copied whole.
            for (int i = 0; i < mUser.size(); i++) {
                if (i >= 30){
                    break;
                }
                userShow.add(mUser.get(i));
            }
            mGroup = bean.getData().getNumber().getGroup();
            // A null mAdapter means the first load: the adapter takes the status and isOwner of
            // that moment, and later loads only update its data, not those two values.
            if (mAdapter == null) {
                mAdapter = new GroupMemberAdapter(mContext , mGroup.getStatus() , isOwner);
                mRvGroupMembers.setAdapter(mAdapter);
                // 各种点击监听事件
                initListener();
            }
            mAdapter.updateData(userShow);
            String groupName = mGroup.getGroupname();// 群名称
            String groupNotice = mGroup.getGroupnotice();// 群公告
            String groupDesc = mGroup.getGroupdesc();// 群描述
            String groupNum = mGroup.getGroupnum();
            String status = mGroup.getStatus();// 群状态
            String avatar = mGroup.getGroupphoto();// 群头像
            mTvGroupName.setText(groupName);
            mTvNotice.setText(groupNotice);
            mTvGroupDesc.setText(groupDesc);
            mTvGroupNumber.setText(groupNum);

            // Glide 加载圆形图片
            RequestOptions options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .override(350 , 350)// 设置图片的尺寸
                    .centerCrop();
            // An empty or null file name falls back to the bundled default avatar; otherwise the
            // name is appended to the group photo upload URL.
            Glide.with(mContext.getApplicationContext())
                    .load(TextUtils.isEmpty(avatar)
                            ? Integer.valueOf(R.mipmap.default_avatar)
                            : "http://www.app-host.example/Public/Home/Uploads/groupPhoto/" + avatar)
                    .apply(options)
                    .into(mCivGroupAvatar);

            // "0" turns the invite switch on and "1" turns it off; "2" leaves it as it was.
            switch (status){
                case "0"://0 所有群成员都可以邀请好友添加（不需要验证）
                    mInvitedSbMd.setChecked(true);//已打开
                    break;
                case "1"://1 群成员可以邀请好友添加（群主需要验证）
                    mInvitedSbMd.setChecked(false);//已关闭
                    break;
                case "2"://2 群主可以邀请好友添加
                    break;
            }
            mInvitedSbMd.setClickable(true);
        }else{
            Toast.makeText(mContext , "哎呀，加载出错啦！" , Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRequestFailed(Throwable throwable) {
        // A network failure only shows a toast; mGroup, mUser and the listeners from an earlier
        // load stay in place.
        Toast.makeText(mContext , "网络异常" , Toast.LENGTH_SHORT).show();
    }


}
