/*
 * Thin logging wrappers that forward to the Logger library or android.util.Log only when isDebug
 * is true.
 */
package com.veltarel.tianshuai.tianshuai.util;

import android.util.Log;

import com.orhanobut.logger.Logger;

public class LogUtils {
    /**
     * While this stays false, every method here returns without logging.
     */
    private static boolean isDebug = false;// 是否输出日志

    public static void e(String content, String TAG) {
        if (isDebug)
            Logger.e(content, TAG);
    }

    public static void i(String content, String TAG) {
        if (isDebug)
            Log.i(TAG, content);

    }

    public static void d(String content, String TAG) {
        if (isDebug)
            Logger.d(content, TAG);

    }

    public static void json(String content) {
        if (isDebug)
            Logger.json(content);
    }
}
