/*
 * A settings screen whose back button and two entries share one click handler that switches on the
 * view id. Back finishes the activity, and the other two open AboutAppActivity or
 * FeedBackActivity.
 */
package com.veltarel.tianshuai.tianshuai.mine.ui;

import android.content.Intent;
import android.view.View;

import com.veltarel.tianshuai.tianshuai.R;
import com.veltarel.tianshuai.tianshuai.base.BaseActivity;

/**
 * 设置：关于、意见反馈
 */
public class SettingsActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_settings;
    }

    @Override
    protected void init() {
        // The activity itself is the listener for all three views, so each id needs a case in
        // onClick.
        findViewById(R.id.toolbar_iv_back).setOnClickListener(this);
        findViewById(R.id.tv_settings_about).setOnClickListener(this);
        findViewById(R.id.tv_settings_feedback).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_iv_back:
                finish();
                break;
            case R.id.tv_settings_about:
                startActivity(new Intent(mContext, AboutAppActivity.class));
                break;
            case R.id.tv_settings_feedback:
                startActivity(new Intent(mContext, FeedBackActivity.class));
                break;
            // Ids without a case are ignored.
            default:
                break;
        }
    }
}
