/*
 * Contract for forwarding a post with a user's text.
 */
package com.veltarel.tianshuai.tianshuai.dongtai.presenter;

public interface DynamicForwardPresenterImpl {
    void pushMyForward(String form_uid, String to_uid, String r_id, String content);
}
