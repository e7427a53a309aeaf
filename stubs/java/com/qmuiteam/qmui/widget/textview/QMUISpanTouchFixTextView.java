// Stand-in for QMUI's QMUISpanTouchFixTextView: once setMovementMethodDefault() is called, a touch
// on a QMUITouchableSpan presses and clicks only that span; a touch elsewhere stays an ordinary
// touch of the view (its own click listener).
package com.qmuiteam.qmui.widget.textview;

import android.content.Context;
import android.text.Layout;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

import com.qmuiteam.qmui.span.QMUITouchableSpan;

public class QMUISpanTouchFixTextView extends TextView {
    private boolean mSpanTouchEnabled;
    private QMUITouchableSpan mPressedSpan;

    public QMUISpanTouchFixTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * In this stub this only sets a flag, and onTouchEvent then routes span touches itself; QMUI's
     * setMovementMethodDefault installs QMUILinkTouchMovementMethod instead.
     */
    public void setMovementMethodDefault() {
        mSpanTouchEnabled = true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mSpanTouchEnabled || !(getText() instanceof Spanned)) {
            return super.onTouchEvent(event);
        }
        QMUITouchableSpan span = spanAt(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (span == null) {
                    return super.onTouchEvent(event);
                }
                press(span);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mPressedSpan == null) {
                    return super.onTouchEvent(event);
                }
                if (span != mPressedSpan) {
                    press(null);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (mPressedSpan == null) {
                    return super.onTouchEvent(event);
                }
                QMUITouchableSpan pressed = mPressedSpan;
                press(null);
                if (span == pressed) {
                    pressed.onClick(this);
                }
                return true;
            default:
                press(null);
                return super.onTouchEvent(event);
        }
    }

    private void press(QMUITouchableSpan span) {
        if (mPressedSpan != null) {
            mPressedSpan.setPressed(false);
        }
        mPressedSpan = span;
        if (span != null) {
            span.setPressed(true);
        }
        invalidate();
    }

    private QMUITouchableSpan spanAt(MotionEvent event) {
        Layout layout = getLayout();
        if (layout == null) {
            return null;
        }
        int x = (int) event.getX() - getTotalPaddingLeft() + getScrollX();
        int y = (int) event.getY() - getTotalPaddingTop() + getScrollY();
        int line = layout.getLineForVertical(y);
        if (x < layout.getLineLeft(line) || x > layout.getLineRight(line)) {
            return null;
        }
        int offset = layout.getOffsetForHorizontal(line, x);
        // the character under x is the one whose left edge is at or before x
        if (offset > layout.getLineStart(line) && layout.getPrimaryHorizontal(offset) > x) {
            offset--;
        }
        Spanned text = (Spanned) getText();
        QMUITouchableSpan[] spans = text.getSpans(offset, offset, QMUITouchableSpan.class);
        for (QMUITouchableSpan span : spans) {
            // getSpans(o, o) also returns a span that ends at o; take only one that covers it
            if (text.getSpanStart(span) <= offset && offset < text.getSpanEnd(span)) {
                return span;
            }
        }
        return null;
    }
}
