/*
 * Package-private, so only classes in this package can name this type.
 */
package com.veltarel.tianshuai.tianshuai.mine.presenter;

interface LoginPresenterImpl {
    void getLoginResult(String tel, String pwd);
}
