/*
 * Shows the current user's pending friend requests in a list and lets each one be accepted,
 * refused or opened as a profile card. init binds the views, builds the adapter, wires the adapter
 * callbacks to NewFriendMessagePresenter and asks it for the list. The presenter reports back
 * through the NewFriendMessageViewImpl methods below. When the server answers an accept or refuse
 * with code 200, the list reloads and the same decision is made on the EMClient contact manager;
 * an accept also sends a greeting chat message. Opening the screen zeroes the local unread
 * new-friend counters.
 */
package com.veltarel.tianshuai.tianshuai.message.ui;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.veltarel.tianshuai.tianshuai.R;
import com.veltarel.tianshuai.tianshuai.adapter.NewFriendAdapter;
import com.veltarel.tianshuai.tianshuai.base.BaseActivity;
import com.veltarel.tianshuai.tianshuai.entity.CommonBean;
import com.veltarel.tianshuai.tianshuai.entity.NewFriendMessageBean;
import com.veltarel.tianshuai.tianshuai.entity.UserInfoBean;
import com.veltarel.tianshuai.tianshuai.message.presenter.NewFriendMessagePresenter;
import com.veltarel.tianshuai.tianshuai.message.view.NewFriendMessageViewImpl;
import com.veltarel.tianshuai.tianshuai.mine.ui.PersonalDataCardActivity;
import com.veltarel.tianshuai.tianshuai.service.EasemobService;
import com.veltarel.tianshuai.tianshuai.util.LogUtils;
import com.veltarel.tianshuai.tianshuai.util.SPUtils;
import com.veltarel.tianshuai.tianshuai.widget.CustomProgressDialog;
import com.veltarel.tianshuai.tianshuai.widget.RecycleViewDivider;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.exceptions.HyphenateException;

import java.util.List;

/**
 * 新朋友消息列表
 */
public class NewFriendMessageActivity extends BaseActivity implements NewFriendMessageViewImpl {


    /**
     * TAG is passed as the second argument to every LogUtils call in this class.
     */
    private static final String TAG = "NewFriendMessage";
    private  NewFriendMessagePresenter mPresenter;

    @BindView(R.id.txt_empty_warning)
    TextView mEmptyWarning;
    @BindView(R.id.toolbar_iv_back)
    ImageView mToolbarIvBack;
    @BindView(R.id.toolbar_tv_title)
    TextView mToolbarTvTitle;
    @BindView(R.id.rv_new_friend_message_list)
    RecyclerView mRvList;

    private NewFriendAdapter mAdapter;
    private Unbinder mUnbinder;
    private Context mContext;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_friend_message;
    }

    @Override
    protected void init() {
        // Binding must come first, because initToolbar and initRecyclerView use the bound views,
        // which stay null until this call. The returned Unbinder is released in onDestroy.
        mUnbinder = ButterKnife.bind(this);

        mContext  = this;
        // initRecyclerView must run before initListener, because mAdapter is created there and
        // initListener registers its callbacks on it.
        initToolbar();
        initRecyclerView();
        initPresenter();
        initListener();

        // 清除软件内未读的新朋友数量
        SPUtils.put(getApplicationContext(), "newFriendCount", 0);
        // The persisted newFriendCount preference and the static counter on EasemobService are
        // reset on every open, whether or not the request list then loads.
        EasemobService.newFriendNum = 0;
    }

    private void initToolbar() {
        mToolbarIvBack.setVisibility(View.VISIBLE);
        mToolbarTvTitle.setText("好友请求");
    }

    private void initListener() {
        // Each callback receives the request's id, fid and marks from the adapter. Accept and
        // refuse pass all three unchanged to the presenter, whose answer comes back in getAgree or
        // getRefuse.
        mAdapter.setListener(new NewFriendAdapter.OnItemClickListener() {
            @Override
            public void onAgreeClick(String id, String fid, String marks) {
                mPresenter.getAgreeAddFriend(id, fid, marks);
            }

            @Override
            public void onRefuseClick(String id, String fid, String marks) {
                mPresenter.getRefuseAddFriend(id, fid, marks);
            }

            @Override
            public void onItemClick(String id, String fid, String marks) {

                // The profile card is keyed by fid, passed under the extra name uid; id and marks
                // are not used for navigation.
                Intent intent = new Intent(mContext, PersonalDataCardActivity.class);
                intent.putExtra("uid", fid);
                startActivity(intent);
            }
        });

        mToolbarIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void initRecyclerView() {
        mAdapter = new NewFriendAdapter(mContext);
        mRvList.setAdapter(mAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        mRvList.setNestedScrollingEnabled(false);
        mRvList.setLayoutManager(linearLayoutManager);

        // Rows are separated by a divider drawn in the textColorGrayDark colour.
        mRvList.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.HORIZONTAL, 1, ContextCompat.getColor(mContext, R.color.textColorGrayDark)));
    }

    private void initPresenter() {
        // The presenter is created only once. The 407 branch of getAgree calls this method again,
        // so it reuses the presenter and only repeats the list request and the mark clearing.
        if (mPresenter == null) {
            mPresenter = new NewFriendMessagePresenter(this);
        }
        mPresenter.getNewFriendMessage(UserInfoBean.getUid(mContext));

        // 消除后台的新朋友标记
        mPresenter.consumeNewFriendsMarks(UserInfoBean.getUid(mContext));
    }

    /**
     * 页面销毁，解除视图绑定
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that happens before init has bound the views.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    @Override
    public void showProgress() {
        CustomProgressDialog.showLoading(mContext, "正在努力加载，请稍后...", true);
    }

    @Override
    public void hideProgress() {
        CustomProgressDialog.stopLoading();
    }

    @Override
    public void onRequestSuccess(NewFriendMessageBean newFriendMessageBean) {
        // An empty list shows the warning and clears the adapter, so rows from an earlier load
        // are removed.
        List<NewFriendMessageBean.DataBean.NumberBean> messages = newFriendMessageBean.getData().getNumber();
        // A non-empty result clears the adapter before appending, so a reload after accept or
        // refuse replaces the rows instead of adding them a second time.
        if (messages.size() > 0) {
            LogUtils.i(messages.toString(), TAG);
            mAdapter.clearData();
            mAdapter.appendData(messages);
            // unbind sets mEmptyWarning to null, and these checks skip the view change when that
            // has happened.
            if (mEmptyWarning != null) {
                mEmptyWarning.setVisibility(View.GONE);
            }
        } else {
            mAdapter.clearData();
            if (mEmptyWarning != null) {
                mEmptyWarning.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onRequestFailed(Throwable throwable) {
        // A failure only shows a toast; the list keeps whatever rows it already showed.
        Toast.makeText(mContext, "网络异常", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void getRefuse(CommonBean commonBean, final String fromId) {
        int code = commonBean.getCode();
        LogUtils.i(String.valueOf(code), TAG);
        // Only code 200 acts; any other code is logged and nothing else happens.
        if (code == 200) {
            mPresenter.getNewFriendMessage(UserInfoBean.getUid(mContext));
            // 拒绝好友申请
            new Thread(new Runnable() {
                public void run() {

                    try {
                        // 如果是拒绝
                        EMClient.getInstance().contactManager().declineInvitation(fromId);// 需异步处理
                    } catch (HyphenateException e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        }
    }

    @Override
    public void getAgree(CommonBean commonBean, final String fromId) {
        int code = commonBean.getCode();
        LogUtils.i(String.valueOf(code), TAG);
        if (code == 200) {
            // 重新请求数据
            mPresenter.getNewFriendMessage(UserInfoBean.getUid(mContext));

            // The greeting is a one-to-one text message addressed to fromId. The callback below
            // only logs success or the error text and ignores progress.
            final EMMessage message = EMMessage.createTxtSendMessage("我们已经是好友啦，快和新朋友打个招呼吧！", fromId);
            message.setChatType(EMMessage.ChatType.Chat);
            EMClient.getInstance().chatManager().sendMessage(message);
            message.setMessageStatusCallback(new EMCallBack() {
                @Override
                public void onSuccess() {
                    LogUtils.i("onSuccess: 发送成功" + fromId, TAG);
                }

                @Override
                public void onError(int i, String s) {
                    LogUtils.e("onError: 发送失败 " + s, TAG);
                }

                @Override
                public void onProgress(int i, String s) {

                }
            });

            // 同意好友申请
            new Thread(new Runnable() {
                public void run() {

                    try {
                        // 如果是同意
                        EMClient.getInstance().contactManager().acceptInvitation(fromId);// 需异步处理
                    } catch (HyphenateException e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        } else if (code == 407) {
            initPresenter();
            Toast.makeText(mContext, "对方已经是您的好友", Toast.LENGTH_SHORT).show();
        }
    }
}
