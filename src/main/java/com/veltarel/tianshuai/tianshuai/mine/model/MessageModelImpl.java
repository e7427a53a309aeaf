package com.veltarel.tianshuai.tianshuai.mine.model;

/**
 * Contract for fetching message-list user info by user_id and gid.
 */
public interface MessageModelImpl{
    void getUsersInfo(String user_id, String gid);
}
