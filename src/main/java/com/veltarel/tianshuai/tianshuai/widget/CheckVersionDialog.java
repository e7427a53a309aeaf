/*
 * An update prompt that fills in the version name and notes through chained setters and reports
 * every button click to one OnCloseListener. It never dismisses itself, so the listener decides
 * whether to close it.
 */
package com.veltarel.tianshuai.tianshuai.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.veltarel.tianshuai.tianshuai.R;

/**
 * 新版本提示：立即更新、后台更新（confirm 为 true，viewId 为按钮 id）或以后再说（confirm 为 false）
 */
public class CheckVersionDialog extends Dialog implements View.OnClickListener {
    private TextView mTvVersionName;
    private TextView mTvContent;
    private OnCloseListener mListener;

    /**
     * Views are looked up right after setContentView, so the setters work as soon as the dialog is
     * constructed.
     */
    public CheckVersionDialog(Context context, int themeResId, OnCloseListener listener) {
        super(context, themeResId);
        mListener = listener;
        setContentView(R.layout.dialog_check_version);
        mTvVersionName = (TextView) findViewById(R.id.tv_check_version_name);
        mTvContent = (TextView) findViewById(R.id.tv_check_version_content);
        findViewById(R.id.btn_update_now).setOnClickListener(this);
        findViewById(R.id.btn_update_background).setOnClickListener(this);
        findViewById(R.id.tv_check_version_cancel).setOnClickListener(this);
    }

    public CheckVersionDialog setContent(String content) {
        mTvContent.setText(content);
        return this;
    }

    public CheckVersionDialog setVersionName(String versionName) {
        mTvVersionName.setText(versionName);
        return this;
    }

    @Override
    public void onClick(View v) {
        // confirm is true for every id except the cancel text, so both update buttons report true
        // and are told apart by viewId; tapping cancel gives false with its own id.
        mListener.onClick(this, v.getId() != R.id.tv_check_version_cancel, v.getId());
    }

    /**
     * dialog is this instance, passed so the listener can dismiss it.
     */
    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm, int viewId);
    }
}
