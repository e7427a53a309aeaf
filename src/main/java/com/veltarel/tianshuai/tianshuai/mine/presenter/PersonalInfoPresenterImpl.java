/*
 * Declares the two profile requests a view may start: editing the text fields and uploading a new
 * avatar file.
 */
package com.veltarel.tianshuai.tianshuai.mine.presenter;

import java.io.File;

public interface PersonalInfoPresenterImpl {

    void getEditPersonalInfoResult(String uid, String name, String sex, String tel,
                                   String unit, String sign, String email);

    void getUpdateAvatarResult(String uid, File avatar);
}
