/*
 * Callbacks that show a reply from a relay detail bean or remove one by position.
 */
package com.veltarel.tianshuai.tianshuai.dongtai.view;

import com.veltarel.tianshuai.tianshuai.entity.DynamicRelayDetailBean;

public interface CommentRelayReplyViewImpl {
    public void showReply(DynamicRelayDetailBean relayDetailBean);
    public void removeReply(int position);
}
