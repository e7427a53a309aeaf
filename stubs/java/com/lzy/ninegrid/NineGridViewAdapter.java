package com.lzy.ninegrid;

import android.content.Context;

import java.util.List;

/**
 * Stand-in for NineGridView's NineGridViewAdapter: the pictures a NineGridView shows, and what a
 * tap on one of them does (nothing here).
 */
public class NineGridViewAdapter {
    protected Context context;
    private List<ImageInfo> imageInfo;

    public NineGridViewAdapter(Context context, List<ImageInfo> imageInfo) {
        this.context = context;
        this.imageInfo = imageInfo;
    }

    public List<ImageInfo> getImageInfo() {
        return imageInfo;
    }

    protected void onImageItemClick(Context context, NineGridView nineGridView, int index, List<ImageInfo> imageInfo) {
    }
}
