/*
 * Declares the three network calls of activity publishing; all return void, so their outcome comes
 * back only through the implementation.
 */
package com.veltarel.tianshuai.tianshuai.huodong.model;

import java.io.File;

/**
 * Requests of the activity publish screen; results go to the implementation's listener.
 */
public interface IHuoDongPublishModel {
    void getHuoDongType();

    void getUploadImg(File file);

    /**
     * Seventeen positional parameters, many of them strings, so a swapped pair of string arguments
     * still compiles and callers must keep the order exactly.
     */
    void publishActive(String strech, int tid, int uid, String sponsor, String action_time,
                       String exit_time, String location, String lessons, String cover, String content,
                       String contact, String tel, float much, int count, String create_time, int is_three, String three_url);
}
