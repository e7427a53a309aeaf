package com.veltarel.tianshuai.tianshuai.dongtai.presenter;

import android.util.Log;

import com.veltarel.tianshuai.tianshuai.dongtai.CallBack;
import com.veltarel.tianshuai.tianshuai.dongtai.model.DynamicRelayDetailModel;
import com.veltarel.tianshuai.tianshuai.dongtai.model.DynamicRelayDetailModelImpl;
import com.veltarel.tianshuai.tianshuai.dongtai.view.DynamicRelayDetailViewImpl;
import com.veltarel.tianshuai.tianshuai.entity.DynamicAddRelayCommentBean;
import com.veltarel.tianshuai.tianshuai.entity.DynamicAddReplyBean;
import com.veltarel.tianshuai.tianshuai.entity.DynamicDeleteBean;
import com.veltarel.tianshuai.tianshuai.entity.DynamicPraiseBean;
import com.veltarel.tianshuai.tianshuai.entity.DynamicRelayDetailBean;
import com.veltarel.tianshuai.tianshuai.entity.FollowBean;
import com.veltarel.tianshuai.tianshuai.entity.FollowResultBean;
import com.veltarel.tianshuai.tianshuai.rx.MsgEvent;
import com.veltarel.tianshuai.tianshuai.rx.RxBus;
import com.veltarel.tianshuai.tianshuai.util.LogUtils;

/**
 * Description:转发详情Presenter
 */
public class DynamicRelayDetailPresenter implements DynamicRelayDetailPresenterImpl {
    /**
     * The presenter owns its model and forwards every request result to the view; nothing here
     * clears mView, so callbacks arriving after the view is gone still reach it.
     */
    private DynamicRelayDetailViewImpl mView;
    private DynamicRelayDetailModelImpl mModel;

    public DynamicRelayDetailPresenter(DynamicRelayDetailViewImpl view) {
        mView = view;
        mModel = new DynamicRelayDetailModel();
    }

    /**
     * On success the progress indicator is hidden before the detail is shown; on failure only
     * showError(0) runs, so the indicator is not hidden here.
     */
    @Override
    public void getRelayDetail(String id, String uid) {
        mModel.getRelayDetail(id, uid, new CallBack<DynamicRelayDetailBean>() {
            @Override
            public void result(DynamicRelayDetailBean bean) {
                mView.hideProgress();
                mView.showDynamicRelayDetail(bean);
            }

            @Override
            public void error(Throwable t) {//获取动态详情失败
                mView.showError(0);
            }
        });
    }

    /**
     * After a comment is added, the detail is reloaded with the same rid and uid, and the server
     * code is broadcast with dynamic_position so list screens can update that row.
     */
    @Override
    public void addComment(final String rid, final String uid, String did, String to_uid, final String content, final int dynamic_position) {
        mModel.addComment(rid, uid, did, to_uid, content, new CallBack<DynamicAddRelayCommentBean>() {
            @Override
            public void result(DynamicAddRelayCommentBean bean) {
                getRelayDetail(rid, uid);
                // Integer.valueOf throws NumberFormatException if getCode() is not a decimal
                // string, and then the event is never posted.
                if (dynamic_position >= 0) RxBus.getInstanceBus().post(new MsgEvent<>("转发评论", Integer.valueOf(bean.getCode()), dynamic_position));
            }

            @Override
            public void error(Throwable t) {
                LogUtils.e(t.getMessage(), "addComment");
                mView.showError(1);
            }
        });
    }

    /**
     * form_uid is reused as the viewer uid when the detail is reloaded after the reply.
     */
    @Override
    public void addReply(final String rid, final String cid, final String form_uid, String to_uid, String content, String registration_id) {
        mModel.addReply(rid, cid, form_uid, to_uid, content, registration_id, new CallBack<DynamicAddReplyBean>() {
            @Override
            public void result(DynamicAddReplyBean bean) {
                mView.refreshComment();
                getRelayDetail(rid, form_uid);
            }

            @Override
            public void error(Throwable t) {
                Log.i("回复", t.toString());
                mView.showError(2);
            }
        });
    }

    @Override
    public void addPraise(String uid, String rid, String did, String to_uid, final int dynamic_position) {
        mModel.addPraise(uid, rid, did, to_uid, new CallBack<DynamicPraiseBean>() {
            @Override
            public void result(DynamicPraiseBean bean) {
                mView.showPraiseResult(bean);
                if (dynamic_position >= 0) RxBus.getInstanceBus().post(new MsgEvent<>("转发点赞", Integer.valueOf(bean.getCode()), dynamic_position));
            }

            @Override
            public void error(Throwable t) {
                mView.showError(3);
            }
        });
    }

    /**
     * The local row at position is removed first, then the whole detail is reloaded, so the list
     * changes twice; position must still be valid for the view's list.
     */
    @Override
    public void deleteComment(final String uid, String id, final String rid, final int position, final int dynamic_position) {
        mModel.deleteComment(uid, id, rid, new CallBack<DynamicDeleteBean>() {
            @Override
            public void result(DynamicDeleteBean bean) {
                // This runs for any successful callback regardless of the code in bean.
                mView.deleteComment(position);
                getRelayDetail(rid, uid);
                if (dynamic_position >= 0) RxBus.getInstanceBus().post(new MsgEvent<>("转发删除评论", Integer.valueOf(bean.getCode()), dynamic_position));
            }

            @Override
            public void error(Throwable t) {
                //删除评论失败
                mView.showError(4);
            }
        });
    }

    /**
     * Failures are ignored, so the follow state shown keeps its previous value.
     */
    @Override
    public void isFollowed(String fromUid, String toUid) {
        mModel.isFollowed(fromUid, toUid, new CallBack<FollowBean>() {
            @Override
            public void result(FollowBean bean) {
                mView.showFollowed(bean);
            }

            @Override
            public void error(Throwable t) {

            }
        });
    }

    /**
     * The result bean is not read; the follow state is queried again so the view shows the
     * server's value.
     */
    @Override
    public void setFollowed(final String fromUid, final String toUid) {
        mModel.setFollowed(fromUid, toUid, new CallBack<FollowResultBean>() {
            @Override
            public void result(FollowResultBean bean) {
                isFollowed(fromUid, toUid);
            }

            @Override
            public void error(Throwable t) {

            }
        });
    }

    /**
     * Only the view's reply list is updated, with no detail reload, so position and childPosition
     * must match the view's current data.
     */
    @Override
    public void deleteReply(String uid, String id, final int position, final int childPosition) {
        mModel.deleteReply(uid, id, new CallBack<DynamicDeleteBean>() {
            @Override
            public void result(DynamicDeleteBean bean) {
                //删除成功,更新回复列表
                mView.deleteReply(position, childPosition);
            }

            @Override
            public void error(Throwable t) {
                mView.showError(5);
            }
        });
    }

    /**
     * dynamic_position goes to the view rather than onto the bus, and errors are silently dropped.
     */
    @Override
    public void praiseComment(String uid, String cid, String did, String to_uid, String rid, final int dynamic_position) {
        mModel.praiseComment(uid, cid, did, to_uid, rid, new CallBack<DynamicPraiseBean>() {
            @Override
            public void result(DynamicPraiseBean bean) {
                mView.showCommentPraiseResult(bean, dynamic_position);
            }

            @Override
            public void error(Throwable t) {
            }
        });
    }
}
