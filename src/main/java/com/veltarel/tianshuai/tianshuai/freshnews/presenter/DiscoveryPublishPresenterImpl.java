/*
 * Requests a publish presenter offers: sending a post's fields and uploading one image file.
 */
package com.veltarel.tianshuai.tianshuai.freshnews.presenter;

import java.io.File;

public interface DiscoveryPublishPresenterImpl {

    void getPublishResult(String content, String uid, String title, String freshCover);

    void getUploadImg(File file);
}
