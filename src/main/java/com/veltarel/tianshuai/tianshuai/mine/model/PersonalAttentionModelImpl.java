/*
 * Contract for requesting one user's attention data by user id.
 */
package com.veltarel.tianshuai.tianshuai.mine.model;

public interface PersonalAttentionModelImpl {

    void getPersonalAttentionResult(String uid);
}
