/*
 * Callbacks that show a reply from a dynamic detail bean or remove one by position.
 */
package com.veltarel.tianshuai.tianshuai.dongtai.view;

import com.veltarel.tianshuai.tianshuai.entity.DynamicDetailBean;

public interface CommentReplyViewImpl {
    public void showReply(DynamicDetailBean dynamicDetailBean);
    //删除回复
    public void removeReply(int position);
}
