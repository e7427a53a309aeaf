/*
 * Keeps at most one loading dialog in a static field. showLoading always closes and forgets the
 * previous dialog before building a new one, and stopLoading clears the field. The listener
 * setters act on whichever dialog is current, so they must be called after showLoading, and they
 * are lost when the next dialog replaces it.
 */
package com.veltarel.tianshuai.tianshuai.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.veltarel.tianshuai.tianshuai.R;

/**
 * 全局共用的加载对话框：一个转圈的 ProgressBar 加提示文字。
 * 同一时间只有一个，再次 showLoading 会先关闭上一个
 */
public class CustomProgressDialog extends Dialog {
    /**
     * Null before the first showLoading and after every stopLoading.
     */
    private static CustomProgressDialog sDialog;

    private CustomProgressDialog(Context context, String message) {
        super(context, R.style.CustomProgressDialogStyle);
        setContentView(R.layout.dialog_custom_progress);
        TextView tvMessage = (TextView) findViewById(R.id.custom_progress_message);
        // 没有文字时只显示转圈
        if (TextUtils.isEmpty(message)) {
            tvMessage.setVisibility(View.GONE);
        } else {
            tvMessage.setText(message);
        }
    }

    public static void showLoading(Context context, String message, boolean cancelable) {
        stopLoading();
        sDialog = new CustomProgressDialog(context, message);
        sDialog.setCancelable(cancelable);
        // Touching outside never closes it, even when cancelable is true; in that case only the
        // back key cancels it.
        sDialog.setCanceledOnTouchOutside(false);
        sDialog.show();
    }

    public static void stopLoading() {
        if (sDialog != null && sDialog.isShowing()) {
            sDialog.dismiss();
        }
        // Cleared even when the dialog was already hidden, so the setters below do nothing until
        // the next showLoading.
        sDialog = null;
    }

    /**
     * 当前对话框被用户取消（返回键）时的回调
     */
    public static void setCancelListener(DialogInterface.OnCancelListener listener) {
        if (sDialog != null) {
            sDialog.setOnCancelListener(listener);
        }
    }

    /**
     * 当前对话框关闭时的回调
     */
    public static void setListener(final OnDismiss listener) {
        if (sDialog != null) {
            // Fires after stopLoading and also after a back-key cancel, since cancelling a dialog
            // also dismisses it.
            sDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    listener.onDismissListener();
                }
            });
        }
    }

    public interface OnDismiss {
        void onDismissListener();
    }
}
