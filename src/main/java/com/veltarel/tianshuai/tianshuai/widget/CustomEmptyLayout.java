/*
 * Wraps content declared in XML and switches between three mutually exclusive states: a centred
 * spinner, the content itself, or an empty notice with an image and text. The spinner and notice
 * are built in the constructor but become children only after inflation. Content means every child
 * except those two, so the state methods can hide or show it without knowing its views.
 */
package com.veltarel.tianshuai.tianshuai.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 包住列表等内容的布局，可切换三种状态：加载中、显示内容、空数据提示（图片加文字）
 */
public class CustomEmptyLayout extends FrameLayout {
    private ProgressBar mProgressBar;
    private LinearLayout mEmptyView;
    private ImageView mIvEmpty;
    private TextView mTvEmpty;

    /**
     * Only the AttributeSet constructor exists, and the overlays join the layout only in
     * onFinishInflate, so this view works only when it is inflated from XML.
     */
    public CustomEmptyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mProgressBar = new ProgressBar(context);
        mProgressBar.setVisibility(GONE);

        mEmptyView = new LinearLayout(context);
        mEmptyView.setOrientation(LinearLayout.VERTICAL);
        mEmptyView.setGravity(Gravity.CENTER_HORIZONTAL);
        mEmptyView.setVisibility(GONE);
        mIvEmpty = new ImageView(context);
        mEmptyView.addView(mIvEmpty);
        mTvEmpty = new TextView(context);
        mTvEmpty.setTextColor(Color.parseColor("#999999"));
        mTvEmpty.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // Puts a 10 dp gap between the image and the text, e.g. 30 px at density 3.
        mTvEmpty.setPadding(0, (int) (10 * getResources().getDisplayMetrics().density), 0, 0);
        mEmptyView.addView(mTvEmpty);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // 加在 XML 子 View 之后，显示在内容上层
        addView(mProgressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        addView(mEmptyView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /**
     * 加载中：只显示转圈
     */
    public void setInProgress() {
        setContentVisibility(GONE);
        mEmptyView.setVisibility(GONE);
        mProgressBar.setVisibility(VISIBLE);
    }

    /**
     * 显示内容：view 和本布局中的内容可见，隐藏转圈和空提示
     */
    public void setChildrenVisible(View view) {
        mProgressBar.setVisibility(GONE);
        mEmptyView.setVisibility(GONE);
        setContentVisibility(VISIBLE);
        // The given view is shown too, whether or not it is a child of this layout. A null view
        // throws here.
        view.setVisibility(VISIBLE);
    }

    /**
     * 空数据：显示图片和文字
     */
    public void setEmptyView(int imageResId, String text) {
        setContentVisibility(GONE);
        mProgressBar.setVisibility(GONE);
        mIvEmpty.setImageResource(imageResId);
        mTvEmpty.setText(text);
        mEmptyView.setVisibility(VISIBLE);
    }

    /**
     * Any child that is not one of the two overlays counts as content, so the layout can hold any
     * number of XML children.
     */
    private void setContentVisibility(int visibility) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mProgressBar && child != mEmptyView) {
                child.setVisibility(visibility);
            }
        }
    }
}
