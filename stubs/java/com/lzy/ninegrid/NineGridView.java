// Stand-in for NineGridView: up to nine pictures in a grid (two columns for four, else three);
// a lone picture keeps its width/height ratio within the single image size. Pictures are loaded
// through the ImageLoader the app sets once with setImageLoader.
package com.lzy.ninegrid;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

public class NineGridView extends ViewGroup {
    private static final int MAX_COUNT = 9;

    /** loads pictures for every NineGridView and its preview */
    public interface ImageLoader {
        void onDisplayImage(Context context, ImageView imageView, String url);

        /** the picture for this url if it is already cached, else null */
        Bitmap getCacheImage(String url);
    }

    private static ImageLoader sImageLoader;

    private NineGridViewAdapter mAdapter;
    private int mSingleImageSize;
    private final int mSpacing;
    private int mColumns;
    private int mGridWidth;
    private int mGridHeight;

    public NineGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This stub fixes the spacing and single size at these defaults, while the library reads
        // ngv_gridSpacing, ngv_singleImageSize, ngv_singleImageRatio, ngv_maxSize and ngv_mode
        // from XML.
        mSpacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics());
        mSingleImageSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 250, getResources().getDisplayMetrics());
    }

    public static void setImageLoader(ImageLoader imageLoader) {
        sImageLoader = imageLoader;
    }

    public static ImageLoader getImageLoader() {
        return sImageLoader;
    }

    /** the largest side, in px, of a lone picture */
    public void setSingleImageSize(int singleImageSize) {
        mSingleImageSize = singleImageSize;
        requestLayout();
    }

    public void setAdapter(NineGridViewAdapter adapter) {
        mAdapter = adapter;
        final List<ImageInfo> infos = adapter.getImageInfo();
        // Pictures past the ninth are dropped without a mark in this stub, while the library shows
        // the count of the rest over the last cell.
        int count = Math.min(infos == null ? 0 : infos.size(), MAX_COUNT);
        while (getChildCount() > count) {
            removeViewAt(getChildCount() - 1);
        }
        for (int i = 0; i < count; i++) {
            ImageView imageView;
            if (i < getChildCount()) {
                imageView = (ImageView) getChildAt(i);
            } else {
                imageView = new ImageView(getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                addView(imageView);
            }
            final int index = i;
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mAdapter.onImageItemClick(getContext(), NineGridView.this, index, mAdapter.getImageInfo());
                }
            });
            if (sImageLoader != null) {
                sImageLoader.onDisplayImage(getContext(), imageView, infos.get(i).getThumbnailUrl());
            }
        }
        mColumns = count == 4 ? 2 : Math.min(count, 3);
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int inner = width - getPaddingLeft() - getPaddingRight();
        int count = getChildCount();
        int height = 0;
        if (count == 1) {
            ImageInfo info = mAdapter.getImageInfo().get(0);
            mGridWidth = Math.min(mSingleImageSize, inner);
            mGridHeight = mGridWidth;
            if (info.getImageViewWidth() > 0 && info.getImageViewHeight() > 0) {
                if (info.getImageViewHeight() > info.getImageViewWidth()) {
                    mGridHeight = mSingleImageSize;
                    mGridWidth = Math.min(inner, mGridHeight * info.getImageViewWidth() / info.getImageViewHeight());
                } else {
                    mGridHeight = mGridWidth * info.getImageViewHeight() / info.getImageViewWidth();
                }
            }
            height = mGridHeight;
        } else if (count > 1) {
            // cells are sized for three columns, so four pictures make a 2x2 block of the same cells
            mGridWidth = (inner - mSpacing * 2) / 3;
            mGridHeight = mGridWidth;
            int rows = (count + mColumns - 1) / mColumns;
            height = rows * mGridHeight + (rows - 1) * mSpacing;
        }
        for (int i = 0; i < count; i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(mGridWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(mGridHeight, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            int row = i / mColumns;
            int column = i % mColumns;
            int left = getPaddingLeft() + column * (mGridWidth + mSpacing);
            int top = getPaddingTop() + row * (mGridHeight + mSpacing);
            getChildAt(i).layout(left, top, left + mGridWidth, top + mGridHeight);
        }
    }
}
