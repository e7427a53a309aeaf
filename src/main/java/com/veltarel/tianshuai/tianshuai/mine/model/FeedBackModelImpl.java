/*
 * Contract for sending feedback with or without an image file, each taking uid, content, name and
 * type.
 */
package com.veltarel.tianshuai.tianshuai.mine.model;

import java.io.File;

public interface FeedBackModelImpl {
    void getFeedBackResult(String uid, String content, String name, String type, File picFile);

    void getFeedBackWithoutPicResult(String uid, String content, String name, String type);
}
