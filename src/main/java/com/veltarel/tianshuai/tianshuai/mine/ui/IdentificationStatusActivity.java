/*
 * Shows the user's identification review state, or hands off to another screen, depending on the
 * "status" string in the launching intent. init binds the views, sets up the toolbar, applies the
 * status and then wires the re-identification link. Statuses "0" and "2" to "4" start another
 * activity and finish this one, so only "1" and "5" leave this screen showing. The bindings made
 * in init are released in onDestroy.
 */
package com.veltarel.tianshuai.tianshuai.mine.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.veltarel.tianshuai.tianshuai.R;
import com.veltarel.tianshuai.tianshuai.base.BaseActivity;

public class IdentificationStatusActivity extends BaseActivity {

    @BindView(R.id.toolbar_iv_back)
    ImageView mToolbarIvBack;
    @BindView(R.id.toolbar_tv_title)
    TextView mToolbarTvTitle;
    @BindView(R.id.iv_identification_icon)
    ImageView mIvIdentificationIcon;
    @BindView(R.id.tv_identification_status)
    TextView mTvIdentificationStatus;
    @BindView(R.id.tv_reidentification)
    TextView mTvReidentification;
    @BindView(R.id.tv_identification_message)
    TextView mTvIdentificationMessage;

    /**
     * Kept so that onDestroy can release the view bindings made in init.
     */
    private Unbinder mUnbinder;

    private Context mContext;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_identification_status;
    }

    @Override
    protected void init() {
        // This must run first, because initToolbar, changeActivity and initListener all use the
        // bound view fields, which stay null until bound.
        mUnbinder = ButterKnife.bind(this);
        mContext = this;

        Intent intent = getIntent();
        // A missing extra gives null, and switching on a null String throws NullPointerException.
        String status = intent.getStringExtra("status");

        initToolbar();
        changeActivity(status);
        initListener();
    }

    private void initToolbar() {
        mToolbarTvTitle.setText("认证");
        mToolbarIvBack.setVisibility(View.VISIBLE);
        mToolbarIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IdentificationStatusActivity.this.finish();
            }
        });
    }

    //跳转界面
    private void changeActivity(String status) {
        // A status that matches no case leaves the layout in its default state.
        switch (status) {
            //未认证
            case "0":
                Intent toIdentify = new Intent(mContext, IdentificationActivity.class);
                startActivity(toIdentify);
                finish();
                break;
            //已提交
            case "1":
                mIvIdentificationIcon.setImageResource(R.mipmap.under_review);
                mTvIdentificationStatus.setText("您的认证已经提交");
                mTvIdentificationMessage.setText("我们将在3-5个工作日内完成审核，请耐心等待");
                break;
            //审核成功
            case "2":
            case "3":
            case "4":
                mIvIdentificationIcon.setImageResource(R.mipmap.under_review);
                mTvIdentificationStatus.setText("您的认证已经通过");
                mTvIdentificationMessage.setText("我们将在3-5个工作日内完成审核，请耐心等待");
                // Passes the status on unchanged as "type", so the next screen knows which of "2",
                // "3" or "4" applied; finish() then takes this screen off the back stack.
                Intent identificationInfoIntent = new Intent(mContext, IdentificationInfoActivity.class);
                identificationInfoIntent.putExtra("type", status);
                startActivity(identificationInfoIntent);
                finish();
                break;
            //审核不通过
            case "5":
                mTvReidentification.setVisibility(View.VISIBLE);
                // setFlags replaces every paint flag, including anti-aliasing, so the next line
                // must come after it to turn smoothing back on.
                mTvReidentification.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
                mTvReidentification.getPaint().setAntiAlias(true);//抗锯齿

                mIvIdentificationIcon.setImageResource(R.mipmap.review_failed);
                mTvIdentificationStatus.setText("您的认证信息未通过");
                mTvIdentificationMessage.setText("您上传的资质照片不符合要求，请重新上传");
                break;
        }
    }

    private void initListener() {
        // The listener is registered for every status, but the link is only made visible in the
        // "5" branch.
        mTvReidentification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //重新认证
                Intent intent = new Intent(mContext, IdentificationActivity.class);
                startActivity(intent);
                // Finishing keeps Back from returning to the rejected status.
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //解绑
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }
}
