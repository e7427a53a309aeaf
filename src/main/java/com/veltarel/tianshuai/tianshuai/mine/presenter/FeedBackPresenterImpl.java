/*
 * Two feedback submissions that differ only in the image File. Parameter names are positional, so
 * the fourth argument is the name in both.
 */
package com.veltarel.tianshuai.tianshuai.mine.presenter;

import java.io.File;

public interface FeedBackPresenterImpl {
    void getFeedBackResult(String uid, String content, String tp, String name, File file);
    void getFeedBackWithoutPicResult(String uid, String content, String tp, String content1);
}
