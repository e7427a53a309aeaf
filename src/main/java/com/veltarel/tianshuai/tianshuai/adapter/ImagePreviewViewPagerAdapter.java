/*
 * Supplies ViewPager pages that each hold one ImageView filling the pager. Glide loads one URL
 * from the list into each, scaled to fit without cropping. The list is used directly, so getCount
 * follows its current size.
 */
package com.veltarel.tianshuai.tianshuai.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

/**
 * 大图预览：每页一张按比例完整显示的图片
 */
public class ImagePreviewViewPagerAdapter extends PagerAdapter {
    private Context mContext;
    private ArrayList<String> mImageUrls;

    public ImagePreviewViewPagerAdapter(Context context, ArrayList<String> imageUrls) {
        mContext = context;
        mImageUrls = imageUrls;
    }

    @Override
    public int getCount() {
        return mImageUrls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the ImageView itself as the page key, so a page matches its key
        // only by identity.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(mContext);
        Glide.with(mContext)
                .load(mImageUrls.get(position))
                .apply(new RequestOptions().fitCenter())
                .into(imageView);
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the same ImageView that instantiateItem added, which is why the key can be cast
        // to View.
        container.removeView((View) object);
    }
}
