/*
 * Carries only the status code of a profile update reply; no data is read back.
 */
package com.veltarel.tianshuai.tianshuai.entity;

/**
 * Reply of UserApp/update_info and UserApp/updatePhoto; code 200 means saved.
 */
public class UpdatePersonalInfoBean {

    private int code;

    public int getCode() {
        return code;
    }
}
