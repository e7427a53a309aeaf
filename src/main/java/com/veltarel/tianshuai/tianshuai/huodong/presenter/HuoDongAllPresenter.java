/*
 * Loads one page of HuoDong items through the model and hands the bean to the view, as a first
 * display or as a refresh depending on the type flag. The view's progress indicator is shown
 * before the request and hidden in both the success and the error callback.
 */
package com.veltarel.tianshuai.tianshuai.huodong.presenter;

import com.veltarel.tianshuai.tianshuai.dongtai.CallBack;
import com.veltarel.tianshuai.tianshuai.entity.HuoDongItemBean;
import com.veltarel.tianshuai.tianshuai.huodong.model.HuoDongAllModel;
import com.veltarel.tianshuai.tianshuai.huodong.model.HuoDongAllModelImpl;
import com.veltarel.tianshuai.tianshuai.huodong.view.HuoDongAllViewImpl;

public class HuoDongAllPresenter implements HuoDongAllPresenterImpl{

    private HuoDongAllModelImpl mModel;
    private HuoDongAllViewImpl mView;

    public HuoDongAllPresenter(HuoDongAllViewImpl viewImpl){
        mView = viewImpl;
        mModel = new HuoDongAllModel();
    }

    @Override
    public void getAllHuoDong(int firstRow, int listRows, final int type) {

        mView.showProgress();
        mModel.getAllHuoDong(firstRow, listRows, new CallBack<HuoDongItemBean>() {
            @Override
            public void result(HuoDongItemBean huoDongItemBean) {
                // Type 0 means a first load; any other value, for example 1, sends the same bean
                // to refreshHuoDong instead.
                if (type == 0){
                    mView.showAllHuoDong(huoDongItemBean);
                } else {
                    mView.refreshHuoDong(huoDongItemBean);
                }
                mView.hideProgress();

            }

            @Override
            public void error(Throwable ex) {
                mView.showError(0);
                mView.hideProgress();
            }
        });

    }
}
