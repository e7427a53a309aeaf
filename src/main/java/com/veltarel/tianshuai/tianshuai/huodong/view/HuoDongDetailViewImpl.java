/*
 * Callbacks a detail view implements so its presenter can deliver the detail data, the comment
 * list, and follow, praise, collect and reply results. It also carries comment submission results,
 * toasts and a first-load error. Progress show and hide calls bracket each request.
 */
package com.veltarel.tianshuai.tianshuai.huodong.view;

import com.veltarel.tianshuai.tianshuai.entity.ActiveReplyBean;
import com.veltarel.tianshuai.tianshuai.entity.FollowBean;
import com.veltarel.tianshuai.tianshuai.entity.HuoDongCollectBean;
import com.veltarel.tianshuai.tianshuai.entity.HuoDongCommentBean;
import com.veltarel.tianshuai.tianshuai.entity.HuoDongDetailBean;
import com.veltarel.tianshuai.tianshuai.entity.HuoDongPraiseBean;

import java.util.List;

public interface HuoDongDetailViewImpl {
    void showProgress();
    void hideProgress();

    /**显示活动详情*/
    void showHuoDongDetail(HuoDongDetailBean.DataBean dataBeen);
    void showCommentList(List<HuoDongDetailBean.DataBean.CommentBean> commentList);
    void showFollowed(FollowBean followBean);
    void showPraised(HuoDongPraiseBean huoDongPraiseBean);
    void addReply(ActiveReplyBean activeReplyBean, String message);
    /**
     * position identifies which comment in the shown list the praise result applies to.
     */
    void showPraiseCommentResult(HuoDongPraiseBean huoDongPraiseBean, int position);
    void showActiveCollectResult(HuoDongCollectBean huoDongCollectBean);
    void submitCommentFinish(HuoDongCommentBean submitHuoDongResult, String content, String s);
    void showToast(String message);
    void firstLoadError(Throwable throwable);
}
