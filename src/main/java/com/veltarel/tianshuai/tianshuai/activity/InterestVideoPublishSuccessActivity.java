/*
 * Confirmation screen shown after an interest video has been submitted. init makes the toolbar
 * back icon visible, sets the title to "提交成功" (submitted successfully), and makes the back icon
 * close the activity.
 */
package com.veltarel.tianshuai.tianshuai.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.veltarel.tianshuai.tianshuai.R;
import com.veltarel.tianshuai.tianshuai.base.BaseActivity;

/**
 * 发布兴趣视频成功的页面
 */

public class InterestVideoPublishSuccessActivity extends BaseActivity {


    @BindView(R.id.toolbar_iv_back)
    ImageView mToolbarIvBack;
    @BindView(R.id.toolbar_tv_title)
    TextView mToolbarTvTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_interest_video_publish_success;
    }

    @Override
    protected void init() {
        mToolbarIvBack.setVisibility(View.VISIBLE);
        mToolbarTvTitle.setText("提交成功");

        mToolbarIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing returns to whatever activity is below this one in the back stack.
                finish();
            }
        });
    }

}
