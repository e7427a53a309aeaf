/*
 * Screen that edits either a group's description or its notice, chosen by the integer "type"
 * extra, and submits the change through EditGroupInfoPresenter. init binds the views, reads the
 * extras, sets up the toolbar and hint for that type, creates the presenter and then wires the
 * listeners. initToolbar and the save handler both need mType to be read already. Saving sends the
 * group's name, description and notice, with the edited one replaced by the typed text. On a 200
 * response the text goes back to the caller with result code 2.
 */
package com.veltarel.tianshuai.tianshuai.message.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.bgabanner.BGAOnNoDoubleClickListener;

import com.veltarel.tianshuai.tianshuai.R;
import com.veltarel.tianshuai.tianshuai.app.AppConst;
import com.veltarel.tianshuai.tianshuai.base.BaseActivity;
import com.veltarel.tianshuai.tianshuai.entity.CommonBean;
import com.veltarel.tianshuai.tianshuai.entity.UserInfoBean;
import com.veltarel.tianshuai.tianshuai.message.presenter.EditGroupInfoPresenter;
import com.veltarel.tianshuai.tianshuai.message.view.EditGroupInfoViewImpl;
import com.veltarel.tianshuai.tianshuai.widget.CustomProgressDialog;

public class EditGroupNoticeActivity extends BaseActivity implements EditGroupInfoViewImpl {

    @BindView(R.id.toolbar_iv_back)
    ImageView mToolbarIvBack;
    @BindView(R.id.toolbar_tv_title)
    TextView mToolbarTvTitle;
    @BindView(R.id.toolbar_btn_publish)
    TextView mToolbarBtnPublish;
    @BindView(R.id.tv_edit_label)
    TextView mTvEditLabel;
    @BindView(R.id.et_new_group_notice)
    EditText mEtNewGroupNotice;

    /**
     * These extras are sent back to the server unchanged, except for the one field that this
     * screen edits.
     */
    private String mGroupName;
    private String mGroupNotice;
    private String mGroupDesc;
    private String mGroupId;
    private String mGId;
    /**
     * Selects which field is edited: AppConst.GROUP_DESC or AppConst.GROUP_NOTICE.
     */
    private int mType;
    private EditGroupInfoPresenter mPresenter;
    private Context mContext;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_group_notice;
    }

    @Override
    protected void init() {
        // Must run before initToolbar and initListener, because it assigns the view fields those
        // methods use.
        ButterKnife.bind(this);
        mContext = this;
        initData();
        initToolbar();
        initPresenter();
        initListener();
    }

    private void initData() {
        Intent intent = getIntent();
        mGroupName = intent.getStringExtra("groupName");
        mGroupNotice = intent.getStringExtra("groupNotice");
        mGroupDesc = intent.getStringExtra("groupDesc");
        mGroupId = intent.getStringExtra("groupId");
        mGId = intent.getStringExtra("gId");

        mType = intent.getIntExtra("type", AppConst.GROUP_DESC);//默认为8
    }

    private void initToolbar() {
        mToolbarIvBack.setVisibility(View.VISIBLE);
        mToolbarBtnPublish.setVisibility(View.VISIBLE);
        mToolbarBtnPublish.setText("保存");

        // If mType matches neither case, title stays null, both labels get null text and no hint
        // is set.
        String title = null;
        switch (mType) {
            case AppConst.GROUP_DESC:
                title = "群简介";
                // The current value is shown only as a hint, so the field starts empty; saving
                // without typing sends an empty string for this field.
                mEtNewGroupNotice.setHint(mGroupDesc);
                break;
            case AppConst.GROUP_NOTICE:
                title = "群公告";
                mEtNewGroupNotice.setHint(mGroupNotice);
                break;
        }
        mTvEditLabel.setText(title);
        mToolbarTvTitle.setText(title);
    }

    private void initPresenter() {
        mPresenter = new EditGroupInfoPresenter(this);
    }

    private void initListener() {
        // BGAOnNoDoubleClickListener ignores rapid repeat taps, so one press sends one request.
        mToolbarBtnPublish.setOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                switch (mType) {
                    case AppConst.GROUP_DESC:
                        // Argument order is uid, gId, groupId, name, description, notice; here the
                        // typed text fills the description slot and the old notice passes through.
                        mPresenter.getEditGroupInfoRequestResponse(
                                UserInfoBean.getUid(mContext),
                                mGId,
                                mGroupId,
                                mGroupName,
                                mEtNewGroupNotice.getText().toString(),
                                mGroupNotice);
                        break;
                    case AppConst.GROUP_NOTICE:
                        // Same call as above, but the typed text fills the notice slot and the
                        // stored description passes through.
                        mPresenter.getEditGroupInfoRequestResponse(
                                UserInfoBean.getUid(mContext),
                                mGId,
                                mGroupId,
                                mGroupName,
                                mGroupDesc,
                                mEtNewGroupNotice.getText().toString());
                        break;
                }
            }
        });

        mToolbarIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    public void showProgress() {
        CustomProgressDialog.showLoading(mContext, "正在提交，请稍后...", false);
    }

    @Override
    public void hideProgress() {
        CustomProgressDialog.stopLoading();
    }

    @Override
    public void onRequestSuccess(CommonBean bean) {
        // Only code 200 counts as success; any other code shows a toast and leaves the screen open
        // for another try.
        if (bean.getCode() == 200) {
            Intent intent = new Intent();
            // The typed text is returned under the "groupNotice" key for both edit types.
            intent.putExtra("groupNotice", mEtNewGroupNotice.getText().toString());
            // The caller receives this in onActivityResult with resultCode 2 and the intent above.
            setResult(2, intent);
            finish();
        } else {
            Toast.makeText(mContext, "哎呀，请求出错了...", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRequestFailed(Throwable throwable) {
        // The throwable is not inspected, so every failure shows the same toast.
        Toast.makeText(mContext, "网络异常", Toast.LENGTH_SHORT).show();
    }
}
