/*
 * The one activity-list request. Arguments are positional, so tag and start line up with type and
 * star in the implementation.
 */
package com.veltarel.tianshuai.tianshuai.mine.presenter;

public interface ActivitiesPublishPresenterImpl {
    void getActivitiesResult(String uid, String tag, int start, int num);
}
