package com.veltarel.tianshuai.tianshuai.mine.model;

/**
 * Contract for a login request with email and password.
 */
public interface LoginModelImpl{
    void getLoginResult(String email, String pass);
}
