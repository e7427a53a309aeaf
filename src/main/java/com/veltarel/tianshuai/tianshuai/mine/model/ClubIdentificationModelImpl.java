package com.veltarel.tianshuai.tianshuai.mine.model;

import java.io.File;
import java.util.List;

/**
 * Contract for club verification uploads.
 */
public interface ClubIdentificationModelImpl {
    void getSubmitIdentificationResult(String uid, String name, String title, String tel, List<File> imageFiles);
}
