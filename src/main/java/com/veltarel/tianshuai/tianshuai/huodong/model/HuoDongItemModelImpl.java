/*
 * Declares a paged fetch that takes no callback and a collect request that is answered through a
 * CallBack.
 */
package com.veltarel.tianshuai.tianshuai.huodong.model;

import com.veltarel.tianshuai.tianshuai.dongtai.CallBack;

public interface HuoDongItemModelImpl {
    void getHuoDong(String id, int firstRow, int listRows, int type);
    void collectHuoDong(String uid, String aid, CallBack callBack);
}
