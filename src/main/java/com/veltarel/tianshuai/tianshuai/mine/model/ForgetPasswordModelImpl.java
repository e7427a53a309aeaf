/*
 * Contract for the safe-code request and for the password change that takes a safe code.
 */
package com.veltarel.tianshuai.tianshuai.mine.model;

public interface ForgetPasswordModelImpl{
    void getEditPasswordResult(String email, String pass, String safeCode);
    void getSafeCodeResult(String email);
}
