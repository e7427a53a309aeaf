/*
 * Declares the single call that requests a page of HuoDong items in a given mode.
 */
package com.veltarel.tianshuai.tianshuai.huodong.presenter;

public interface HuoDongAllPresenterImpl {

    void getAllHuoDong(int firstRow, int listRows, int type);

}
