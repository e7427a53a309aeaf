/*
 * Sends a friend request with a verification message to the user whose uid and nickname come in
 * the launching intent. init fills in the tip and the message. The send button hands the current
 * uid, the target uid and the trimmed message to AddFriendsPresenter. This activity acts as the
 * presenter's view: it supplies the loading dialog and handles success and failure as
 * AddFriendsViewImpl declares.
 */
package com.veltarel.tianshuai.tianshuai.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.veltarel.tianshuai.tianshuai.R;
import com.veltarel.tianshuai.tianshuai.base.BaseActivity;
import com.veltarel.tianshuai.tianshuai.entity.AddFriendsBean;
import com.veltarel.tianshuai.tianshuai.entity.UserInfoBean;
import com.veltarel.tianshuai.tianshuai.presenter.AddFriendsPresenter;
import com.veltarel.tianshuai.tianshuai.util.LogUtils;
import com.veltarel.tianshuai.tianshuai.view.AddFriendsViewImpl;
import com.veltarel.tianshuai.tianshuai.widget.CustomProgressDialog;

/**
 * 添加好友：填写验证信息并发送好友请求
 */
public class RequestAddFriendActivity extends BaseActivity implements AddFriendsViewImpl {

    private static final String TAG = "RequestAddFriend";

    @BindView(R.id.toolbar_iv_back)
    ImageView mToolbarIvBack;
    @BindView(R.id.toolbar_tv_title)
    TextView mToolbarTvTitle;
    @BindView(R.id.toolbar_btn_publish)
    TextView mToolbarBtnSend;
    @BindView(R.id.tv_request_tip)
    TextView mTvRequestTip;
    @BindView(R.id.et_request_message)
    EditText mEtMessage;

    private AddFriendsPresenter mPresenter;
    /**
     * Target user's uid from the "uid" extra. It is read once in init and sent unchanged with
     * every request.
     */
    private String mToUid;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_request_add_friend;
    }

    @Override
    protected void init() {
        mToUid = getIntent().getStringExtra("uid");
        String nickname = getIntent().getStringExtra("nickname");
        // The presenter is created before the send listener is set, so it already exists when send
        // is pressed.
        mPresenter = new AddFriendsPresenter(this);

        mToolbarIvBack.setVisibility(View.VISIBLE);
        mToolbarBtnSend.setVisibility(View.VISIBLE);
        mToolbarBtnSend.setText("发送");
        mToolbarTvTitle.setText("好友验证");
        // Without a nickname, the tip keeps the text the layout gives it.
        if (!TextUtils.isEmpty(nickname)) {
            mTvRequestTip.setText("你需要发送验证申请，等待" + nickname + "通过");
        }
        String myName = UserInfoBean.getNickName(mContext);
        if (!TextUtils.isEmpty(myName)) {
            // The message is filled in as 我是 plus the current user's stored nickname, with the
            // cursor placed after it. With no stored nickname the field is left as the layout
            // gives it.
            mEtMessage.setText("我是" + myName);
            mEtMessage.setSelection(mEtMessage.getText().length());
        }

        mToolbarIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mToolbarBtnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String message = mEtMessage.getText().toString().trim();
                // Every press starts a new request, and the trimmed message is sent even when it
                // is empty.
                mPresenter.getAddFriendsResult(UserInfoBean.getUid(mContext), mToUid, message);
            }
        });
    }

    @Override
    public void showProgress() {
        CustomProgressDialog.showLoading(mContext, "正在发送，请稍后...", true);
    }

    @Override
    public void hideProgress() {
        CustomProgressDialog.stopLoading();
    }

    @Override
    public void onRequestSuccess(AddFriendsBean bean) {
        // Only a response code of 200 counts as sent and closes the screen. Any other code keeps
        // the screen open so the user can send again.
        if (bean.getCode() == 200) {
            mToast.showToast(mContext, "好友请求已发送");
            finish();
        } else {
            mToast.showToast(mContext, "发送失败");
        }
    }

    @Override
    public void onRequestFailed(Throwable t) {
        // A transport failure is logged with its message and shown as a network error, and the
        // screen stays open.
        LogUtils.e("发送好友请求失败 " + t.getMessage(), TAG);
        mToast.showToast(mContext, "网络异常，请稍后重试");
    }
}
