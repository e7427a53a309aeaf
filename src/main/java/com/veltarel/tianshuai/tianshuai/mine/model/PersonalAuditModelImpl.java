/*
 * Contract for requesting one page of audit data with a search filter.
 */
package com.veltarel.tianshuai.tianshuai.mine.model;

public interface PersonalAuditModelImpl {

    void requestData(String uid, String type_name, String search, int pageSize, int page);
}
