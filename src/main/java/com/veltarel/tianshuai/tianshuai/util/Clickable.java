/*
 * A ClickableSpan that forwards clicks to a View.OnClickListener.
 */
package com.veltarel.tianshuai.tianshuai.util;

import android.text.style.ClickableSpan;
import android.view.View;

/**
 * 文字中可点击的一段，点击时交给传入的 OnClickListener
 */
public class Clickable extends ClickableSpan {
    private final View.OnClickListener mListener;

    public Clickable(View.OnClickListener listener) {
        mListener = listener;
    }

    @Override
    public void onClick(View widget) {
        // Fires only when the TextView has a movement method that dispatches span clicks, such as
        // LinkMovementMethod.
        mListener.onClick(widget);
    }
}
