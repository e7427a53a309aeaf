/*
 * Contract for the three binding requests: submitting account data, requesting a phone code, and
 * checking signup status.
 */
package com.veltarel.tianshuai.tianshuai.mine.model;

public interface BindingModelImpl {
    void submitUserInfo(String platform, String unionId, String nickName, String avatarUrl, String sign, String tel, String code, String pass);

    void getSignUpCode(String tel);

    void isAlreadySignUp(String tel);


}
