// Stand-in for the GalleryPick image picker: holds the current GalleryConfig and opens
// GalleryPickActivity, which lets the user choose with Android's own picker.
package com.tianshuai.gallerypic.config;

import android.app.Activity;
import android.content.Intent;

public class GalleryPick {

    private static final GalleryPick sInstance = new GalleryPick();

    private GalleryConfig mGalleryConfig;

    public static GalleryPick getInstance() {
        return sInstance;
    }

    public GalleryPick setGalleryConfig(GalleryConfig galleryConfig) {
        mGalleryConfig = galleryConfig;
        return this;
    }

    GalleryConfig getGalleryConfig() {
        return mGalleryConfig;
    }

    public void open(Activity activity) {
        activity.startActivity(new Intent(activity, GalleryPickActivity.class));
    }
}
