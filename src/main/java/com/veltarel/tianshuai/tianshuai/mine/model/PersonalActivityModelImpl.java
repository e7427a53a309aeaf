/*
 * Contract for loading one activity by its id.
 */
package com.veltarel.tianshuai.tianshuai.mine.model;

public interface PersonalActivityModelImpl {
    void getPersonalActivityResult(String actId);
}
