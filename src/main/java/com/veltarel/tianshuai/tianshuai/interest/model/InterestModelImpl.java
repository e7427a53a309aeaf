/*
 * Lists the three requests an interest model makes: load a feed page, vote on a video, report a
 * video.
 */
package com.veltarel.tianshuai.tianshuai.interest.model;

public interface InterestModelImpl {
    void getInterestInfo(String type_name, String pageSize, String lastId, String uid, int page);

    void getPriseResult(String vid, String uid, String controller);

    void getVideoReport(String vid, String uid, String content);
}
