// Stand-in for NineGridView's NineGridViewClickAdapter: a tap on a picture opens a full-screen
// dialog paging through the big images (loaded through NineGridView's ImageLoader), with an
// "n/total" label; a tap on the image closes it.
package com.lzy.ninegrid.preview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.NineGridView;
import com.lzy.ninegrid.NineGridViewAdapter;

import java.util.List;

public class NineGridViewClickAdapter extends NineGridViewAdapter {

    public NineGridViewClickAdapter(Context context, List<ImageInfo> imageInfo) {
        // The context is dropped in this stub, while the library's adapter keeps it.
        super(imageInfo);
    }

    @Override
    protected void onImageItemClick(Context context, NineGridView nineGridView, int index, final List<ImageInfo> imageInfo) {
        // The library starts its ImagePreviewActivity and passes each cell's place and size for a
        // zoom-in; this stub opens a plain full-screen Dialog with no animation.
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        FrameLayout root = new FrameLayout(context);
        HackyViewPager pager = new HackyViewPager(context);
        final TextView label = new TextView(context);
        label.setTextColor(Color.WHITE);
        root.addView(pager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        FrameLayout.LayoutParams labelParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        labelParams.bottomMargin = (int) (24 * context.getResources().getDisplayMetrics().density);
        root.addView(label, labelParams);

        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return imageInfo.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(container.getContext());
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                NineGridView.ImageLoader loader = NineGridView.getImageLoader();
                if (loader != null) {
                    // the cached thumbnail stands in until the big image arrives
                    Bitmap cached = loader.getCacheImage(imageInfo.get(position).getThumbnailUrl());
                    if (cached != null) {
                        imageView.setImageBitmap(cached);
                    }
                    loader.onDisplayImage(container.getContext(), imageView, imageInfo.get(position).getBigImageUrl());
                }
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                label.setText((position + 1) + "/" + imageInfo.size());
            }
        });
        pager.setCurrentItem(index);
        label.setText((index + 1) + "/" + imageInfo.size());
        dialog.setContentView(root);
        dialog.show();
    }
}
