/*
 * Forwards every scroll change to one listener, together with whether the scroll has reached the
 * end of the content.
 */
package com.veltarel.tianshuai.tianshuai.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 可以监听滚动的 ScrollView，回调里带上是否已滚到底部（用于渐变标题栏和上拉加载）
 */
public class TranslucentScrollView extends ScrollView {
    private OnScrollChangedListener mOnScrollChangedListener;

    public TranslucentScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        mOnScrollChangedListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mOnScrollChangedListener != null) {
            // 内容底部与可见区域底部重合即为到底
            boolean isBottom = getChildCount() > 0
                    && getChildAt(0).getMeasuredHeight() <= t + getHeight();
            // For example, a child 2000 px tall in an 800 px view reports the bottom at t = 1200,
            // since 2000 <= 2000. With no child the flag is always false.
            mOnScrollChangedListener.onScrollChanged(this, l, t, oldl, oldt, isBottom);
        }
    }

    public interface OnScrollChangedListener {
        void onScrollChanged(ScrollView who, int l, int t, int oldl, int oldt, Boolean isBottom);
    }
}
