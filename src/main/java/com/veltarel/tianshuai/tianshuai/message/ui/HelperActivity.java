/*
 * A menu screen with four notice entries and a back button, all handled by one shared click
 * listener. init registers the activity on each view, and onClick chooses the action by view id.
 * Back finishes the screen; each entry starts its own activity with a plain Intent.
 */
package com.veltarel.tianshuai.tianshuai.message.ui;

import android.content.Intent;
import android.view.View;

import com.veltarel.tianshuai.tianshuai.R;
import com.veltarel.tianshuai.tianshuai.base.BaseActivity;

/**
 * 通知助手：评论、赞、活动审核、系统消息
 */
public class HelperActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_helper;
    }

    @Override
    protected void init() {
        // A new entry needs both a registration here and a case in onClick. With only the case,
        // the view never delivers clicks; with only the registration, its clicks are ignored.
        findViewById(R.id.toolbar_iv_back).setOnClickListener(this);
        findViewById(R.id.tv_helper_comment).setOnClickListener(this);
        findViewById(R.id.tv_helper_praise).setOnClickListener(this);
        findViewById(R.id.tv_helper_review).setOnClickListener(this);
        findViewById(R.id.tv_helper_system).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_iv_back:
                finish();
                break;
            case R.id.tv_helper_comment:
                startActivity(new Intent(mContext, CommentNoticeActivity.class));
                break;
            case R.id.tv_helper_praise:
                startActivity(new Intent(mContext, PraiseNoticeActivity.class));
                break;
            case R.id.tv_helper_review:
                startActivity(new Intent(mContext, ActiveReviewActivity.class));
                break;
            case R.id.tv_helper_system:
                startActivity(new Intent(mContext, SystemMessageActivity.class));
                break;
            // Any id not listed lands here and does nothing.
            default:
                break;
        }
    }
}
