/*
 * Keeps LinkMovementMethod's link handling. For CommentTextView widgets it also flags the view
 * when a press or release lands on a ClickableSpan, so the view can tell a link tap from a tap on
 * the whole row. getInstance returns one shared object.
 */
package com.veltarel.tianshuai.tianshuai.adapter;

import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

import com.veltarel.tianshuai.tianshuai.widget.CommentTextView;

/**
 * 链接点击交给 LinkMovementMethod 处理；点中链接时告诉 CommentTextView，
 * 这样它不会再执行整行的点击事件
 */
public class CustomLinkMovementMethod extends LinkMovementMethod {
    private static CustomLinkMovementMethod sInstance;

    /**
     * Creates the instance on the first call and returns the same object afterwards.
     */
    public static CustomLinkMovementMethod getInstance() {
        if (sInstance == null) {
            sInstance = new CustomLinkMovementMethod();
        }
        return sInstance;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();
        if ((action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP)
                && widget instanceof CommentTextView) {
            // Converts the touch point to layout coordinates by removing padding and adding
            // scroll. A tap at x=50 with 10px of left padding and no scroll gives x=40.
            int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
            int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
            Layout layout = widget.getLayout();
            int offset = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x);
            // Only spans covering that exact character offset count. The flag is only ever set to
            // true here, and the event still goes to the superclass, which performs the span's
            // click.
            if (buffer.getSpans(offset, offset, ClickableSpan.class).length > 0) {
                ((CommentTextView) widget).setLinkHit(true);
            }
        }
        return super.onTouchEvent(widget, buffer, event);
    }
}
