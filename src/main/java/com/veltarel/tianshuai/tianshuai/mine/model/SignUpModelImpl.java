/*
 * Sign-up request contract. Each method is fire-and-forget and reports through a listener.
 */
package com.veltarel.tianshuai.tianshuai.mine.model;

public interface SignUpModelImpl {
    void getSignUpResult(String code,String number,String name,String pass,String addTime);
    void getSignUpCode(String number);
    void isAlreadySignUp(String number);
}
