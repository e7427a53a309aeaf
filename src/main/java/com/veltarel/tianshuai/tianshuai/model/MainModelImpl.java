/*
 * Contract for a version-info lookup and a login-state check by uid.
 */
package com.veltarel.tianshuai.tianshuai.model;

public interface MainModelImpl {

    void getVersionInfo();

    void getLoginState(String uid);
}
