/*
 * Declares a single image-upload request that takes a File and has no callback parameter.
 */
package com.veltarel.tianshuai.tianshuai.huodong.model;

import java.io.File;

public interface IHuoDongDetailEditModel {
    void getUploadImg(File file);
}
