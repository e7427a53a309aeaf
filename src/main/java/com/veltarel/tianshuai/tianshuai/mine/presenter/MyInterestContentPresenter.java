/*
 * Forwards the interest-content screen's paged video load and delete requests to its model, and
 * passes each success or error straight back to the view. No progress indicator is shown or hidden
 * here, so any loading state belongs to the view. Loading and deleting have separate success and
 * error callbacks, which lets the view handle a failed delete apart from a failed page load.
 */
package com.veltarel.tianshuai.tianshuai.mine.presenter;

import com.veltarel.tianshuai.tianshuai.base.BasePresenter;
import com.veltarel.tianshuai.tianshuai.entity.CodeBean;
import com.veltarel.tianshuai.tianshuai.entity.MyInterestVideoBean;
import com.veltarel.tianshuai.tianshuai.mine.model.MyInterestContentModel;
import com.veltarel.tianshuai.tianshuai.mine.model.MyInterestContentModelImpl;
import com.veltarel.tianshuai.tianshuai.mine.view.MyInterestContentViewImpl;

public class MyInterestContentPresenter extends BasePresenter implements MyInterestContentPresenterImpl, MyInterestContentModel.OnMyInterestContentListener {
    private MyInterestContentViewImpl mView;
    private MyInterestContentModelImpl mModel;

    public MyInterestContentPresenter(MyInterestContentViewImpl view) {
        mView = view;
        mModel = new MyInterestContentModel(this);
    }

    @Override
    public void getMyVideoContent(String uid, String vid, int pageSize, int status) {
        // uid, vid, pageSize and status reach the model unchanged; no paging arithmetic happens in
        // the presenter.
        mModel.getMyVideoContent(uid, vid, pageSize, status);
    }

    @Override
    public void getDeleteResult(String uid, String id) {
        mModel.getDeleteResult(uid, id);
    }

    @Override
    public void getMyVideoContentSuccess(MyInterestVideoBean bean) {
        mView.getMyInterestContentSuccess(bean);
    }

    @Override
    public void getMyVideoContentError(Throwable t) {
        mView.getMyInterestContentError(t);
    }

    @Override
    public void onDeleteSuccess(CodeBean bean) {
        mView.onDeleteSuccess(bean);
    }

    @Override
    public void onDeleteError(Throwable t) {
        mView.onDeleteError(t);
    }
}
