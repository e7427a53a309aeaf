/*
 * Draws 27 labels in equal vertical cells and maps a touch position to a cell. Pressing, or
 * dragging into a new cell, highlights that cell and reports its label to the listener.
 * setTouchIndex lets the list move the highlight without calling the listener back. mTouchIndex is
 * the only shared state between drawing, touch handling and the setter.
 */
package com.veltarel.tianshuai.tianshuai.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * 联系人列表右侧的字母导航条 A-Z 和 #。按住滑动时回调所在的字母，
 * 列表滚动时用 setTouchIndex 高亮当前字母
 */
public class SideLitterBarView extends View {
    private static final String[] WORDS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private Paint mPaint;
    /**
     * -1 highlights nothing; any other value is an index into WORDS. Lifting the finger leaves it
     * in place.
     */
    private int mTouchIndex = -1;
    private onWordsChangeListener mListener;

    public SideLitterBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The height is split evenly, e.g. 540 px gives 20 px per label.
        float itemHeight = (float) getHeight() / WORDS.length;
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        for (int i = 0; i < WORDS.length; i++) {
            mPaint.setColor(i == mTouchIndex ? Color.parseColor("#67A0FF") : Color.parseColor("#666666"));
            // 文字在每格中垂直居中
            float baseline = itemHeight * i + itemHeight / 2 - (fm.ascent + fm.descent) / 2;
            // With ascent -28 and descent 8 the offset is +10, so label 0 in a 20 px cell sits at
            // baseline 10 + 10 = 20.
            canvas.drawText(WORDS[i], getWidth() / 2f, baseline, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Scales the touch y to a cell. In a 540 px bar, y = 65 gives 65 / 540 * 27 =
                // 3.25, which is index 3, D. Positions below the bottom give 27 or more and fail
                // the range check.
                int index = (int) (event.getY() / getHeight() * WORDS.length);
                // 按下时总是回调，滑动时换了字母才回调
                if (index >= 0 && index < WORDS.length
                        && (event.getAction() == MotionEvent.ACTION_DOWN || index != mTouchIndex)) {
                    mTouchIndex = index;
                    invalidate();
                    if (mListener != null) {
                        mListener.wordsChange(WORDS[index]);
                    }
                }
                // Consumes DOWN and MOVE even when they fall out of range, so the rest of the drag
                // keeps reaching this view.
                return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * 高亮字母 word，不在导航条中的字母不处理
     */
    public void setTouchIndex(String word) {
        // Linear search. A word not in WORDS leaves the highlight unchanged, and the same word
        // again skips the redraw.
        for (int i = 0; i < WORDS.length; i++) {
            if (WORDS[i].equals(word)) {
                if (mTouchIndex != i) {
                    mTouchIndex = i;
                    invalidate();
                }
                return;
            }
        }
    }

    public void setListener(onWordsChangeListener listener) {
        mListener = listener;
    }

    public interface onWordsChangeListener {
        void wordsChange(String words);
    }
}
