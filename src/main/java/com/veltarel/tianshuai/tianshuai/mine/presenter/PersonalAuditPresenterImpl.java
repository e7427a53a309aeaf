/*
 * Declares the audit screen's single request, three strings and two ints, which
 * PersonalAuditPresenter implements.
 */
package com.veltarel.tianshuai.tianshuai.mine.presenter;

public interface PersonalAuditPresenterImpl {
    void requestData(String mUid, String toUid, String type, int page, int num);
}
