/*
 * Drives the screen that shows one post, forwarding each request to a model built in the
 * constructor and passing the model's asynchronous results back to the view. The view and the
 * model are the only state the presenter holds. After a new comment, a comment praise, a reply or
 * a reply praise succeeds, the presenter reloads the first page of five comments through
 * getDiscoveryCommentList, so the list reflects the change. Praising the post itself can also
 * broadcast the result on RxBus for other subscribers.
 */
package com.veltarel.tianshuai.tianshuai.freshnews.presenter;

import com.veltarel.tianshuai.tianshuai.dongtai.CallBack;
import com.veltarel.tianshuai.tianshuai.entity.ActiveReplyBean;
import com.veltarel.tianshuai.tianshuai.entity.BaseBean;
import com.veltarel.tianshuai.tianshuai.entity.CodeBean;
import com.veltarel.tianshuai.tianshuai.entity.DiscoveryCommentBean;
import com.veltarel.tianshuai.tianshuai.entity.DiscoveryCommentListBean;
import com.veltarel.tianshuai.tianshuai.entity.DiscoveryDetailsBean;
import com.veltarel.tianshuai.tianshuai.entity.DiscoveryIsPraiseBean;
import com.veltarel.tianshuai.tianshuai.entity.DiscoveryPraiseBean;
import com.veltarel.tianshuai.tianshuai.entity.DynamicDeleteBean;
import com.veltarel.tianshuai.tianshuai.entity.FollowBean;
import com.veltarel.tianshuai.tianshuai.freshnews.model.DiscoveryDetailModel;
import com.veltarel.tianshuai.tianshuai.freshnews.model.DiscoveryDetailModelImpl;
import com.veltarel.tianshuai.tianshuai.freshnews.view.DiscoveryDetailViewImpl;
import com.veltarel.tianshuai.tianshuai.rx.MsgEvent;
import com.veltarel.tianshuai.tianshuai.rx.RxBus;

public class DiscoveryDetailPresenter implements DiscoveryDetailPresenterImpl {

    /**
     * Receives every result and error; it is set once in the constructor and never replaced.
     */
    private DiscoveryDetailViewImpl mView;
    private DiscoveryDetailModelImpl mModel;

    public DiscoveryDetailPresenter(DiscoveryDetailViewImpl view) {
        mView = view;
        // Each presenter creates its own model instance, so presenters never share request state.
        mModel = new DiscoveryDetailModel();
    }

    @Override
    public void getDiscoveryDetail(String f_id) {
        // The spinner is hidden in both result and error.
        mView.showProgress();
        // f_id is passed through unchanged, and the whole response bean goes to the view.
        mModel.getDiscoveryDetail(f_id, new CallBack<DiscoveryDetailsBean>() {
            @Override
            public void result(DiscoveryDetailsBean bean) {
                mView.hideProgress();
                mView.showDiscoveryDetail(bean);
            }

            @Override
            public void error(Throwable e) {
                mView.hideProgress();
            }
        });
    }

    @Override
    public void getDiscoveryCommentList(final String f_id, int page, int num) {
        mModel.getDiscoveryCommentList(f_id, page, num, new CallBack<DiscoveryCommentListBean>() {
            @Override
            public void result(DiscoveryCommentListBean bean) {
                mView.showDiscoveryCommentList(bean);
            }

            @Override
            public void error(Throwable e) {
                mView.showError(0);
            }
        });
    }

    /**
     * 发送评论
     *
     */
    @Override
    public void commentDiscovery(String u_id, final String f_id, String review) {
        mModel.commentDiscovery(u_id, f_id, review, new CallBack<DiscoveryCommentBean>() {
            @Override
            public void result(DiscoveryCommentBean bean) {
                // refreshComment runs before the reload is requested, so the view can prepare the
                // input or list before new data arrives.
                mView.refreshComment();
                // Always reloads page 0 with 5 items, e.g. after commenting on post "f1" it calls
                // getDiscoveryCommentList("f1", 0, 5) rather than refreshing whatever page was
                // showing.
                getDiscoveryCommentList(f_id,0,5);
            }

            @Override
            public void error(Throwable e) {
            }
        });
    }

    @Override
    public void getDiscoveryIsPraise(String u_id, String f_id) {
        mModel.getDiscoveryIsPraise(u_id, f_id, new CallBack<DiscoveryIsPraiseBean>() {
            @Override
            public void result(DiscoveryIsPraiseBean bean) {
                // The lookup result goes straight to the view, which decides how to render the
                // praised or not-praised state.
                mView.showIsPraiseOrNot(bean);
            }

            @Override
            public void error(Throwable e) {
            }
        });
    }

    @Override
    public void praiseDiscovery(String u_id, String f_id, final int position) {
        mModel.praiseDiscovery(u_id, f_id, new CallBack<DiscoveryPraiseBean>() {
            @Override
            public void result(DiscoveryPraiseBean bean) {
                mView.showPraisedResult(bean);
                // A position of -1 suppresses the broadcast; any other value is posted with the
                // event tag and the response code, so subscribers get the code paired with the
                // caller's position.
                if (position != -1) {
                    RxBus.getInstanceBus().post(new MsgEvent<Integer>("新鲜事点赞",bean.getCode(),position));
                }
            }

            @Override
            public void error(Throwable e) {
            }
        });
    }

    /**
     * 对评论进行点赞
     *
     */
    @Override
    public void praiseComment(final String f_id, String u_id, String c_id) {
        // Unlike praiseDiscovery, the arguments run f_id, u_id, c_id, and the model receives them
        // in that same order.
        mModel.praiseComment(f_id,u_id, c_id,
            new CallBack<DiscoveryPraiseBean>() {
            @Override
            public void result(DiscoveryPraiseBean bean) {
                // A successful comment praise reloads the first page of five comments for the same
                // post.
                getDiscoveryCommentList(f_id,0,5);
            }

            @Override
            public void error(Throwable e) {
            }
        });
    }


    @Override
    public void isFollowed(String fromUid, String toUid) {
        mModel.isFollowed(fromUid, toUid,new CallBack<FollowBean>() {
            @Override
            public void result(FollowBean bean) {

            }

            @Override
            public void error(Throwable e) {

            }
        });
    }

    @Override
    public void setFollowed(String fromUid, String toUid) {
        // The CallBack is raw here, so result is declared with BaseBean rather than a specific
        // response type.
        mModel.setFollowed(fromUid, toUid, new CallBack() {
            @Override
            public void result(BaseBean bean) {

            }

            @Override
            public void error(Throwable e) {

            }
        });
    }

    @Override
    public void deleteComment(String id) {
        mModel.deleteComment(id, new CallBack<CodeBean>() {
            @Override
            public void result(CodeBean bean) {

            }

            @Override
            public void error(Throwable e) {

            }
        });
    }

    @Override
    public void addReply(final String fid, String cid, String form_uid, String to_uid, String review, String reviewid, int type, String rid) {

        // All eight values are forwarded in declaration order; fid is final because the callback
        // needs it to reload the comments.
        mModel.addReply(fid, cid, form_uid, to_uid, review,reviewid,type,rid
            ,new CallBack<ActiveReplyBean>() {
            @Override
            public void result(ActiveReplyBean bean) {
                // A successful reply reloads the first page of five comments, the same refresh
                // used after commenting.
                getDiscoveryCommentList(fid, 0, 5);
            }

            @Override
            public void error(Throwable e) {
            }
        });
    }



    @Override
    public void deleteReply(String id, String fid, String uid) {
        mModel.deleteReply(id, fid, uid, new CallBack<DynamicDeleteBean>() {
            @Override
            public void result(DynamicDeleteBean bean) {

            }

            @Override
            public void error(Throwable e) {

            }
        });
    }

    @Override
    public void praiseReply(final String fid, String cid, String rid, String uid, String to_uid) {
        // fid comes first, as in addReply, and is kept final for the reload in the callback.
        mModel.praiseReply(fid,cid, rid, uid,to_uid, new CallBack<DiscoveryPraiseBean>() {
            @Override
            public void result(DiscoveryPraiseBean bean) {
                // A successful reply praise reloads the first page of five comments for the same
                // post.
                getDiscoveryCommentList(fid,0,5);
            }

            @Override
            public void error(Throwable e) {

            }
        });
    }
}
