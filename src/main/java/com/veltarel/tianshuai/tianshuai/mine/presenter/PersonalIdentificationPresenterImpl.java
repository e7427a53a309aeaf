/*
 * Declares the single call a view uses to submit identification data together with a list of
 * files.
 */
package com.veltarel.tianshuai.tianshuai.mine.presenter;

import java.io.File;
import java.util.List;

public interface PersonalIdentificationPresenterImpl {
    void getSubmitIdentificationResult(String uid, String name, String tel, List<File> filse);
}
