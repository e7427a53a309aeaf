/*
 * The single company submission call, with the same shape as the club contract.
 */
package com.veltarel.tianshuai.tianshuai.mine.presenter;

import java.io.File;
import java.util.List;

public interface CompanyIdentificationPresenterImpl {
    void getSubmitIdentificationResult(String uid, String name, String contacts, String tel, List<File> files);
}
