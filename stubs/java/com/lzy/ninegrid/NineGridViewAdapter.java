// Stand-in for NineGridView's NineGridViewAdapter: the pictures a NineGridView shows, and what a
// tap on one of them does (nothing here).
package com.lzy.ninegrid;

import android.content.Context;

import java.util.List;

public class NineGridViewAdapter {
    private List<ImageInfo> imageInfo;

    /**
     * This stub takes no Context, unlike the library's adapter constructor.
     */
    public NineGridViewAdapter(List<ImageInfo> imageInfo) {
        this.imageInfo = imageInfo;
    }

    public List<ImageInfo> getImageInfo() {
        return imageInfo;
    }

    protected void onImageItemClick(Context context, NineGridView nineGridView, int index, List<ImageInfo> imageInfo) {
    }
}
