/*
 * Contract for fetching identification info by user id and role.
 */
package com.veltarel.tianshuai.tianshuai.mine.model;

public interface IdentificationInfoModelImpl{
    void getIdentificationInfo(String uid, String role);
}
