/*
 * Declares the two requests of the publish screen: loading categories and submitting a video with
 * an image file.
 */
package com.veltarel.tianshuai.tianshuai.interest.presenter;

import java.io.File;

public interface InterestPublishPresenterImpl {
    void getCategories();
    void submitVideo(String id, String tid, String title, String viewUrl, String soureUrl, File imgUrl);
}
