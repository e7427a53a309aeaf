/*
 * Presenter for the reply thread under a comment on a relayed post. Each method passes its call to
 * a CommentRelayReplyModel created here and, on success, drives the view it was given. Adding a
 * reply chains into getReply, which reloads the thread and hands the whole detail bean to
 * showReply. Deleting removes only the row at the given position.
 */
package com.veltarel.tianshuai.tianshuai.dongtai.presenter;

import com.veltarel.tianshuai.tianshuai.dongtai.CallBack;
import com.veltarel.tianshuai.tianshuai.dongtai.model.CommentRelayReplyModel;
import com.veltarel.tianshuai.tianshuai.dongtai.model.CommentRelayReplyModelImpl;
import com.veltarel.tianshuai.tianshuai.dongtai.view.CommentRelayReplyViewImpl;
import com.veltarel.tianshuai.tianshuai.entity.DynamicAddReplyBean;
import com.veltarel.tianshuai.tianshuai.entity.DynamicDeleteBean;
import com.veltarel.tianshuai.tianshuai.entity.DynamicRelayDetailBean;

public class CommentRelayReplyPresenter implements CommentRelayReplyPresenterImpl {
    private CommentRelayReplyViewImpl mView;
    private CommentRelayReplyModelImpl mModel;

    /**
     * Each presenter builds its own model rather than receiving one, so the view passed in is the
     * only outside dependency.
     */
    public CommentRelayReplyPresenter(CommentRelayReplyViewImpl commentRelayReplyView) {
        mView = commentRelayReplyView;
        mModel = new CommentRelayReplyModel();
    }

    @Override
    public void addReply(final String rid, String cid, final String form_uid, final String to_uid,
                         String content, String registration_id) {
        mModel.addReply(rid, cid, form_uid, to_uid, content, registration_id, new CallBack<DynamicAddReplyBean>() {
            @Override
            public void result(DynamicAddReplyBean bean) {
                // After a successful add the thread is reloaded rather than the new reply being
                // inserted locally; the relay id and sender's uid go in getReply's id-then-uid
                // order.
                getReply(rid, form_uid);
            }

            @Override
            public void error(Throwable throwable) {

            }
        });
    }

    @Override
    public void getReply(String id, String uid) {
        mModel.getReply(id, uid, new CallBack<DynamicRelayDetailBean>() {
            @Override
            public void result(DynamicRelayDetailBean bean) {
                mView.showReply(bean);
            }

            @Override
            public void error(Throwable throwable) {

            }
        });
    }

    @Override
    public void deleteReply(String uid, String id, final int position) {
        mModel.deleteReply(uid, id, new CallBack<DynamicDeleteBean>() {
            @Override
            public void result(DynamicDeleteBean bean) {
                // The response bean is not read; a successful callback alone removes the row at
                // the captured position.
                mView.removeReply(position);
            }

            @Override
            public void error(Throwable throwable) {

            }
        });
    }
}
