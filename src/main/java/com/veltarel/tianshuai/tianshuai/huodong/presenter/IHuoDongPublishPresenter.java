/*
 * Mirrors the model's calls for the view: the type query, an image upload and the seventeen-field
 * publish.
 */
package com.veltarel.tianshuai.tianshuai.huodong.presenter;

import java.io.File;

/**
 * Presenter contract of the activity publish screen.
 */
public interface IHuoDongPublishPresenter {
    void getHuoDongType();

    void uploadImg(File file);

    /**
     * Parameter order matches IHuoDongPublishModel.publishActive, so an implementation can pass
     * the arguments straight through.
     */
    void publishActive(String strech, int tid, int uid, String sponsor, String action_time,
                       String exit_time, String location, String lessons, String cover, String content,
                       String contact, String tel, float much, int count, String create_time, int is_three, String three_url);
}
