/*
 * Presenter for the post feed: it loads pages of posts and handles likes, shielding, deletion,
 * comments and replies on both ordinary and relayed posts. Each method calls a DynamicModel
 * created in the constructor and maps its callback onto the view. Shield, delete, comment and
 * reply results pass the caller's list position back to the view. A failed list load goes to
 * requestError; every other failure goes to showError with a numeric code per action, and only the
 * list load touches the progress indicator.
 */
package com.veltarel.tianshuai.tianshuai.dongtai.presenter;

import com.veltarel.tianshuai.tianshuai.base.BasePresenter;
import com.veltarel.tianshuai.tianshuai.dongtai.CallBack;
import com.veltarel.tianshuai.tianshuai.dongtai.model.DynamicModel;
import com.veltarel.tianshuai.tianshuai.dongtai.model.DynamicModelImpl;
import com.veltarel.tianshuai.tianshuai.dongtai.view.DynamicViewImpl;
import com.veltarel.tianshuai.tianshuai.entity.CommonBean;
import com.veltarel.tianshuai.tianshuai.entity.DynamicAddRelayCommentBean;
import com.veltarel.tianshuai.tianshuai.entity.DynamicAddReplyBean;
import com.veltarel.tianshuai.tianshuai.entity.DynamicBean;
import com.veltarel.tianshuai.tianshuai.entity.DynamicCommentBean;
import com.veltarel.tianshuai.tianshuai.entity.DynamicPraiseBean;
import com.veltarel.tianshuai.tianshuai.entity.DynamicShieldBean;
import com.veltarel.tianshuai.tianshuai.util.LogUtils;

public class DynamicPresenter extends BasePresenter implements DynamicPresenterImpl {
    private DynamicViewImpl mDynamicView;
    private DynamicModelImpl mDynamicModel;

    public DynamicPresenter(DynamicViewImpl dynamicView) {
        mDynamicView = dynamicView;
        // Each presenter creates its own DynamicModel; the view passed in receives every result.
        mDynamicModel = new DynamicModel();
    }

    @Override
    public void getDynamicsResult(String id, int start, int num, final int type) {
        // Progress is shown before the request and hidden on both outcomes, so a finished load,
        // successful or not, leaves the indicator off.
        mDynamicView.showProgress();
        mDynamicModel.getDynamicsResult(id, start, num, new CallBack<DynamicBean>() {
            @Override
            public void result(DynamicBean bean) {
                mDynamicView.hideProgress();
                // Only type 0 replaces the list through showDynamicList; any other value, such as
                // 1, goes to refreshDynamicList with the returned bean.
                if (type == 0) {
                    mDynamicView.showDynamicList(bean);
                } else {
                    mDynamicView.refreshDynamicList(bean);
                }
            }

            @Override
            public void error(Throwable throwable) {
                mDynamicView.hideProgress();
                // The type is passed back so the view can tell which kind of load failed; this
                // path does not use the numeric showError codes.
                mDynamicView.requestError(type);
            }
        });
    }

    @Override
    public void praiseDynamic(String userid, String aid, String to_uid, int position) {
        mDynamicModel.praiseDynamic(userid, aid, to_uid, new CallBack<DynamicPraiseBean>() {
            @Override
            public void result(DynamicPraiseBean bean) {
                // A successful like only logs the response data and code; nothing on the view is
                // called.
                LogUtils.i(bean.getData().toString() + bean.getCode(), "praiseDynamic");
            }

            @Override
            public void error(Throwable throwable) {
                // showError takes a numeric code per action: 1 praise, 2 relay praise, 3 shield, 4
                // delete, 5 delete relay, 6 comment, 7 reply.
                mDynamicView.showError(1);
            }
        });
    }

    @Override
    public void praiseRelay(String uid, String rid, String did, String to_uid, int position) {
        mDynamicModel.praiseRelay(uid, rid, did, to_uid, new CallBack<DynamicPraiseBean>() {
            @Override
            public void result(DynamicPraiseBean bean) {
                // As with praiseDynamic, success only logs; failure reports code 2.
                LogUtils.i(bean.getData().toString() + bean.getCode(), "praiseRelay");
            }

            @Override
            public void error(Throwable throwable) {
                mDynamicView.showError(2);
            }
        });
    }

    @Override
    public void shieldDynamic(String uid, String did, final int position) {
        mDynamicModel.shieldDynamic(uid, did, new CallBack<DynamicShieldBean>() {
            @Override
            public void result(DynamicShieldBean bean) {
                // Shielding, deleting a post and deleting a relay all end in the same
                // updateDynamic(position) call, and none of them reads the response bean.
                mDynamicView.updateDynamic(position);
            }

            @Override
            public void error(Throwable throwable) {
                mDynamicView.showError(3);
            }
        });
    }

    @Override
    public void deleteDynamic(String uid, String did, final int position) {
        mDynamicModel.deleteDynamic(uid, did, new CallBack<CommonBean>() {
            @Override
            public void result(CommonBean bean) {
                mDynamicView.updateDynamic(position);
            }

            @Override
            public void error(Throwable throwable) {
                // Post delete failures report 4 and relay delete failures report 5, though both
                // successes make the same view call.
                mDynamicView.showError(4);
            }
        });
    }

    @Override
    public void deleteRelay(String uid, String rid, final int position) {
        mDynamicModel.deleteRelay(uid, rid, new CallBack<CommonBean>() {
            @Override
            public void result(CommonBean bean) {
                mDynamicView.updateDynamic(position);
            }

            @Override
            public void error(Throwable throwable) {
                mDynamicView.showError(5);
            }
        });
    }

    @Override
    public void addComment(String uid, String to_uid, String aid, String content, String register_id, final String create_time, final int position) {
        mDynamicModel.addComment(uid, to_uid, aid, content, register_id, create_time, new CallBack<DynamicCommentBean>() {
            @Override
            public void result(DynamicCommentBean bean) {
                // The log reads content from the returned data, while create_time and position
                // come from the call's own arguments.
                LogUtils.i(bean.getData().getContent(), "评论");
                mDynamicView.showCommentResult(bean, create_time, position);
            }

            @Override
            public void error(Throwable throwable) {
                LogUtils.i(throwable.toString(), "评论");
                mDynamicView.showError(6);
            }
        });
    }

    @Override
    public void addRelayComment(final String rid, String form_uid, String did, String to_uid, final String content, final int position) {
        mDynamicModel.addRelayComment(rid, form_uid, did, to_uid, content, new CallBack<DynamicAddRelayCommentBean>() {
            @Override
            public void result(DynamicAddRelayCommentBean bean) {
                // rid and content come from the call's arguments, captured as finals, not from the
                // response bean.
                mDynamicView.showRelayCommentResult(bean, rid, content, position);
            }

            @Override
            public void error(Throwable throwable) {
                // Code 6 is shared with addComment, so the view cannot tell a failed relay comment
                // from a failed post comment by code alone.
                mDynamicView.showError(6);
            }
        });
    }

    @Override
    public void addReply(final String did, String cid, String form_uid, String to_uid, final String content, String registration_id, final int position) {
        // content and did are captured from the arguments and handed to the view after success,
        // together with the response and position.
        mDynamicModel.addReply(did, cid, form_uid, to_uid, content, registration_id, new CallBack<DynamicAddReplyBean>() {
            @Override
            public void result(DynamicAddReplyBean bean) {
                // On failure the view only shows a message, so it must not have added the reply
                // optimistically.
                mDynamicView.showAddReplyResult(bean, content, did, position);
            }

            @Override
            public void error(Throwable throwable) {
                // Code 7 covers both reply kinds; addRelayReply reports the same code.
                mDynamicView.showError(7);
            }
        });
    }

    @Override
    public void addRelayReply(final String rid, String cid, String form_uid, String to_uid, final String content, String registration_id, final int position) {
        mDynamicModel.addRelayReply(rid, cid, form_uid, to_uid, content, registration_id, new CallBack<DynamicAddReplyBean>() {
            @Override
            public void result(DynamicAddReplyBean bean) {
                // Mirrors addReply, but hands the view the relay id rid instead of did.
                mDynamicView.showAddRelayReplyResult(bean, content, rid, position);
            }

            @Override
            public void error(Throwable throwable) {
                mDynamicView.showError(7);
            }
        });
    }

}
