/*
 * Drives the order list screen: it loads orders for a uid and status, and cancels or deletes an
 * order by oid, all through MyOrderModel. Only the list load shows the progress indicator, and
 * onSuccess and onError hide it. A loaded result leads to one of two view outcomes, depending on
 * whether its number list has entries. Cancel and delete results go straight to their own view
 * methods.
 */
package com.veltarel.tianshuai.tianshuai.mine.presenter;

import com.veltarel.tianshuai.tianshuai.base.BasePresenter;
import com.veltarel.tianshuai.tianshuai.entity.CommonBean;
import com.veltarel.tianshuai.tianshuai.entity.MyOrderBean;
import com.veltarel.tianshuai.tianshuai.mine.model.MyOrderModel;
import com.veltarel.tianshuai.tianshuai.mine.model.MyOrderModelImpl;
import com.veltarel.tianshuai.tianshuai.mine.view.MyOrderViewImpl;

public class MyOrderPresenter extends BasePresenter implements MyOrderPresenterImpl,MyOrderModel.OnRequestListener {
    private MyOrderViewImpl mMyOrderView;
    private MyOrderModelImpl mMyOrderModel;

    public MyOrderPresenter(MyOrderViewImpl myOrderView) {
        mMyOrderView = myOrderView;
        mMyOrderModel = new MyOrderModel(this);
    }


    @Override
    public void getMyOrderInfoResult(String uid,int status) {
        mMyOrderView.showProgress();
        mMyOrderModel.getMyOrderInfoResult(uid,status);
    }

    @Override
    public void getCancelRequestResult(String oid) {
        mMyOrderModel.getCancelRequestResult(oid);
    }

    @Override
    public void getDelRequestResult(String oid) {
        mMyOrderModel.getDelRequestResult(oid);
    }

    @Override
    public void onSuccess(MyOrderBean myOrderBean) {
        mMyOrderView.hideProgress();
        // With a number list of size 3 the bean reaches onRequestSuccess; with size 0 the view
        // gets getRequestResultEmpty instead.
        if(myOrderBean.getData().getNumber().size()>0){
            mMyOrderView.onRequestSuccess(myOrderBean);
        }else{
            mMyOrderView.getRequestResultEmpty();
        }

    }

    @Override
    public void onCancelSuccess(CommonBean bean) {
        mMyOrderView.getCancelResult(bean);
    }

    @Override
    public void onDelSuccess(CommonBean bean) {
        mMyOrderView.getDelResult(bean);
    }

    @Override
    public void onError(Throwable e) {
        mMyOrderView.hideProgress();
        mMyOrderView.onRequestFailed(e);
    }
}
