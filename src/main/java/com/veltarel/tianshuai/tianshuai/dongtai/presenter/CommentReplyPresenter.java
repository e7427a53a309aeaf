/*
 * Presenter for the reply thread under a comment on an ordinary post, mirroring the relay version
 * but loading a DynamicDetailBean. Calls go to a CommentReplyModel it creates. A successful add
 * reloads the thread through getReply and showReply, and a successful delete removes the row at
 * the given position from the view.
 */
package com.veltarel.tianshuai.tianshuai.dongtai.presenter;

import com.veltarel.tianshuai.tianshuai.dongtai.CallBack;
import com.veltarel.tianshuai.tianshuai.dongtai.model.CommentReplyModel;
import com.veltarel.tianshuai.tianshuai.dongtai.model.CommentReplyModelImpl;
import com.veltarel.tianshuai.tianshuai.dongtai.view.CommentReplyViewImpl;
import com.veltarel.tianshuai.tianshuai.entity.DynamicAddReplyBean;
import com.veltarel.tianshuai.tianshuai.entity.DynamicDeleteBean;
import com.veltarel.tianshuai.tianshuai.entity.DynamicDetailBean;

public class CommentReplyPresenter implements CommentReplyPresenterImpl {
    private CommentReplyViewImpl mView;
    private CommentReplyModelImpl mModel;

    public CommentReplyPresenter(CommentReplyViewImpl commentReplyView) {
        mView = commentReplyView;
        mModel = new CommentReplyModel();
    }

    @Override
    public void addReply(final String did, String cid, final String form_uid, final String to_uid,
                         String content,
                         String registration_id) {
        mModel.addReply(did, cid, form_uid, to_uid, content, registration_id, new CallBack<DynamicAddReplyBean>() {
            @Override
            public void result(DynamicAddReplyBean bean) {
                // getReply here takes the uid first and the post id second, the reverse of the
                // relay presenter, so form_uid must come before did.
                getReply(form_uid, did);
            }

            @Override
            public void error(Throwable throwable) {

            }
        });
    }

    @Override
    public void getReply(String uid, String id) {
        // The uid and id reach the model in the same order they arrive, so callers must keep the
        // uid-then-id order.
        mModel.getReply(uid, id, new CallBack<DynamicDetailBean>() {
            @Override
            public void result(DynamicDetailBean bean) {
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
                // Only the position captured from the call is used; the response bean is ignored.
                mView.removeReply(position);
            }

            @Override
            public void error(Throwable throwable) {

            }
        });
    }
}
