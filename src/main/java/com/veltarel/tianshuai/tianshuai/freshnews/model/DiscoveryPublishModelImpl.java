/*
 * Contract for publishing a post and uploading its cover image. The implementation reports
 * outcomes to its listener.
 */
package com.veltarel.tianshuai.tianshuai.freshnews.model;

import java.io.File;

public interface DiscoveryPublishModelImpl {
    void getPublishResult(String content, String userId, String topic, String f_cover);
    void getUploadImg(File file);
}
