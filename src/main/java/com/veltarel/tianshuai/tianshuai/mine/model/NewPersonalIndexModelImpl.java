package com.veltarel.tianshuai.tianshuai.mine.model;

/**
 * NewPersonalIndexModel 接口
 */

public interface NewPersonalIndexModelImpl {
    /**
     * The model binds these by position as fromId, toId, lastItemNum and uType, whatever the names
     * here.
     */
    void getPersonalDynamicResult(String id, String uid, int index, int size);
    void getUserInfo(String myId, String userId);
    void deleteRelay(String id, String idOne, int pos);
    void deleteDynamic(String id, String idOne, int pos);
    /**
     * The model binds these by position as fromId, sId and toId; a relay's like goes with its rid.
     */
    void setLikeState(String id, String dynamicId, String original, String rid);
    void setFollowed(String id, String relationId);
}
