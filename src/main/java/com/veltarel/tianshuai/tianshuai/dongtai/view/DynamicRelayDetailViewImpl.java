/*
 * Declares the callbacks a relay-detail screen receives: progress toggling, an error code, the
 * loaded detail and comment refresh. It also covers removal of a comment or of a reply addressed
 * by parent and child position, plus praise and follow results.
 */
package com.veltarel.tianshuai.tianshuai.dongtai.view;

import com.veltarel.tianshuai.tianshuai.entity.DynamicPraiseBean;
import com.veltarel.tianshuai.tianshuai.entity.DynamicRelayDetailBean;
import com.veltarel.tianshuai.tianshuai.entity.FollowBean;

public interface DynamicRelayDetailViewImpl {

    void showProgress();

    void hideProgress();

    void showError(int errorCode);

    void refreshComment();

    void showDynamicRelayDetail(DynamicRelayDetailBean bean);

    void deleteReply(int parentPosition, int childPosition);

    void deleteComment(int position);

    void showCommentPraiseResult(DynamicPraiseBean dynamicPraiseBean, int position);

    void showPraiseResult(DynamicPraiseBean dynamicPraiseBean);

    void showFollowed(FollowBean followBean);
}
