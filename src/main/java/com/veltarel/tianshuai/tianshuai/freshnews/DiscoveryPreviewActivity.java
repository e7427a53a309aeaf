/*
 * Previews a title and an HTML body passed in the launching Intent. The title goes in a TextView
 * and is hidden when empty. The body is wrapped in a styled page and loaded into the WebView. When
 * loading finishes, the loading cover is hidden and image taps are wired through the WebView
 * subclass.
 */
package com.veltarel.tianshuai.tianshuai.freshnews;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.veltarel.tianshuai.tianshuai.R;
import com.veltarel.tianshuai.tianshuai.base.BaseActivity;
import com.veltarel.tianshuai.tianshuai.widget.ShowImageWebView;

/**
 * 新鲜事（及活动详情）发布前的预览
 */
public class DiscoveryPreviewActivity extends BaseActivity {

    @BindView(R.id.toolbar_iv_back)
    ImageView mToolbarIvBack;
    @BindView(R.id.toolbar_tv_title)
    TextView mToolbarTvTitle;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.wv_content)
    ShowImageWebView mWvContent;
    @BindView(R.id.loading_background)
    View mLoadingBackground;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_discovery_preview;
    }

    @Override
    protected void init() {
        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        // Both extras may be absent: a null title hides the heading and a null body renders an
        // empty page.
        String content = intent.getStringExtra("content");

        mToolbarIvBack.setVisibility(View.VISIBLE);
        mToolbarTvTitle.setText("预览");
        mToolbarIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        if (TextUtils.isEmpty(title)) {
            mTvTitle.setVisibility(View.GONE);
        } else {
            mTvTitle.setText(title);
        }

        mWvContent.getSettings().setJavaScriptEnabled(true);
        mWvContent.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The loading cover stays over the content until the page load ends.
                mLoadingBackground.setVisibility(View.GONE);
                //加载完毕之后添加图片点击事件
                mWvContent.setImageClickListener();
                mWvContent.parseHTML(view);
            }
        });
        // With a null base URL, relative image paths in the body can't resolve, so images need
        // absolute URLs.
        mWvContent.loadDataWithBaseURL(null, getHtml(content), "text/html", "utf-8", null);
    }

    /**
     * 拼接html，图片宽度与发布时一致
     */
    private String getHtml(String html) {
        // The style stretches every img to full width with height auto, so a 600x300 image on a
        // 360-wide view shows as 360x180.
        return "<html><head><style type=\"text/css\">body {font-size:15px;}"
                + ".main_content{width: 100%;}.main_content img{width: 100%;height: auto;}</style></head>"
                + "<body><div class='main_content'>" + (html == null ? "" : html) + "</div></body></html>";
    }
}
