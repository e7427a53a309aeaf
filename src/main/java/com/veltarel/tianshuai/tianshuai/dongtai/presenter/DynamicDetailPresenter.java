/*
 * Presenter for the detail screen of a single post, covering loading, comments, replies, likes,
 * follows and deletions. Each method hands its arguments to a DynamicDetailModel it creates and
 * turns the callback into view calls. Adding a reply reloads the whole post, and setting a follow
 * queries the follow state again. Comment, post-like and comment-delete results are also posted on
 * RxBus as a MsgEvent carrying a list position, but only when that position is not negative.
 */
package com.veltarel.tianshuai.tianshuai.dongtai.presenter;

import com.veltarel.tianshuai.tianshuai.dongtai.CallBack;
import com.veltarel.tianshuai.tianshuai.dongtai.model.DynamicDetailModel;
import com.veltarel.tianshuai.tianshuai.dongtai.model.DynamicDetailModelImpl;
import com.veltarel.tianshuai.tianshuai.dongtai.view.DynamicDetailViewImpl;
import com.veltarel.tianshuai.tianshuai.entity.DynamicAddReplyBean;
import com.veltarel.tianshuai.tianshuai.entity.DynamicCommentBean;
import com.veltarel.tianshuai.tianshuai.entity.DynamicDeleteBean;
import com.veltarel.tianshuai.tianshuai.entity.DynamicDetailBean;
import com.veltarel.tianshuai.tianshuai.entity.DynamicPraiseBean;
import com.veltarel.tianshuai.tianshuai.entity.FollowBean;
import com.veltarel.tianshuai.tianshuai.entity.FollowResultBean;
import com.veltarel.tianshuai.tianshuai.rx.MsgEvent;
import com.veltarel.tianshuai.tianshuai.rx.RxBus;
import com.veltarel.tianshuai.tianshuai.util.LogUtils;

import java.io.UnsupportedEncodingException;

public class DynamicDetailPresenter implements DynamicDetailPresenterImpl {
    private final static String TAG = "DynamicDetailPresenter";
    private DynamicDetailBean dynamicDetailBean;

    private DynamicDetailViewImpl mView;
    private DynamicDetailModelImpl mModel;

    public DynamicDetailPresenter(DynamicDetailViewImpl dynamicDetailView) {
        this.mView = dynamicDetailView;
        this.mModel = new DynamicDetailModel();
    }

    @Override
    public void getDynamicDetail(String uid, String id) {
        mModel.getDynamicDetail(uid, id, new CallBack<DynamicDetailBean>() {
            @Override
            public void result(DynamicDetailBean bean) {
                // Progress is hidden on both the success and the error path, so the indicator
                // clears whichever way the request ends.
                mView.hideProgress();
                try {
                    // showDynamicDetail declares the checked UnsupportedEncodingException, so it
                    // has to be caught inside the callback; here it is only printed.
                    mView.showDynamicDetail(bean);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(Throwable throwable) {
                mView.hideProgress();
                mView.showError("数据获取出错，请稍后重试");
            }
        });
    }

    @Override
    public void addComment(String uid, String to_uid, String aid, String content, String register_id, final String create_time, final int position) {
        mModel.addComment(uid, to_uid, aid, content, register_id, create_time, new CallBack<DynamicCommentBean>() {
            @Override
            public void result(DynamicCommentBean bean) {
                // The view gets create_time as the caller supplied it, not a value read from the
                // response.
                mView.refreshComment(bean, create_time);
                LogUtils.i(position + "", "评论1");
                // A negative position skips the broadcast: position -1 posts nothing, while
                // position 3 posts a "评论" event with the response code and 3.
                if (position >= 0) RxBus.getInstanceBus().post(new MsgEvent<>("评论", bean.getCode(), position));
            }

            @Override
            public void error(Throwable throwable) {
                mView.showError("评论失败");
            }
        });
    }

    @Override
    public void addReply(final String did, String cid, final String form_uid, String to_uid, String content, String registration_id) {
        mModel.addReply(did, cid, form_uid, to_uid, content, registration_id, new CallBack<DynamicAddReplyBean>() {
            @Override
            public void result(DynamicAddReplyBean bean) {
                // Instead of inserting the reply, the whole post is fetched again; arguments
                // follow getDynamicDetail's uid-then-id order, so form_uid precedes did.
                getDynamicDetail(form_uid, did);
            }

            @Override
            public void error(Throwable throwable) {
                mView.showToast("回复失败");
            }
        });
    }

    @Override
    public void praiseDynamic(String userid, String aid, String to_uid, final int position) {
        mModel.praiseDynamic(userid, aid, to_uid, new CallBack<DynamicPraiseBean>() {
            @Override
            public void result(DynamicPraiseBean bean) {
                mView.showDynamicPraiseResult(bean);
                // Same rule as for comments: the "点赞" event is posted only for a position of zero
                // or more.
                if (position >= 0) RxBus.getInstanceBus().post(new MsgEvent<>("点赞", bean.getCode(), position));
            }

            @Override
            public void error(Throwable throwable) {

            }
        });
    }

    @Override
    public void deleteComment(String uid, String id, String did, final int position, final int dynamic_position) {
        mModel.deleteComment(uid, id, did, new CallBack<DynamicDeleteBean>() {
            @Override
            public void result(DynamicDeleteBean bean) {
                // position goes to the view and is what gets logged, while only dynamic_position
                // is checked and carried by the "删除评论" event, so a negative dynamic_position still
                // deletes the comment on this screen.
                mView.deleteComment(bean, position);
                LogUtils.i(position + "", "评论2");
                if (dynamic_position >= 0) RxBus.getInstanceBus().post(new MsgEvent<>("删除评论", bean.getCode(), dynamic_position));
            }

            @Override
            public void error(Throwable throwable) {
                mView.showToast("删除失败");
            }
        });
    }

    @Override
    public void isFollowed(String fromUid, String toUid) {
        mModel.isFollowed(fromUid, toUid, new CallBack<FollowBean>() {
            @Override
            public void result(FollowBean bean) {
                mView.showFollowed(bean);
            }

            @Override
            public void error(Throwable throwable) {

            }
        });
    }

    @Override
    public void setFollowed(final String fromUid, final String toUid) {
        mModel.setFollowed(fromUid, toUid, new CallBack<FollowResultBean>() {
            @Override
            public void result(FollowResultBean bean) {
                // The follow result bean is not read; the state is queried again with the same two
                // ids, so the view shows what isFollowed returns rather than an assumed toggle.
                isFollowed(fromUid, toUid);
            }

            @Override
            public void error(Throwable throwable) {

            }
        });
    }

    @Override
    public void deleteReply(String uid, String id, final int position, final int childPosition) {
        mModel.deleteReply(uid, id, new CallBack<DynamicDeleteBean>() {
            @Override
            public void result(DynamicDeleteBean bean) {
                // Both captured indices are passed to the view unchanged; the response bean is not
                // read.
                mView.deleteReply(position, childPosition);
            }

            @Override
            public void error(Throwable throwable) {
                mView.showError("删除回复失败");
            }
        });
    }

    @Override
    public void praiseComment(String uid, String cid, String to_uid, String did, final int comment_position) {
        mModel.praiseComment(uid, cid, to_uid, did, new CallBack<DynamicPraiseBean>() {
            @Override
            public void result(DynamicPraiseBean bean) {
                // comment_position goes to the view together with the bean; nothing is posted on
                // RxBus for comment likes.
                mView.showCommentPraiseResult(bean,comment_position);
            }

            @Override
            public void error(Throwable throwable) {
                mView.showError("点赞失败");
            }
        });
    }
}
