/*
 * Lets images in loaded HTML open a full-screen gallery. parseHTML fills an ordered list of image
 * URLs through a JavaScript bridge registered in the constructor. setImageClickListener makes each
 * img call back with its position, and openImage sends the list and that position to
 * ShowImageFromWebActivity. Both scripts walk the images in document order, so a click index
 * points at the same URL in the list.
 */
package com.veltarel.tianshuai.tianshuai.widget;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.veltarel.tianshuai.tianshuai.activity.ShowImageFromWebActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 显示图文内容的 WebView，点击其中的图片打开大图预览。
 * 页面加载完成后调用 setImageClickListener() 和 parseHTML(view)，需要开启 JavaScript
 */
public class ShowImageWebView extends WebView {
    private static final String JS_NAME = "imagelistener";
    private final List<String> mImageUrls = new ArrayList<>();

    public ShowImageWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Scripts reach the bridge as window.imagelistener, and both injected scripts depend on
        // that name.
        addJavascriptInterface(new JsInterface(), JS_NAME);
    }

    /**
     * 给页面中每张图片加点击事件，点击时把图片序号交给 openImage
     */
    public void setImageClickListener() {
        // Each handler is built inside its own function so it keeps its own index. With a bare var
        // i, every handler would see the last value of i.
        loadUrl("javascript:(function(){"
                + "var imgs = document.getElementsByTagName('img');"
                + "for (var i = 0; i < imgs.length; i++) {"
                + "  (function(index){ imgs[index].onclick = function(){ window." + JS_NAME + ".openImage(index); }; })(i);"
                + "}"
                + "})()");
    }

    /**
     * 取出页面中所有图片的地址，按顺序保存
     */
    public void parseHTML(WebView view) {
        // Cleared before the scan so that a second call does not append duplicates after the first
        // list.
        mImageUrls.clear();
        view.loadUrl("javascript:(function(){"
                + "var imgs = document.getElementsByTagName('img');"
                + "for (var i = 0; i < imgs.length; i++) { window." + JS_NAME + ".readImageUrl(imgs[i].src); }"
                + "})()");
    }

    private class JsInterface {

        @JavascriptInterface
        public void readImageUrl(String url) {
            mImageUrls.add(url);
        }

        @JavascriptInterface
        public void openImage(int index) {
            // A click before parseHTML has filled the list, or past its end, starts nothing.
            if (index < mImageUrls.size()) {
                Intent intent = new Intent(getContext(), ShowImageFromWebActivity.class);
                intent.putStringArrayListExtra(ShowImageFromWebActivity.EXTRA_IMAGE_URLS, new ArrayList<>(mImageUrls));
                intent.putExtra(ShowImageFromWebActivity.EXTRA_POSITION, index);
                getContext().startActivity(intent);
            }
        }
    }
}
