// Stand-in for the GalleryPick image picker: the settings of one pick, made with a Builder.
// The picker here has no grid, no camera and no pre-selection, so the image loader, provider,
// path list and isShowCamera are taken and not kept.
package com.tianshuai.gallerypic.config;

import com.tianshuai.gallerypic.inter.IHandlerCallBack;
import com.tianshuai.gallerypic.inter.ImageLoader;

import java.util.List;

public class GalleryConfig {

    IHandlerCallBack iHandlerCallBack;
    boolean multiSelect;
    int maxSize = 9;
    boolean crop;
    float aspectRatioX;
    float aspectRatioY;
    int maxWidth;
    int maxHeight;
    /** Folder, under the app's external files dir, that the chosen images are copied to. */
    String filePath;

    private GalleryConfig() {
    }

    public static class Builder {
        private final GalleryConfig mConfig = new GalleryConfig();

        public Builder imageLoader(ImageLoader imageLoader) {
            return this;
        }

        public Builder iHandlerCallBack(IHandlerCallBack iHandlerCallBack) {
            mConfig.iHandlerCallBack = iHandlerCallBack;
            return this;
        }

        public Builder provider(String provider) {
            return this;
        }

        public Builder pathList(List<String> pathList) {
            return this;
        }

        public Builder multiSelect(boolean multiSelect) {
            mConfig.multiSelect = multiSelect;
            return this;
        }

        public Builder multiSelect(boolean multiSelect, int maxSize) {
            mConfig.multiSelect = multiSelect;
            mConfig.maxSize = maxSize;
            return this;
        }

        /** Crop a single pick (free aspect). */
        public Builder crop(boolean crop) {
            mConfig.crop = crop;
            return this;
        }

        /** Crop a single pick at aspectRatioX:aspectRatioY, at most maxWidth x maxHeight. */
        public Builder crop(boolean crop, float aspectRatioX, float aspectRatioY, int maxWidth, int maxHeight) {
            mConfig.crop = crop;
            mConfig.aspectRatioX = aspectRatioX;
            mConfig.aspectRatioY = aspectRatioY;
            mConfig.maxWidth = maxWidth;
            mConfig.maxHeight = maxHeight;
            return this;
        }

        public Builder isShowCamera(boolean isShowCamera) {
            return this;
        }

        public Builder filePath(String filePath) {
            mConfig.filePath = filePath;
            return this;
        }

        public GalleryConfig build() {
            return mConfig;
        }
    }
}
