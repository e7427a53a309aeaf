/*
 * Lets the user rename a group chat. The group's name, notice, description and both ids come from
 * the launching intent, and the save button sends the typed name with the description and notice
 * unchanged. On a 200 reply, the new name is stored in SPUtils and returned to the caller with
 * result code AppConst.EDIT_GROUP_NAME before the screen closes. Other codes and network failures
 * only show a toast.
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
import butterknife.Unbinder;

import cn.bingoogolapple.bgabanner.BGAOnNoDoubleClickListener;

import com.veltarel.tianshuai.tianshuai.R;
import com.veltarel.tianshuai.tianshuai.app.AppConst;
import com.veltarel.tianshuai.tianshuai.base.BaseActivity;
import com.veltarel.tianshuai.tianshuai.entity.CommonBean;
import com.veltarel.tianshuai.tianshuai.entity.UserInfoBean;
import com.veltarel.tianshuai.tianshuai.message.presenter.EditGroupInfoPresenter;
import com.veltarel.tianshuai.tianshuai.message.view.EditGroupInfoViewImpl;
import com.veltarel.tianshuai.tianshuai.util.SPUtils;
import com.veltarel.tianshuai.tianshuai.widget.CustomProgressDialog;

public class EditGroupNameActivity extends BaseActivity implements EditGroupInfoViewImpl {

    @BindView(R.id.et_new_group_name)
    EditText mEtNewGroupName;
    @BindView(R.id.toolbar_iv_back)
    ImageView mToolbarIvBack;
    @BindView(R.id.toolbar_tv_title)
    TextView mToolbarTvTitle;
    @BindView(R.id.toolbar_btn_publish)
    TextView mToolbarBtnPublish;
    private String mGroupName;
    private String mGroupNotice;
    private String mGroupDesc;
    private String mGroupId;
    private String mGId;
    /**
     * Set to this in init; used for toasts, the progress dialog and SPUtils.
     */
    private Context mContext;
    private EditGroupInfoPresenter mPresenter;
    /**
     * Released in onDestroy.
     */
    private Unbinder mUnbinder;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_group_name;
    }

    @Override
    protected void init() {

        // Views are bound first, because initData writes the hint into mEtNewGroupName.
        mUnbinder = ButterKnife.bind(this);
        mContext = this;

        initData();

        initToolbar();

        initListener();

        initPresenter();
    }

    private void initData() {
        Intent intent = getIntent();
        mGroupName = intent.getStringExtra("groupName");
        mGroupNotice = intent.getStringExtra("groupNotice");
        mGroupDesc = intent.getStringExtra("groupDesc");
        mGroupId = intent.getStringExtra("groupId");
        // mGId and mGroupId are separate intent extras, and both are sent with the edit request.
        mGId = intent.getStringExtra("gId");

        // The current name is only a hint, so the field starts empty. Saving without typing
        // is refused.
        mEtNewGroupName.setHint(mGroupName);
    }

    private void initToolbar() {
        mToolbarIvBack.setVisibility(View.VISIBLE);
        mToolbarBtnPublish.setVisibility(View.VISIBLE);
        mToolbarTvTitle.setText("群聊名称");
        mToolbarBtnPublish.setText("保存");
    }

    private void initPresenter() {
        mPresenter = new EditGroupInfoPresenter(this);
    }

    private void initListener() {
        mToolbarBtnPublish.setOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Only an empty field is refused; text made of spaces is sent as typed.
                if (mEtNewGroupName.getText().toString().isEmpty()) {
                    Toast.makeText(mContext, "请输入群聊名称", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The description and notice from the intent go back unchanged, so the request
                // carries the full group info with only the name replaced.
                mPresenter.getEditGroupInfoRequestResponse(UserInfoBean.getUid(mContext),
                mGId, mGroupId,mEtNewGroupName.getText().toString(), mGroupDesc, mGroupNotice);
            }
        });
        mToolbarIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Checked in case init never ran and no binding was made.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    @Override
    public void showProgress() {
        CustomProgressDialog.showLoading(mContext, "正在提交，请稍后...", true);
    }

    @Override
    public void hideProgress() {
        CustomProgressDialog.stopLoading();
    }

    @Override
    public void onRequestSuccess(CommonBean bean) {
        if (bean.getCode() == 200) {
            //更新sp中的昵称
            SPUtils.put(mContext,"nickname"+ mGroupId, mEtNewGroupName.getText().toString());
            Intent intent = new Intent();
            intent.putExtra("groupName", mEtNewGroupName.getText().toString());
            // The caller receives AppConst.EDIT_GROUP_NAME as the result code, not RESULT_OK, and
            // reads the new name from the "groupName" extra.
            setResult(AppConst.EDIT_GROUP_NAME,intent);
            finish();
        } else {
            Toast.makeText(mContext, "哎呀，请求出错了...", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRequestFailed(Throwable throwable) {
        Toast.makeText(mContext, "网络异常", Toast.LENGTH_SHORT).show();
    }
}
