/*
 * Contract for starting the activities request with a uid, a type and two int values.
 */
package com.veltarel.tianshuai.tianshuai.mine.model;

public interface ActivitiesPublishModelImpl {
    void getActivitiesResult(String uid, String type, int star, int num);
}
