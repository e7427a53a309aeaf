/*
 * View-facing binding calls. Results come back through the view, not through return values.
 */
package com.veltarel.tianshuai.tianshuai.mine.presenter;

public interface BindingPresenterImpl {
    void submitUserInfo(String tp, String to, String username, String img, String sex, String tel, String code, String pass);
    void getSignUpCode(String number);
    void isAlreadySignUp(String number);
}
