/*
 * Shows the system notification page: it binds the toolbar views, makes the back icon visible and
 * makes it close the page, then sets the title text.
 */
package com.veltarel.tianshuai.tianshuai.message.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.veltarel.tianshuai.tianshuai.R;
import com.veltarel.tianshuai.tianshuai.base.BaseActivity;

/**
 * 系统通知页面
 */

public class SystemMessageActivity extends BaseActivity{

    @BindView(R.id.toolbar_iv_back)
    ImageView mToolbarIvBack;
    @BindView(R.id.toolbar_tv_title)
    TextView mToolbarTvTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_system_message;
    }

    @Override
    protected void init() {
        //绑定控件
        ButterKnife.bind(this);

        //初始化标题栏
        initToolbar();
    }

    private void initToolbar() {
        mToolbarIvBack.setVisibility(View.VISIBLE);
        mToolbarIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //结束当前页面
                finish();
            }
        });
        mToolbarTvTitle.setText("系统通知");
    }
}
