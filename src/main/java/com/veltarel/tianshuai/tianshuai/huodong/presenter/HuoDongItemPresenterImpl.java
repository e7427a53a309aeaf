/*
 * Declares the paged request for HuoDong items under one id, with a display type.
 */
package com.veltarel.tianshuai.tianshuai.huodong.presenter;

public interface HuoDongItemPresenterImpl {

    void getHuoDong(String id, int firstRow, int listRows, int type);
}
