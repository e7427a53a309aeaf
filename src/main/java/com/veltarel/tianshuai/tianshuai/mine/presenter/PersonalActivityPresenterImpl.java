/*
 * Single request for the activity screen: load activities for one uid.
 */
package com.veltarel.tianshuai.tianshuai.mine.presenter;

public interface PersonalActivityPresenterImpl {
    void getPersonalActivityResult(String uid);
}
