package com.veltarel.tianshuai.tianshuai.presenter;

/**
 * Contract for the main screen's version lookup and login-state check for a user id.
 */
public interface MainPresenterImpl {
    void getVersionInfo();

    void getLoginState(String userid);
}
