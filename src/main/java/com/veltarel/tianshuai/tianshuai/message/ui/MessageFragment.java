/*
 * Shows the signed-in user's recent chat list and the entry points to the helper, search,
 * new-friend and contact screens. onResume either logs in to the chat SDK or rebuilds the list at
 * once. getContactList then collects each conversation's last message, sends the user and group
 * ids to the presenter, and builds rows in updateConversationList once the results arrive. The
 * list, adapter, presenter, context and login flags are static, so other classes can call the
 * public static methods. Every UI change is funnelled through mHandler, including those that start
 * on SDK callback threads.
 */
package com.veltarel.tianshuai.tianshuai.message.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.bingoogolapple.bgabanner.BGAOnNoDoubleClickListener;

import com.veltarel.tianshuai.tianshuai.R;
import com.veltarel.tianshuai.tianshuai.activity.MainActivity;
import com.veltarel.tianshuai.tianshuai.adapter.ContactListAdapter;
import com.veltarel.tianshuai.tianshuai.base.BaseFragment;
import com.veltarel.tianshuai.tianshuai.easeui.EaseChatActivity;
import com.veltarel.tianshuai.tianshuai.entity.ConversationListInfo;
import com.veltarel.tianshuai.tianshuai.entity.ListUserBean;
import com.veltarel.tianshuai.tianshuai.entity.UserInfoBean;
import com.veltarel.tianshuai.tianshuai.mine.presenter.MessagePresenter;
import com.veltarel.tianshuai.tianshuai.mine.ui.LoginActivity;
import com.veltarel.tianshuai.tianshuai.mine.view.MessageViewImpl;
import com.veltarel.tianshuai.tianshuai.rx.MsgEvent;
import com.veltarel.tianshuai.tianshuai.rx.RxBus;
import com.veltarel.tianshuai.tianshuai.util.DensityUtils;
import com.veltarel.tianshuai.tianshuai.util.LogUtils;
import com.veltarel.tianshuai.tianshuai.util.SPUtils;
import com.veltarel.tianshuai.tianshuai.widget.CustomProgressDialog;
import com.veltarel.tianshuai.tianshuai.widget.MyRefreshHeader;
import com.veltarel.tianshuai.tianshuai.widget.RecycleViewDivider;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMChatManager;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.exceptions.HyphenateException;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

/**
 * Acts as the presenter's view: getContactList hands ids to mPresenter, and onRequestSuccess or
 * onRequestFailed is where each refresh cycle ends.
 */
public class MessageFragment extends BaseFragment implements MessageViewImpl {
    private static final String TAG = "MessageFragment";
    /**
     * Set while a chat-server login is pending, so onResume will not start a second login before
     * the first callback arrives.
     */
    public static boolean isOnLogin = false;
    @BindView(R.id.rv_contact_list)
    RecyclerView mListView;
    @BindView(R.id.rl_helper)
    RelativeLayout mHelper;
    @BindView(R.id.fl_search_view_container)
    FrameLayout mFlSearchViewContainer;
    @BindView(R.id.rl_new_friend_message)
    RelativeLayout mNewFriendMessage;
    @BindView(R.id.tv_message_num)
    TextView messageNum;
    @BindView(R.id.tv_helper_message_num)
    TextView helperMessageNum;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @SuppressLint("StaticFieldLeak")
    private static ContactListAdapter mAdapter;
    private static MessagePresenter mPresenter;
    /**
     * Shared row list handed to the adapter on every UPDATE_MESSAGE_LIST; updateConversationList
     * refills it in place rather than replacing it.
     */
    public static List<ConversationListInfo> mConversationListInfos = new ArrayList<>();
    @SuppressLint("StaticFieldLeak")
    private static View mNewFriendPoint;
    private static Context mContext;
    @BindView(R.id.smtRefreshLayout)
    SmartRefreshLayout mRefreshLayout;
    /**
     * Parallel to mMessage: index i of both lists refers to the same conversation, because
     * getContactList appends to them together.
     */
    private static List<Integer> mUnreadCount;//未读消息数
    private static List<EMMessage> mMessage;
    private static final int UPDATE_MESSAGE_LIST = 1;
    private static final int LOGIN_EASEMOB_SUCCESS = 2;
    private static final int LOGIN_EASEMOB_FAILED = 3;
    private static final int UPDATE_NEW_FRIEND_POINT = 4;
    private static final int UPDATE_CHAT_LIST = 5;
    /**
     * Limits automatic re-login to one attempt per onResume; onResume resets it before each new
     * login.
     */
    private static boolean mLoginRetried = false;
    private RxBus rxBus;

    /**
     * Built with no Looper argument, so messages run on the looper of the thread that first
     * initializes this class. SDK callbacks and worker threads therefore post here instead of
     * touching views themselves.
     */
    private static Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case UPDATE_MESSAGE_LIST:
                    mAdapter.updateData(mConversationListInfos);
                    break;
                // 登录聊天服务器成功
                case LOGIN_EASEMOB_SUCCESS:
                    // 结束登录中状态
                    isOnLogin = false;
                    // 获取最近联系人列表
                    getContactList();
                    // Both login outcomes close the dialog that onProgress opens while the SDK
                    // reports progress.
                    CustomProgressDialog.stopLoading();
                    break;
                // 登录聊天服务器失败
                case LOGIN_EASEMOB_FAILED:
                    // 结束登录中状态
                    isOnLogin = false;
                    // 再次登录环信聊天服务器
                    if (!mLoginRetried) {
                        mLoginRetried = true;
                        loginEasemob();
                    }
                    CustomProgressDialog.stopLoading();
                    break;
                case UPDATE_NEW_FRIEND_POINT:
                    // A stored count of 3 shows the dot; 0, or no stored value (which falls back
                    // to 0), hides it. Both branches ask MainActivity to refresh its own badge.
                    boolean isNewFriend = (int) SPUtils.get(mContext, "newFriendCount", 0) > 0 ? true : false;
                    if (isNewFriend) {
                        //显示红点
                        mNewFriendPoint.setVisibility(View.VISIBLE);
                        MainActivity.updatePointUI();
                    } else {
                        //隐藏红点
                        mNewFriendPoint.setVisibility(View.GONE);
                        MainActivity.updatePointUI();
                    }
                    break;
                case UPDATE_CHAT_LIST:
                    getContactList();
                    break;
            }
            // Returning false lets Handler.handleMessage run as well after this callback.
            return false;
        }
    });

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_message;
    }

    @Override
    protected void init(View mView) {
        // Set first, because every init step below and the static helpers read mContext.
        mContext = getActivity();
        int statusBarHeight = QMUIStatusBarHelper.getStatusbarHeight(mContext);
        // Pads the toolbar by the status-bar height so its content sits below the status bar.
        mToolbar.setPadding(0, statusBarHeight, 0, 0);
        // 初始化相关view
        initView(mView);
        // 初始化recyclerview
        initRecyclerView();
        // 初始化RefreshLayout
        initRefreshLayout();
        // 初始化监听事件
        initListener();
        // 初始化presenter
        initPresenter();
        //初始化rxbus
        initRxBus();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        QMUIStatusBarHelper.setStatusBarLightMode(getActivity());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Both calls are needed for onCreateOptionsMenu to run: the fragment opts in to the menu,
        // and the toolbar becomes the activity's action bar.
        setHasOptionsMenu(true);
        //绑定menu
        ((AppCompatActivity) getActivity()).setSupportActionBar(mToolbar);
        super.onViewCreated(view, savedInstanceState);
    }

    private void initView(View contentView) {
        mNewFriendPoint = contentView.findViewById(R.id.point_new_friend);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Other tabs install their own action bar, so showing this tab again re-installs this
            // toolbar and its menu.
            QMUIStatusBarHelper.setStatusBarLightMode(getActivity());
            // 其它tab也设置过ActionBar，显示时重新绑定menu
            ((AppCompatActivity) getActivity()).setSupportActionBar(mToolbar);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.i("onResume:", TAG);
        String uid = UserInfoBean.getUid(mContext);
        // A stored uid with no existing SDK session means a login is needed. Otherwise the list is
        // rebuilt directly, which also covers the signed-out case.
        if (!TextUtils.isEmpty(uid) && !EMClient.getInstance().isLoggedInBefore()) {
            if (!isOnLogin) {
                // Clears the retry flag so this login cycle gets its own single retry.
                mLoginRetried = false;
                loginEasemob();
            }
        } else {
            getContactList();
        }
        updateNewFriendPoint();
    }

    private void initRefreshLayout() {
        mRefreshLayout.setRefreshHeader(new MyRefreshHeader(mContext));
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh reloads the list; the spinner stops in onRequestSuccess or
                // onRequestFailed.
                getContactList();
            }
        });
    }

    private void initListener() {
        mAdapter.setListener(new ContactListAdapter.OnClickListener() {
            @Override
            public void onDelete(ConversationListInfo listInfo, int position) {
                EMChatManager emChatManager = EMClient.getInstance().chatManager();
                EMConversation conversation = emChatManager.getConversation(listInfo.getUid());
                // Unread messages are marked read before the conversation is deleted, so the main
                // badge, refreshed right after, no longer counts them.
                int unreadMsgCount = conversation.getUnreadMsgCount();
                if (unreadMsgCount > 0) {
                    conversation.markAllMessagesAsRead();
                    MainActivity.updatePointUI();
                }
                emChatManager.deleteConversation(listInfo.getUid(), false);
                mAdapter.removeData(position);
            }

            @Override
            public void onItemClickListener(ConversationListInfo listInfo, int position) {
                String uid = listInfo.getUid();
                Intent intent = new Intent(getActivity(), EaseChatActivity.class);
                intent.putExtra("userId", uid);
                intent.putExtra("chatType", listInfo.getChatType());
                intent.putExtra("toAvatar", listInfo.getAvatar());
                // The title falls back to the raw uid when onRequestSuccess has never stored a
                // nickname for it.
                intent.putExtra("userNickname", SPUtils.getString(mContext, "nickname" + uid, uid));
                startActivity(intent);
            }
        });
        // This listener ignores rapid repeat taps, so the helper screen is not opened twice.
        mHelper.setOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (isLogin()) {
                    Intent intent = new Intent(mContext, HelperActivity.class);
                    startActivity(intent);
                } else {
                    toLogin();
                }
            }
        });
        mFlSearchViewContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isLogin()) {
                    Intent intent = new Intent(mContext, SearchContactActivity.class);
                    startActivity(intent);
                } else {
                    toLogin();
                }
            }
        });
        mNewFriendMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isLogin()) {
                    Intent intent = new Intent(mContext, NewFriendMessageActivity.class);
                    startActivity(intent);
                    // Hides the dot locally only; the stored newFriendCount is unchanged, so the
                    // next UPDATE_NEW_FRIEND_POINT can show it again.
                    mNewFriendPoint.setVisibility(View.GONE);
                } else {
                    toLogin();
                }
            }
        });
    }

    /**
     * 添加好友，直接跳转到添加好友界面
     */
    private void addFriend() {
        // Requires a stored uid; otherwise the user is sent to the login screen instead.
        if (isLogin()) {
            Intent intent = new Intent(mContext, SearchFriendActivity.class);
            startActivity(intent);
        } else {
            toLogin();
        }
    }

    /**
     * 初始化recyclerView
     */
    private void initRecyclerView() {
        mAdapter = new ContactListAdapter(mContext);
        mListView.setAdapter(mAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        // Nested scrolling is turned off so the list scrolls together with its refresh layout
        // parent instead of separately.
        mListView.setNestedScrollingEnabled(false);
        mListView.setLayoutManager(linearLayoutManager);
        // Adds a 0.5dp divider in the common gray background color between rows.
        mListView.addItemDecoration(new RecycleViewDivider(mContext, 0, DensityUtils.dp2px(mContext, 0.5f), ContextCompat.getColor(mContext, R.color.common_gray_background)));
    }

    /**
     * 初始化MessagePresenter
     */
    private void initPresenter() {
        mPresenter = new MessagePresenter(this);
    }

    /**
     * 登录环信聊天服务器
     */
    private static void loginEasemob() {
        // 设置登录状态
        isOnLogin = true;
        // Does nothing when the SDK already has a session. The success path then loads groups and
        // conversations into memory before posting, so getContactList can see them.
        if (!EMClient.getInstance().isLoggedInBefore()) {
            String uid = UserInfoBean.getUid(mContext);
            String pass = UserInfoBean.getPass(mContext);
            LogUtils.d(uid, TAG);
            EMClient.getInstance().login(uid, pass, new EMCallBack() {//回调
                @Override
                public void onSuccess() {
                    EMClient.getInstance().groupManager().loadAllGroups();
                    EMClient.getInstance().chatManager().loadAllConversations();
                    LogUtils.d("登录聊天服务器成功！", "main");
                    Message msg = new Message();
                    msg.what = LOGIN_EASEMOB_SUCCESS;
                    // Callbacks arrive off the UI thread, so the result is posted to mHandler
                    // rather than handled here.
                    mHandler.sendMessage(msg);
                }

                @Override
                public void onProgress(int progress, String status) {
                    // Called for each progress report; the handler's success and failure cases
                    // close this dialog.
                    CustomProgressDialog.showLoading(mContext, "正在连接聊天服务器...", true);
                }

                @Override
                public void onError(int code, String message) {
                    LogUtils.e("登录聊天服务器失败！", "main");
                    Message msg = new Message();
                    msg.what = LOGIN_EASEMOB_FAILED;
                    mHandler.sendMessage(msg);
                }
            });
        }
    }

    /**
     * 获取最近联系人列表
     */
    public static void getContactList() {
        // 获取所有聊天会话，包括陌生人的
        Map<String, EMConversation> conversations = EMClient.getInstance().chatManager().getAllConversations();
        // Iterates over a cloned Hashtable, so changes the SDK makes to its own map during the
        // loop do not affect this pass.
        if (conversations instanceof Hashtable) {
            conversations = (Hashtable<String, EMConversation>) ((Hashtable<String, EMConversation>) conversations).clone();
        }
        List<String> fromUid = new ArrayList<>();
        List<String> fromGid = new ArrayList<>();
        // Both lists are replaced, not cleared, so an updateConversationList already walking the
        // previous lists keeps its own copies.
        mMessage = new ArrayList<>();
        mUnreadCount = new ArrayList<>();
        for (Map.Entry<String, EMConversation> entry : conversations.entrySet()) {
            //获取最后一条消息
            EMMessage lastMessage = entry.getValue().getLastMessage();
            // Conversations with no last message add no row and are left out of the id lists too.
            if (lastMessage != null) {
                // 跳过发送者id中含有"a"的会话
                if (lastMessage.getFrom().contains("a")) {
                    continue;
                }
                switch (lastMessage.getChatType()) {
                    case GroupChat:
                        // A group's id is the message recipient, while a one-to-one conversation
                        // is keyed by its peer user name.
                        fromGid.add(lastMessage.getTo());
                        break;
                    case Chat:
                        fromUid.add(lastMessage.getUserName());
                        break;
                    default:
                        break;
                }
                // Every conversation that passes the filter gets a row, even one whose chat type
                // matched neither case; only id collection depends on the type.
                mMessage.add(lastMessage);
                //获取未读消息数
                int unreadMsgCount = entry.getValue().getUnreadMsgCount();
                mUnreadCount.add(unreadMsgCount);
            }
        }
        //去获取头像和昵称的网络请求
        StringBuilder usersId = new StringBuilder();
        //拼接上用户id
        if (fromUid.size() > 0) {
            // Joins ids with commas and no trailing comma: ["u1","u2","u3"] becomes "u1,u2,u3",
            // and an empty list becomes "".
            for (int i = 0; i < fromUid.size(); i++) {
                if (i < fromUid.size() - 1) {
                    usersId.append(fromUid.get(i)).append(",");
                } else {
                    usersId.append(fromUid.get(i));
                }
            }
        }
        StringBuilder groupsId = new StringBuilder();
        if (fromGid.size() > 0) {
            for (int i = 0; i < fromGid.size(); i++) {
                if (i < fromGid.size() - 1) {
                    groupsId.append(fromGid.get(i)).append(",");
                } else {
                    groupsId.append(fromGid.get(i));
                }
            }
        }
        // Both strings are sent even when empty; rows are built only after the request succeeds.
        // Throws if called before any fragment has run initPresenter.
        mPresenter.getUsersInfo(usersId.toString(), groupsId.toString());
    }

    /**
     * 更新最近联系人列表UI
     */
    private void updateConversationList() {
        ArrayList<ConversationListInfo> tConversationListInfo = new ArrayList<>();
        // Rows are built in mMessage order and reordered after the loop, so row i takes its unread
        // count from mUnreadCount at index i.
        for (int i = 0; i < mMessage.size(); i++) {
            EMMessage emMessage = mMessage.get(i);
            ConversationListInfo conversationListInfo = new ConversationListInfo();
            switch (emMessage.getType()) {
                case TXT:
                    String message = ((EMTextMessageBody) emMessage.getBody()).getMessage();
                    // Text starting with the notice marker is shown without it: "[#Notice]hello"
                    // becomes "hello".
                    if (!message.startsWith("[#Notice]")) {
                        conversationListInfo.setLastMessage(message);
                    } else {
                        conversationListInfo.setLastMessage(message.replace("[#Notice]", ""));
                    }
                    break;
                case IMAGE:
                    conversationListInfo.setLastMessage("[图片]");
                    break;
                case VIDEO:
                    conversationListInfo.setLastMessage("[视频]");
                    break;
                case LOCATION:
                    conversationListInfo.setLastMessage("[地点]");
                    break;
                case VOICE:
                    conversationListInfo.setLastMessage("[语音]");
                    break;
                case FILE:
                    conversationListInfo.setLastMessage("[文件]");
                    break;
                default:
                    break;
            }
            //最后一个消息的时间
            conversationListInfo.setTime(emMessage.getMsgTime());
            //未读消息数
            if (mUnreadCount != null && mUnreadCount.size() >= i) {
                conversationListInfo.setUnreadMessageCount(mUnreadCount.get(i));
            }
            //聊天类型
            EMMessage.ChatType chatType = emMessage.getChatType();
            switch (chatType) {
                case Chat:
                    // Row type 1 marks a one-to-one chat and 2 a group chat; the click handler
                    // forwards the SDK chat type instead.
                    conversationListInfo.setType(1);
                    //聊天对象的id
                    conversationListInfo.setUid(emMessage.getUserName());
                    break;
                case GroupChat:
                    // Runs on a worker thread because getGroupFromServer blocks and throws
                    // HyphenateException. The group name is stored under the same nickname key the
                    // click handler reads, with the group id as fallback. A list refresh is then
                    // posted once the name is stored.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                EMGroup group = EMClient.getInstance().groupManager().getGroupFromServer(emMessage.getTo());
                                if (group != null) {
                                    SPUtils.put(mContext, "nickname" + emMessage.getTo(), group.getGroupName());
                                } else {
                                    SPUtils.put(mContext, "nickname" + emMessage.getTo(), emMessage.getTo());
                                }
                                Message message = new Message();
                                message.what = UPDATE_MESSAGE_LIST;
                                mHandler.sendMessage(message);
                            } catch (HyphenateException e) {
                                e.printStackTrace();
                            }
                        }
                    }).start();
                    //聊天类型
                    conversationListInfo.setType(2);
                    //群聊天对象的id
                    conversationListInfo.setUid(emMessage.getTo());
                    break;
                default:
                    break;
            }
            //头像
            String avatar = SPUtils.getString(mContext, "avatar" + emMessage.getUserName(), null);
            conversationListInfo.setAvatar("http://www.host.example/Public/Home/Uploads/user/" + avatar);
            tConversationListInfo.add(conversationListInfo);
        }
        // The shared list is refilled only after all rows are built, so the adapter never gets a
        // half-built list.
        mConversationListInfos.clear();
        mConversationListInfos.addAll(tConversationListInfo);
        // 根据时间戳进行排序
        Collections.sort(mConversationListInfos);
        Message message = new Message();
        message.what = UPDATE_MESSAGE_LIST;
        // The adapter is updated through the handler, the same path the group-name threads use.
        mHandler.sendMessage(message);
    }

    /**
     * 判断是否已经登录
     */
    private boolean isLogin() {
        // Counts as logged in when a non-empty uid is stored, whether or not the chat SDK session
        // is active.
        return !TextUtils.isEmpty(UserInfoBean.getUid(mContext));
    }

    /**
     * 未登录时跳转到登录页面
     */
    private void toLogin() {
        Intent intent = new Intent(mContext, LoginActivity.class);
        startActivity(intent);
    }


    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void onRequestSuccess(ListUserBean listUserBean) {
        // 获取用户信息和群组信息成功
        ListUserBean.DataBean.IndexBean index = listUserBean.getData().getIndex();
        if (index != null) {
            List<ListUserBean.DataBean.IndexBean.UserBean> user = index.getUser();
            if (user != null && user.size() > 0) {
                // 存储好友的头像和昵称
                for (ListUserBean.DataBean.IndexBean.UserBean userBean : user) {
                    // Photos and names are keyed as "avatar" or "nickname" plus the id. These are
                    // the keys updateConversationList and the click handler read back.
                    SPUtils.put(mContext, "avatar" + userBean.getUid(), userBean.getPhoto());
                    SPUtils.put(mContext, "nickname" + userBean.getUid(), userBean.getName());
                }
            }
            List<ListUserBean.DataBean.IndexBean.GroupBean> group = index.getGroup();
            if (group != null && group.size() > 0) {
                // 存储群组的头像和名字
                for (ListUserBean.DataBean.IndexBean.GroupBean groupBean : group) {
                    SPUtils.put(mContext, "avatar" + groupBean.getGroupid(), groupBean.getGroupphoto());
                    SPUtils.put(mContext, "nickname" + groupBean.getGroupid(), groupBean.getGroupname());
                }
            }
        }
        // 更新聊天列表UI
        updateConversationList();
        // 加载列表停止
        if (mRefreshLayout != null && mRefreshLayout.isRefreshing()) {
            mRefreshLayout.finishRefresh();
        }
    }

    @Override
    public void onRequestFailed(Throwable e) {
        // The list is left as it was; only the message and the spinner stop change.
        Toast.makeText(mContext, "网络异常", Toast.LENGTH_SHORT).show();
        if (mRefreshLayout != null && mRefreshLayout.isRefreshing()) {
            mRefreshLayout.finishRefresh();
        }
    }

    /**
     * 清除聊天列表
     */
    public static void clearChatList() {
        // Does nothing if no fragment instance has created an adapter yet.
        if (mAdapter != null) {
            mAdapter.clearData();
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 更新聊天列表
     */
    public static void updateChatList() {
        // Guarded on mPresenter because the posted UPDATE_CHAT_LIST calls getContactList, which
        // uses the presenter without a check.
        if (mPresenter != null) {
            Message message = new Message();
            message.what = UPDATE_CHAT_LIST;
            mHandler.sendMessage(message);
        }
    }

    /**
     * 是否显示新好友红点
     */
    public static void updateNewFriendPoint() {
        // Guarded on the dot view, which exists only after initView has run; the handler then
        // reads the stored count.
        if (mNewFriendPoint != null) {
            Message message = new Message();
            message.what = UPDATE_NEW_FRIEND_POINT;
            mHandler.sendMessage(message);
        }
    }


    /**
     * 展示actionBar的menu
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clears items left by other tabs' menus before inflating this fragment's menu.
        menu.clear();
        inflater.inflate(R.menu.menu_message_fragment, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * 展示ActionBar的Item监听事件
     *
     * @param item item
     * @return boolean
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // Adding a friend goes to login when signed out, while creating a group silently does
        // nothing. The two list screens open without any login check.
        switch (itemId) {
            case R.id.action_add_friend:
                addFriend();
                break;
            case R.id.action_create_group:
                createGroup();
                break;
            case R.id.action_contacts_list:
                Intent intent = new Intent(getActivity(), MyFriendsActivity.class);
                intent.putExtra("uid", UserInfoBean.getUid(mContext));
                startActivity(intent);
                break;
            case R.id.action_my_group:
                Intent toGroupsActivity = new Intent(getActivity(), MyGroupsActivity.class);
                startActivity(toGroupsActivity);
                break;
            default:
                break;
        }

        // Reports every item as handled, including ids not matched above.
        return true;
    }

    private void createGroup() {
        // No login redirect here, unlike addFriend: a tap while signed out has no effect.
        if (isLogin()) {
            Intent intent = new Intent(mContext, CreateGroupActivity.class);
            intent.putExtra("uid", UserInfoBean.getUid(mContext));
            startActivity(intent);
        }
    }


    /**
     * 获取最新消息
     */
    private void initRxBus() {
        rxBus = RxBus.getInstanceBus();
        registerRxBus(MsgEvent.class, new Consumer<MsgEvent>() {
            @Override
            public void accept(MsgEvent msgEvent) throws Exception {
                // Only "messageNotice" events with a positive count show the badge; zero or a
                // negative count leaves it as it is. getData must hold an Integer for this cast.
                if (TextUtils.equals(msgEvent.getType(), "messageNotice") && (int) msgEvent.getData() > 0) {
                    messageNum.setVisibility(View.VISIBLE);
                    messageNum.setText(msgEvent.getData().toString());
                }
            }
        });
    }

    /**
     * 注册RxBus
     *
     * @param eventType 事件类型
     * @param action    回调方法
     * @param <T>       泛型类
     */
    public <T> void registerRxBus(Class<T> eventType, Consumer<T> action) {
        // Errors in the event stream reach the empty consumer below and are dropped.
        Disposable disposable = rxBus.doSubscribe(eventType, action
                , new Consumer<Throwable>() {
            @Override
            public void accept(@NonNull Throwable throwable) throws Exception {
            }
        });

        // The subscription is recorded against this fragment, so unSubscribe(this) in onDestroy
        // disposes it.
        rxBus.addSubscription(this, disposable);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes this fragment's bus subscriptions. The static fields keep the last instance's
        // views and adapter until another instance's init replaces them.
        RxBus.getInstanceBus().unSubscribe(this);
    }
}
