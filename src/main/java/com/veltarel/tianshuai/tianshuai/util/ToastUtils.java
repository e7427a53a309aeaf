/*
 * Holds one Toast per ToastUtils instance, and showToast sets its text and shows it, so callers
 * keep and reuse the instance.
 */
package com.veltarel.tianshuai.tianshuai.util;

import android.content.Context;
import android.widget.Toast;

/**
 * 复用同一个 Toast，连续提示时只更新文字，不会排队
 */
public class ToastUtils {
    private Toast mToast;

    public ToastUtils(Context context) {
        // Uses the application context so the Toast does not hold the activity that was passed in.
        mToast = Toast.makeText(context.getApplicationContext(), "", Toast.LENGTH_SHORT);
    }

    public void showToast(Context context, String text) {
        mToast.setText(text);
        mToast.show();
    }
}
