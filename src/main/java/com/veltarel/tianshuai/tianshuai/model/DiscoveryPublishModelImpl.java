/*
 * Contract for uploading post images and for publishing a discovery post with its text, title and
 * cover.
 */
package com.veltarel.tianshuai.tianshuai.model;

import java.io.File;
import java.util.List;

public interface DiscoveryPublishModelImpl {
    /**
     * 上传图片
     * @param images
     */
    void UploadImages(List<File> images);

    void getPublishResult(String content,String uid,String title,String freshcover);


}
