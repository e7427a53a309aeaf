/*
 * Two-step reset: fetch a code for tel, then send tel, the new password and the code.
 */
package com.veltarel.tianshuai.tianshuai.mine.presenter;

public interface ForgetPasswordPresenterImpl {
    void getEditPasswordResult(String tel, String pwd, String code);
    void getSafeCodeResult(String tel);
}
