/*
 * Keeps a per-touch flag that decides whether performClick runs the view's click listener. The
 * flag is reset on each ACTION_DOWN and can be set through setLinkHit while that touch is being
 * handled.
 */
package com.veltarel.tianshuai.tianshuai.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.qmuiteam.qmui.widget.textview.QMUISpanTouchFixTextView;

/**
 * 评论内容的 TextView：点中文字里的链接（名字、删除）时只触发链接，不再触发整行的点击。
 * 需配合 adapter.CustomLinkMovementMethod 使用，由它标记本次触摸点中了链接；
 * 与其它评论列表共用同一布局，所以继承 QMUISpanTouchFixTextView
 */
public class CommentTextView extends QMUISpanTouchFixTextView {
    /**
     * True when the current touch hit a link; it is meaningful only between ACTION_DOWN and the
     * click that follows.
     */
    private boolean mLinkHit;

    public CommentTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLinkHit(boolean linkHit) {
        mLinkHit = linkHit;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Cleared at the start of each gesture so that a link hit from an earlier touch does
            // not swallow this click.
            mLinkHit = false;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        // 点击事件在抬起之后才执行，此时已知道是否点中了链接
        if (mLinkHit) {
            // Reports the click as handled without running the view's OnClickListener.
            return true;
        }
        return super.performClick();
    }
}
