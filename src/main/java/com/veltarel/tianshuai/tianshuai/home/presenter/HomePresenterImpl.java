/*
 * Connects the home view to HomeModelImpl: each request goes to the model, and its callback either
 * passes the HomeBean to the view or tells the view the request failed. The two requests use
 * separate failure methods, so a list failure is reported through requestFailed, not
 * requestHomeContentFailed.
 */
package com.veltarel.tianshuai.tianshuai.home.presenter;

import com.veltarel.tianshuai.tianshuai.dongtai.CallBack;
import com.veltarel.tianshuai.tianshuai.entity.HomeBean;
import com.veltarel.tianshuai.tianshuai.home.model.HomeModelImpl;
import com.veltarel.tianshuai.tianshuai.home.model.IHomeModel;
import com.veltarel.tianshuai.tianshuai.home.view.IHomeView;

public class HomePresenterImpl implements IHomePresenter {

    private IHomeView mView;
    private IHomeModel mModel;

    public HomePresenterImpl(IHomeView homeView){
        mView = homeView;
        this.mModel = new HomeModelImpl();
    }

    @Override
    public void getHomeContent(String uid) {
        // Results arrive on the main thread, since the model observes there, so the view is
        // updated directly.
        mModel.getHomeContent(uid, new CallBack<HomeBean>() {
            @Override
            public void result(HomeBean bean) {
                mView.showHomeContent(bean);
            }

            @Override
            public void error(Throwable e) {
                mView.requestHomeContentFailed();
            }
        });

    }

    @Override
    public void getHomeList(int page) {
        mModel.getHomeList(page, new CallBack<HomeBean>() {
            @Override
            public void result(HomeBean bean) {
                mView.showHomeList(bean);
            }

            @Override
            public void error(Throwable e) {
                mView.requestFailed();
            }
        });
    }
}
