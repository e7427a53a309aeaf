/*
 * Declares the callbacks a dynamic-feed screen receives: progress toggling, error codes through
 * two methods, showing or refreshing a DynamicBean list, results of adding comments and replies,
 * and updating one item by position.
 */
package com.veltarel.tianshuai.tianshuai.dongtai.view;

import com.veltarel.tianshuai.tianshuai.entity.DynamicAddRelayCommentBean;
import com.veltarel.tianshuai.tianshuai.entity.DynamicAddReplyBean;
import com.veltarel.tianshuai.tianshuai.entity.DynamicBean;
import com.veltarel.tianshuai.tianshuai.entity.DynamicCommentBean;

public interface DynamicViewImpl {

    void showProgress();

    void hideProgress();

    void requestError(int errorCode);

    void showDynamicList(DynamicBean dynamicBean);

    void refreshDynamicList(DynamicBean dynamicBean);

    /**
     * Each result callback gets back the parentId and position it was requested with. The relay
     * and reply variants also receive the submitted content.
     */
    void showCommentResult(DynamicCommentBean dynamicCommentBean, String parentId, int position);

    void showError(int errorCode);

    void showRelayCommentResult(DynamicAddRelayCommentBean dynamicCommentBean, String content, String parentId, int position);

    void showAddReplyResult(DynamicAddReplyBean dynamicAddReplyBean, String content, String parentId, int position);

    void showAddRelayReplyResult(DynamicAddReplyBean dynamicAddReplyBean, String content, String parentId, int position);

    void updateDynamic(int position);
}
