/*
 * Contract for a publish screen: upload a list of image files, and submit post content with its
 * uid, title and share URL.
 */
package com.veltarel.tianshuai.tianshuai.presenter;

import java.io.File;
import java.util.List;

public interface DiscoveryPublishPresenterImpl {
    void UploadImages(List<File> imageFiles);

    void getPublishResult(String content, String uid, String title, String share_url);
}
