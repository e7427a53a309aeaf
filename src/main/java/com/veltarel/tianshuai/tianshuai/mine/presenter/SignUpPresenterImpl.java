/*
 * Package-private, so only this package can use it; it lists the three sign-up requests.
 */
package com.veltarel.tianshuai.tianshuai.mine.presenter;

interface SignUpPresenterImpl {
    void getSignUpResult(String id, String number, String code, String time, String addTime);

    void getSignUpCode(String id);

    void isAlreadySignUp(String id);
}
