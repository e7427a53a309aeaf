/*
 * Loads the page named by the "url" extra in a WebView, under a toolbar titled by the "title"
 * extra. A progress bar is fed by a WebChromeClient. JavaScript is on, and pages are laid out in a
 * single column fitted to the screen. The back icon closes the activity, while the hardware back
 * key first steps back through the WebView's history.
 */
package com.veltarel.tianshuai.tianshuai.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.veltarel.tianshuai.tianshuai.R;
import com.veltarel.tianshuai.tianshuai.base.BaseActivity;

/**
 * 原生展示h5页面的一个webview
 */

public class WebViewActivity extends BaseActivity {

    /**
     * Written in init and read by WebChromeClientProgress on each progress report.
     */
    private ProgressBar mLoadingProgress;
    /**
     * Kept as a field because onKeyDown reads its history. It is assigned in init during onCreate,
     * before any key event can reach onKeyDown.
     */
    private WebView webView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_web_view;
    }

    @Override
    protected void init() {
        // The extras are read without defaults, so a missing "title" gives a null title and a
        // missing "url" passes null to loadUrl.
        webView= (WebView) findViewById(R.id.wv_common_web_view);
        mLoadingProgress = (ProgressBar) findViewById(R.id.progress_bar_loading);
        TextView tvTitle= (TextView) findViewById(R.id.toolbar_tv_title);
        ImageView back= (ImageView) findViewById(R.id.toolbar_iv_back);
        back.setVisibility(View.VISIBLE);
        final Intent intent=getIntent();
        String url=intent.getStringExtra("url");
        String title=intent.getStringExtra("title");
        tvTitle.setText(title);

        // The WebChromeClient reports progress from 0 to 100, so a max of 100 lets each value be
        // passed through unscaled.
        mLoadingProgress.setMax(100);

        //WebView 基本设置(具体可以看看文档)
        WebSettings webSettings = webView.getSettings();
        //support js
        webSettings.setJavaScriptEnabled(true);
        //single column layout
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // auto adjust screen
        webSettings.setLoadWithOverviewMode(true);
        // This class sets no WebViewClient, so the WebView's default handling decides what happens
        // when a link in the page is followed.
        webView.loadUrl(url);

        // Loading starts on the line above, before this client is set, so any progress reported
        // before this line does not reach the bar.
        webView.setWebChromeClient(new WebChromeClientProgress());

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Copies WebView load progress onto mLoadingProgress. Because the bar's max is 100, a report
     * of 45 fills it to 45 percent.
     */
    private class WebChromeClientProgress extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Once the bar is hidden at 100 this class never shows it again, so later page loads
            // show no progress.
            if (mLoadingProgress != null) {
                mLoadingProgress.setProgress(newProgress);
                if (newProgress == 100) {
                    // GONE rather than INVISIBLE, so the bar gives its space back to the layout
                    // once loading finishes.
                    mLoadingProgress.setVisibility(View.GONE);
                }
            }

            super.onProgressChanged(view, newProgress);

        }
    }


    /**
     * Back steps through the page history first. Only when the WebView has no earlier page does it
     * fall through and close the activity.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //如果是返回键且网页可以后退,则在网页内后退
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()){
            webView.goBack();
            // Returning true consumes the key, so the activity is not finished while the WebView
            // still has history.
            return true;
        }else{
            return super.onKeyDown(keyCode, event);
        }
    }
}
