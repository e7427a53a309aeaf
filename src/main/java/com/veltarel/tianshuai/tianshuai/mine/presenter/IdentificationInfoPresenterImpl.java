/*
 * The single lookup, keyed by user id and type.
 */
package com.veltarel.tianshuai.tianshuai.mine.presenter;

public interface IdentificationInfoPresenterImpl {
    void getIdentificationInfo(String uid, String type);
}
