/*
 * Single request for the attention screen: load attention data for a uid.
 */
package com.veltarel.tianshuai.tianshuai.mine.presenter;

public interface PersonalAttentionPresenterImpl {
    void getPersonalAttentionResult(String uid);
}
