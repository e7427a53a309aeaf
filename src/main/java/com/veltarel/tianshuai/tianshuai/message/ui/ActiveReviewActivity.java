/*
 * Review screen that binds a back button and a RecyclerView from its layout; init only makes the
 * back button finish the activity.
 */
package com.veltarel.tianshuai.tianshuai.message.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.veltarel.tianshuai.tianshuai.R;
import com.veltarel.tianshuai.tianshuai.base.BaseActivity;

/**
 * 活动点评 页面
 */

public class ActiveReviewActivity extends BaseActivity {
    @BindView(R.id.iv_toolbar_back)
    ImageView ivToolbarBack;
    @BindView(R.id.rcv_review)
    RecyclerView mRecyclerView;

    @Override
    protected int getLayoutId() {
        // This layout must contain iv_toolbar_back and rcv_review, since the binding class
        // requires both ids.
        return R.layout.activity_review_notice;
    }

    @Override
    protected void init() {
        ivToolbarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
