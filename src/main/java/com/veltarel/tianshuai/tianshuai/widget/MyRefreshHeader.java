/*
 * Builds a pull-to-refresh header in code, a small spinner followed by a text, and lets the
 * refresh layout drive it. onStateChanged swaps the text and spinner as the pull goes on. onFinish
 * shows the outcome and tells the layout how long to keep the header open. The view it hands to
 * the layout is itself.
 */
package com.veltarel.tianshuai.tianshuai.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * 下拉刷新的头部：一行提示文字，刷新时前面显示转圈
 */
public class MyRefreshHeader extends LinearLayout implements RefreshHeader {
    private ProgressBar mProgressBar;
    private TextView mTvTitle;

    public MyRefreshHeader(Context context) {
        this(context, null);
    }

    public MyRefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int padding = dp2px(20);
        setPadding(0, padding, 0, padding);

        mProgressBar = new ProgressBar(context);
        mProgressBar.setVisibility(View.GONE);
        // The spinner is a 20 dp square with 8 dp before the text; at density 3 that is 60 px with
        // a 24 px gap.
        LayoutParams progressParams = new LayoutParams(dp2px(20), dp2px(20));
        progressParams.rightMargin = dp2px(8);
        addView(mProgressBar, progressParams);

        mTvTitle = new TextView(context);
        mTvTitle.setTextColor(Color.parseColor("#999999"));
        mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mTvTitle.setText("下拉刷新");
        addView(mTvTitle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * The int cast rounds toward zero: 8 dp at density 1.5 is 12 px, while 3 dp gives 4.5 and
     * becomes 4.
     */
    private int dp2px(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        // States other than the three listed leave the view as it is.
        switch (newState) {
            case PullDownToRefresh:
                mProgressBar.setVisibility(View.GONE);
                mTvTitle.setText("下拉刷新");
                break;
            // Leaves the spinner's visibility unchanged and only swaps the text.
            case ReleaseToRefresh:
                mTvTitle.setText("释放立即刷新");
                break;
            case Refreshing:
                mProgressBar.setVisibility(View.VISIBLE);
                mTvTitle.setText("正在刷新");
                break;
        }
    }

    /**
     * 刷新结束，显示结果，返回头部继续停留的毫秒数
     */
    @Override
    public int onFinish(RefreshLayout layout, boolean success) {
        mProgressBar.setVisibility(View.GONE);
        mTvTitle.setText(success ? "刷新完成" : "刷新失败");
        // Keeps the result text on screen for half a second before the layout closes the header.
        return 500;
    }
}
