/*
 * Shows a load-more row under a list: a spinner and a status text, both driven by one integer
 * status that callers read back to decide whether to start loading. Every status other than 2 and
 * 4 shows the idle text, so 0 and 1 look the same.
 */
package com.veltarel.tianshuai.tianshuai.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.veltarel.tianshuai.tianshuai.R;

/**
 * 列表底部的加载更多。状态：0 空闲（初始或加载失败后）、1 可以加载更多、2 正在加载、4 没有更多了
 */
public class FooterView extends LinearLayout {
    private ProgressBar mProgressBar;
    private TextView mTvText;
    /**
     * Stored as given, even for values the switch does not name, so getStatus still lets callers
     * tell 0 and 1 apart.
     */
    private int mStatus;

    public FooterView(Context context) {
        this(context, null);
    }

    public FooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // Adds 12 dp above and below, e.g. 36 px at density 3.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                getResources().getDisplayMetrics());
        setPadding(0, padding, 0, padding);
        inflate(context, R.layout.view_footer, this);
        mProgressBar = (ProgressBar) findViewById(R.id.footer_progress);
        mTvText = (TextView) findViewById(R.id.footer_text);
        // Starts in the idle state, so the text is set before any caller picks a status.
        setStatus(0);
    }

    public int getStatus() {
        return mStatus;
    }

    public void setStatus(int status) {
        mStatus = status;
        switch (status) {
            case 2:
                mProgressBar.setVisibility(View.VISIBLE);
                mTvText.setText("正在加载...");
                break;
            case 4:
                mProgressBar.setVisibility(View.GONE);
                mTvText.setText("没有更多了");
                break;
            default:
                mProgressBar.setVisibility(View.GONE);
                mTvText.setText("上拉加载更多");
                break;
        }
    }
}
