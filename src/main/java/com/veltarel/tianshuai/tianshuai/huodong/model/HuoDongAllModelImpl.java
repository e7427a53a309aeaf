/*
 * A contract for fetching a page of HuoDong items, with the result delivered through a CallBack.
 */
package com.veltarel.tianshuai.tianshuai.huodong.model;

import com.veltarel.tianshuai.tianshuai.dongtai.CallBack;

public interface HuoDongAllModelImpl {
    void getAllHuoDong(int firstRow, int listRows, CallBack callBack);
}
