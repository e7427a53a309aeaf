/*
 * Presents one video's detail page: it forwards nine kinds of request, from loading the detail to
 * replying, praising, following and deleting, to an InterestVideoDetailModel it creates with
 * itself as listener, and passes the model's callbacks back to the view. Only the detail load is
 * framed by the progress indicator: it is shown in getVideoDetail and hidden in both detail
 * callbacks before the view is told. Other requests run without progress, and their callbacks
 * forward results and errors to the view as they are.
 */
package com.veltarel.tianshuai.tianshuai.interest.presenter;

import com.veltarel.tianshuai.tianshuai.base.BasePresenter;
import com.veltarel.tianshuai.tianshuai.entity.CodeBean;
import com.veltarel.tianshuai.tianshuai.entity.FollowResultBean;
import com.veltarel.tianshuai.tianshuai.interest.entity.InterestVideoDetailBean;
import com.veltarel.tianshuai.tianshuai.interest.model.InterestVideoDetailModel;
import com.veltarel.tianshuai.tianshuai.interest.model.InterestVideoDetailModelImpl;
import com.veltarel.tianshuai.tianshuai.interest.view.InterestVideoDetailViewImpl;

public class InterestVideoDetailPresenter extends BasePresenter implements InterestVideoDetailPresenterImpl, InterestVideoDetailModel.OnInterestVideoDetailResponseListener {

    private InterestVideoDetailViewImpl mView;
    private InterestVideoDetailModelImpl mModel;

    public InterestVideoDetailPresenter(InterestVideoDetailViewImpl mView) {
        this.mView = mView;
        mModel = new InterestVideoDetailModel(this);
    }

    @Override
    public void getVideoDetail(String id, String lng, String lat, int type, String vid, int num) {
        mView.showProgress();
        mModel.getVideoDetail(id, lng, lat, type, vid, num);
    }

    @Override
    public void getMoreReply(String vid, String lastCid, String pageSize, int pageNum, String uid, String lastRid, int code) {
        mModel.getMoreReply(vid, lastCid, pageSize, pageNum, uid, lastRid, code);
    }

    @Override
    public void submitReply(String id, String pid, String conent, String vid) {
        mModel.submitReply(id, pid, conent, vid);
    }

    @Override
    public void getPraiseResult(String vid, String uid, String controller) {
        mModel.getPraiseResult(vid, uid, controller);
    }

    @Override
    public void setFollowed(String id, String vid) {
        mModel.setFollowed(id, vid);
    }

    @Override
    public void setPraiseReply(String id, String cid, String rid, String vid) {
        mModel.setPraiseReply(id, cid, rid, vid);
    }

    @Override
    public void deleteReply(String id, String cid, int num, String vid) {
        mModel.deleteReply(id, cid, num, vid);
    }

    @Override
    public void addCommentReply(String id, String cid, String rcid, String uid, String vid, String content, String type, String rid) {
        mModel.addCommentReply(id, cid, rcid, uid, vid, content, type, rid);
    }

    @Override
    public void setPraiseCommentReply(String id, String cid, String rid, String vid, String type) {
        mModel.setPraiseCommentReply(id, cid, rid, vid, type);
    }




    @Override
    public void onGetDetailSuccess(InterestVideoDetailBean result) {
        mView.hideProgress();
        mView.onRequestSuccess(result);
    }

    @Override
    public void onGetDetailError(Throwable e) {
        mView.hideProgress();
        mView.onRequestFailed(e);
    }

    /**
     * Further replies reuse the detail bean type but leave the progress indicator alone, since
     * getMoreReply never showed it.
     */
    @Override
    public void onGetMoreReplySuccess(InterestVideoDetailBean result) {
        mView.getMoreReplySuccess(result);
    }

    @Override
    public void onGetMoreReplyError(Throwable e) {
        mView.getMoreReplyError(e);
    }

    @Override
    public void onAddReplySuccess(CodeBean result) {
        mView.getAddReplySuccess(result);
    }

    @Override
    public void onAddReplyError(Throwable e) {
        mView.getAddReplyError(e);
    }

    /**
     * Follow results arrive as a FollowResultBean, unlike the reply callbacks, which carry a
     * CodeBean.
     */
    @Override
    public void onFollowedSuccess(FollowResultBean result) {
        mView.onFollowedSuccess(result);
    }

    @Override
    public void onFollowedError(Throwable e) {
        mView.onFollowedError(e);
    }

    @Override
    public void onDelReplySuccess(CodeBean result, int num) {
        mView.onDelReplySuccess(result, num);
    }

    @Override
    public void onDelReplyError(Throwable e) {
        mView.onDelReplyError(e);
    }
}
