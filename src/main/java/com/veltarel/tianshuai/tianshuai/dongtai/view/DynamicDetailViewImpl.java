/*
 * Callbacks through which the dynamic detail screen is driven: progress and message display,
 * rendering the loaded detail, and results of praising, following, commenting and deleting. The
 * position arguments index the comment list, and deleteReply needs both the comment index and the
 * reply index within it.
 */
package com.veltarel.tianshuai.tianshuai.dongtai.view;

import com.veltarel.tianshuai.tianshuai.entity.DynamicCommentBean;
import com.veltarel.tianshuai.tianshuai.entity.DynamicDeleteBean;
import com.veltarel.tianshuai.tianshuai.entity.DynamicDetailBean;
import com.veltarel.tianshuai.tianshuai.entity.DynamicPraiseBean;
import com.veltarel.tianshuai.tianshuai.entity.FollowBean;

import java.io.UnsupportedEncodingException;

public interface DynamicDetailViewImpl {
    public void setPresenter();
    public void showProgress();
    public void hideProgress();
    public void showToast(String msg);
    public void showError(String msg);
    /**
     * May throw UnsupportedEncodingException, so every caller has to handle it.
     */
    public void showDynamicDetail(DynamicDetailBean detailBean) throws UnsupportedEncodingException;
    public void showDynamicPraiseResult(DynamicPraiseBean praiseBean);
    public void showFollowed(FollowBean followBean);
    public void refreshComment(DynamicCommentBean commentBean, String content);
    public void showCommentPraiseResult(DynamicPraiseBean praiseBean, int position);

    public void deleteComment(DynamicDeleteBean deleteBean, int position);
    public void deleteReply(int commentPosition, int replyPosition);
}
