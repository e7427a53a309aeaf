package com.veltarel.tianshuai.tianshuai.mine.model;

/**
 * Contract for a login request with phone number and password.
 */
public interface LoginModelImpl{
    void getLoginResult(String tel, String pass);
}
