/*
 * Runs once at process start. It stores the application context in a static field, constructs
 * DataManager with this application, initialises Tiny and gives NineGridView a Glide-based image
 * loader. getAppContext returns null until onCreate has run.
 */
package com.veltarel.tianshuai.tianshuai.app;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lzy.ninegrid.NineGridView;
import com.veltarel.tianshuai.tianshuai.network.DataManager;
import com.zxy.tiny.Tiny;

/**
 * 应用入口：创建DataManager，初始化九宫格图片加载和图片压缩
 */
public class MyApplication extends Application {

    private static Context mAppContext;

    @Override
    public void onCreate() {
        super.onCreate();
        mAppContext = getApplicationContext();
        new DataManager(this);
        Tiny.getInstance().init(this);
        NineGridView.setImageLoader(new NineGridView.ImageLoader() {
            @Override
            public void onDisplayImage(Context context, ImageView imageView, String url) {
                Glide.with(context).load(url).into(imageView);
            }

            @Override
            public Bitmap getCacheImage(String url) {
                // Always returns null, because this loader keeps no bitmap cache of its own.
                return null;
            }
        });
    }

    public static Context getAppContext() {
        return mAppContext;
    }
}
