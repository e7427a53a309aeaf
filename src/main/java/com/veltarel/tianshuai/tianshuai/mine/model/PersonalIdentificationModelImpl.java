/*
 * Contract for submitting identification text fields with a list of image files.
 */
package com.veltarel.tianshuai.tianshuai.mine.model;

import java.io.File;
import java.util.List;

public interface PersonalIdentificationModelImpl {

    void getSubmitIdentificationResult(String uid, String name, String tel, List<File> picname);
}
