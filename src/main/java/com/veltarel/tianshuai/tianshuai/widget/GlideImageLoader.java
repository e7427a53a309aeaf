package com.veltarel.tianshuai.tianshuai.widget;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.tianshuai.gallerypic.inter.ImageLoader;

/**
 * 图片选择器用 Glide 加载本地图片
 */
public class GlideImageLoader implements ImageLoader {

    @Override
    public void displayImage(Activity activity, Context context, String path, ImageView imageView, int width, int height) {
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .override(width, height);
        Glide.with(context)
                .load(path)
                .apply(options)
                .into(imageView);
    }

    @Override
    public void clearMemoryCache() {
        // Glide 自己管理内存缓存
    }
}
