/*
 * Contract for editing a user's profile text fields and for uploading a new avatar file.
 */
package com.veltarel.tianshuai.tianshuai.mine.model;

import java.io.File;

public interface PersonalInfoModelImpl {

    void getEditPersonalInfoResult(String uid, String name, String sex, String tel, String unit, String personal_sign, String email);
    void getUpdateAvatarResult(String uid, File avatar);
}
