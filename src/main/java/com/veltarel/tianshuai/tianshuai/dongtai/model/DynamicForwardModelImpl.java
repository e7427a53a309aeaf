/*
 * Single-operation contract for forwarding, whose result arrives asynchronously through the
 * CallBack.
 */
package com.veltarel.tianshuai.tianshuai.dongtai.model;

import com.veltarel.tianshuai.tianshuai.dongtai.CallBack;

public interface DynamicForwardModelImpl {
    void pushMyForward(String form_uid, String to_uid, String r_id, String content, CallBack callBack);
}
