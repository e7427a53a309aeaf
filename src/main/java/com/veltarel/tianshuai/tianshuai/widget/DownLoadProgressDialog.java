/*
 * Wraps a layout with a progress bar and a percentage label and exposes just enough setters for a
 * download to report its progress. The percent text arrives ready-formatted and is not computed
 * from the bar.
 */
package com.veltarel.tianshuai.tianshuai.widget;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.veltarel.tianshuai.tianshuai.R;

/**
 * 下载进度对话框。ProgressBar 可以在下载线程里更新，文字要在主线程设置
 */
public class DownLoadProgressDialog extends Dialog {
    private ProgressBar mProgressBar;
    private TextView mTvPercent;

    public DownLoadProgressDialog(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_download_progress);
        mProgressBar = (ProgressBar) findViewById(R.id.pb_download_progress);
        mTvPercent = (TextView) findViewById(R.id.tv_download_percent);
    }

    /**
     * Call this before setProgress, because a progress value above the current max is clamped. For
     * example, max 200 with progress 50 fills a quarter of the bar.
     */
    public void setMax(int max) {
        mProgressBar.setMax(max);
    }

    public void setProgress(int progress) {
        mProgressBar.setProgress(progress);
    }

    public void setPercent(String percent) {
        mTvPercent.setText(percent);
    }
}
