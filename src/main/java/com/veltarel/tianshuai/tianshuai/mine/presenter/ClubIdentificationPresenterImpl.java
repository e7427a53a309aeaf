/*
 * The single submission call. The company identification contract uses the same signature.
 */
package com.veltarel.tianshuai.tianshuai.mine.presenter;

import java.io.File;
import java.util.List;

public interface ClubIdentificationPresenterImpl {
    void getSubmitIdentificationResult(String uid, String name, String contacts, String tel, List<File> files);
}
