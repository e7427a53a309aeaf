/*
 * Declares the publish model's two requests: load categories, and submit a video with a cover.
 */
package com.veltarel.tianshuai.tianshuai.interest.model;

import java.io.File;

public interface InterestPublishModelImpl {
    void getCategories();
    void submitVideo(String uid, String tid, String title, String content, String src, File coverImage);
}
