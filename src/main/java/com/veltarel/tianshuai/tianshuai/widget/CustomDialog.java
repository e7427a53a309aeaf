/*
 * Builds a two-button confirm dialog from one layout and reports which button was pressed through
 * OnCloseListener. The dialog never closes itself, so the listener has to call dismiss().
 */
package com.veltarel.tianshuai.tianshuai.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.veltarel.tianshuai.tianshuai.R;

/**
 * 确认对话框：标题、内容、取消和确定两个按钮，点击结果交给 OnCloseListener，
 * 由调用者决定何时 dismiss
 */
public class CustomDialog extends Dialog implements View.OnClickListener {
    private TextView mTvTitle;
    /**
     * Called on every button click without a null check, so the constructor must be given a
     * listener.
     */
    private OnCloseListener mListener;

    public CustomDialog(Context context, int themeResId, String content, OnCloseListener listener) {
        super(context, themeResId);
        mListener = listener;
        setContentView(R.layout.dialog_custom);
        mTvTitle = (TextView) findViewById(R.id.custom_dialog_title);
        ((TextView) findViewById(R.id.custom_dialog_content)).setText(content);
        findViewById(R.id.custom_dialog_cancel).setOnClickListener(this);
        findViewById(R.id.custom_dialog_confirm).setOnClickListener(this);
    }

    /**
     * An overload for String, not an override: a CharSequence argument goes to Dialog.setTitle and
     * the window title instead of this TextView. Returns this so the call can be chained after the
     * constructor.
     */
    public CustomDialog setTitle(String title) {
        mTvTitle.setText(title);
        mTvTitle.setVisibility(View.VISIBLE);
        return this;
    }

    @Override
    public void onClick(View v) {
        // Any view other than the confirm button, which here is the cancel button, reports confirm
        // as false.
        mListener.onClick(this, v.getId() == R.id.custom_dialog_confirm);
    }

    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm);
    }
}
