/*
 * Forwards each action on a HuoDong detail view (loading, collecting, commenting, following,
 * praising, replying, deleting) to the detail model and routes the asynchronous CallBack result
 * back to the view. Values the view needs to match a result to its UI, such as the comment text,
 * the time or a list position, are captured as final locals and passed back with the response.
 * Following takes two steps: setFollowed writes the change, then isFollowed is called again so the
 * view gets the state read back from the model. Apart from its view and model references, the
 * presenter keeps no state.
 */
package com.veltarel.tianshuai.tianshuai.huodong.presenter;

import com.veltarel.tianshuai.tianshuai.dongtai.CallBack;
import com.veltarel.tianshuai.tianshuai.entity.ActiveReplyBean;
import com.veltarel.tianshuai.tianshuai.entity.CodeBean;
import com.veltarel.tianshuai.tianshuai.entity.DynamicDeleteBean;
import com.veltarel.tianshuai.tianshuai.entity.FollowBean;
import com.veltarel.tianshuai.tianshuai.entity.FollowResultBean;
import com.veltarel.tianshuai.tianshuai.entity.HuoDongCollectBean;
import com.veltarel.tianshuai.tianshuai.entity.HuoDongCommentBean;
import com.veltarel.tianshuai.tianshuai.entity.HuoDongDetailBean;
import com.veltarel.tianshuai.tianshuai.entity.HuoDongPraiseBean;
import com.veltarel.tianshuai.tianshuai.huodong.model.HuoDongDetailModel;
import com.veltarel.tianshuai.tianshuai.huodong.model.HuoDongDetailModelImpl;
import com.veltarel.tianshuai.tianshuai.huodong.view.HuoDongDetailViewImpl;
import com.veltarel.tianshuai.tianshuai.util.LogUtils;

public class HuoDongDetailPresenter implements HuoDongDetailPresenterImpl {

    /**
     * Set in the constructor and never reassigned, so every call in this class goes through the
     * same model instance.
     */
    private HuoDongDetailModelImpl mModel;
    private HuoDongDetailViewImpl mView;

    public HuoDongDetailPresenter(HuoDongDetailViewImpl view){

        mView = view;

        mModel = new HuoDongDetailModel();

    }

    @Override
    public void getHuoDongDetail(String uid, String id) {
        mModel.getHuoDongDetail(uid, id, new CallBack<HuoDongDetailBean>() {
            @Override
            public void result(HuoDongDetailBean detailBean) {
                // The comment list is handed over first, then the whole data object; both come
                // from the same getData() result.
                mView.showCommentList(detailBean.getData().getComment());

                mView.showHuoDongDetail(detailBean.getData());

            }

            @Override
            public void error(Throwable ex) {
                // A failed load is logged with the exception message and reported through
                // firstLoadError, which is separate from the other view callbacks.
                LogUtils.e(ex.getMessage(), "get activity details error");
                mView.firstLoadError(ex);
            }
        });
    }

    @Override
    public void collectHuoDong(final String uid, final String id) {
        mModel.collectHuoDong(uid, id, new CallBack<HuoDongCollectBean>() {
            @Override
            public void result(HuoDongCollectBean huoDongCollectBean) {

                // The collect bean is passed through unchanged; working out the resulting collect
                // state is left to the view.
                mView.showActiveCollectResult(huoDongCollectBean);

            }

            @Override
            public void error(Throwable ex) {

            }
        });

    }

    @Override
    public void commentHuoDong(String aid, String uid, final String comment, final String time) {
        mModel.commentHuoDong(aid, uid, comment, time, new CallBack<HuoDongCommentBean>() {
            @Override
            public void result(HuoDongCommentBean commentBean) {
                // comment and time are the caller's own values, returned together with the server
                // response so the view has the submitted text and time at hand.
                mView.submitCommentFinish(commentBean, comment, time);
            }

            @Override
            public void error(Throwable ex) {

            }
        });

    }

    @Override
    public void attentionUser(String form_uid, String to_uid) {

        mModel.attentionUser(form_uid, to_uid, new CallBack<FollowResultBean>() {
            @Override
            public void result(FollowResultBean followResultBean) {



            }

            @Override
            public void error(Throwable ex) {

            }
        });

    }

    @Override
    public void isFollowed(final String fromUid, final String toUid) {
        mModel.isFollowed(fromUid, toUid, new CallBack<FollowBean>() {
            @Override
            public void result(FollowBean followBean) {
                mView.showFollowed(followBean);
            }

            @Override
            public void error(Throwable ex) {

            }
        });

    }

    @Override
    public void setFollowed(final String fromUid, final String toUid) {

        mModel.setFollowed(fromUid, toUid, new CallBack<FollowResultBean>() {
            @Override
            public void result(FollowResultBean followResultBean) {
                // Asking for the follow state again after the change means showFollowed receives
                // the value read back from the model, not one assumed here.
                isFollowed(fromUid, toUid);

                // Code 204 selects the first message; any other code, for example 200, falls
                // through to the second one.
                if (followResultBean.getCode() == 204){

                    mView.showToast("取消关注成功!");

                } else {
                    mView.showToast("关注成功！");
                }

            }

            @Override
            public void error(Throwable ex) {

            }
        });


    }

    @Override
    public void praiseHuoDong(String userid, String aid) {

        mModel.praiseHuoDong(userid, aid, new CallBack<HuoDongPraiseBean>() {
            @Override
            public void result(HuoDongPraiseBean huoDongPraiseBean) {

                // showPraised receives the raw bean; this presenter does not track praise counts
                // or state itself.
                mView.showPraised(huoDongPraiseBean);

            }

            @Override
            public void error(Throwable ex) {

            }
        });

    }

    @Override
    public void praiseComment(String uid, String aid, String cid, final int position) {

        mModel.praiseComment(uid, cid, new CallBack<HuoDongPraiseBean>() {
            @Override
            public void result(HuoDongPraiseBean huoDongPraiseBean) {

                // position is captured from the caller so the view knows which list entry this
                // praise result belongs to.
                mView.showPraiseCommentResult(huoDongPraiseBean, position);

            }

            @Override
            public void error(Throwable ex) {

            }
        });

    }

    @Override
    public void deleteComment(String id) {

        mModel.deleteComment(id, new CallBack<CodeBean>() {
            @Override
            public void result(CodeBean codeBean) {

            }

            @Override
            public void error(Throwable ex) {

            }
        });

    }

    @Override
    public void addReply(String aid, String cid, String from_id, String to_id, final String content, String comment, int is_reply, String reply_id) {

        mModel.addReply(aid, cid, from_id, to_id, content, comment, is_reply, reply_id, new CallBack<ActiveReplyBean>() {
            @Override
            public void result(ActiveReplyBean replyBean) {

                // Only content is echoed back with the reply bean; the other arguments go to the
                // model alone.
                mView.addReply(replyBean, content);

            }

            @Override
            public void error(Throwable ex) {
            }
        });

    }

    @Override
    public void deleteReply(String aid, String reply_id, String uid) {

        mModel.deleteReply(aid, reply_id, uid, new CallBack<DynamicDeleteBean>() {
            @Override
            public void result(DynamicDeleteBean dynamicDeleteBean) {
            }

            @Override
            public void error(Throwable ex) {

            }
        });

    }

    @Override
    public void praiseReply(String uid, String aid, String cid, String rid, String to_uid, final int position) {

        mModel.praiseReply(uid, aid, cid, rid, to_uid, new CallBack<HuoDongPraiseBean>() {
            @Override
            public void result(HuoDongPraiseBean huoDongPraiseBean) {

                // Reply praises reuse showPraiseCommentResult with the same position handling as
                // comment praises, so the view handles both through one method.
                mView.showPraiseCommentResult(huoDongPraiseBean, position);

            }

            @Override
            public void error(Throwable ex) {

            }
        });

    }
}
