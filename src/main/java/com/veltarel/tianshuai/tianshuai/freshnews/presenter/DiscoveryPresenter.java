/*
 * Loads the post feed and praise states for a list screen through a model created in the
 * constructor, and sends results to the view. Each request reports failure to the view with its
 * own error code: 0 for the feed, 1 for the praise lookup and 2 for praising. A successful praise
 * produces no view update.
 */
package com.veltarel.tianshuai.tianshuai.freshnews.presenter;

import com.veltarel.tianshuai.tianshuai.dongtai.CallBack;
import com.veltarel.tianshuai.tianshuai.entity.DiscoveryIsPraiseBean;
import com.veltarel.tianshuai.tianshuai.entity.DiscoveryPraiseBean;
import com.veltarel.tianshuai.tianshuai.entity.FreshNewsListBean;
import com.veltarel.tianshuai.tianshuai.freshnews.model.DiscoveryModel;
import com.veltarel.tianshuai.tianshuai.freshnews.model.DiscoveryModelImpl;
import com.veltarel.tianshuai.tianshuai.freshnews.view.DiscoveryViewImpl;

public class DiscoveryPresenter implements DiscoveryPresenterImpl {

    /**
     * Receives feed pages, praise states and error codes; it is set once in the constructor.
     */
    private DiscoveryViewImpl mView;
    private DiscoveryModelImpl mModel;

    public DiscoveryPresenter(DiscoveryViewImpl view) {
        mView = view;
        mModel = new DiscoveryModel();
    }

    @Override
    public void getDiscovery(String userid,int page, int num, int picnum, final int type) {
        // userid, page, num and picnum go to the model unchanged; type stays local and only
        // selects the view method once data arrives.
        mModel.getDiscoverys(userid, page, num, picnum, new CallBack<FreshNewsListBean>() {
            @Override
            public void result(FreshNewsListBean bean) {
                // type 0 shows the page as a new list and any other value refreshes it, e.g. type
                // 1 sends bean.getData() to refreshDiscovery.
                if (type == 0) {
                    mView.showDiscovery(bean.getData());
                } else {
                    mView.refreshDiscovery(bean.getData());
                }
            }

            @Override
            public void error(Throwable e) {
                mView.showError(0);
            }
        });
    }

    @Override
    public void getDiscoveryIsPraise(String u_id, String f_id) {
        mModel.getDiscoveryIsPraise(u_id, f_id, new CallBack<DiscoveryIsPraiseBean>() {
            @Override
            public void result(DiscoveryIsPraiseBean bean) {
                // The praise lookup result is passed on whole, so the view decides how to mark the
                // post.
                mView.showIsPraised(bean);
            }

            @Override
            public void error(Throwable e) {
                mView.showError(1);
            }
        });
    }

    @Override
    public void praiseDiscovery(String u_id, String f_id) {
        mModel.praiseDiscovery(u_id, f_id, new CallBack<DiscoveryPraiseBean>() {
            @Override
            public void result(DiscoveryPraiseBean bean) {
            }

            @Override
            public void error(Throwable e) {
                mView.showError(2);
            }
        });
    }
}
