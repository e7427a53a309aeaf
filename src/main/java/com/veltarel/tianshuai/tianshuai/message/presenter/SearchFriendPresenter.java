/*
 * Passes a friend search between a view and a model. A request shows the view's progress indicator
 * and hands the uid and keywords to the model. The model's success or error callback hides the
 * indicator, then passes the result bean or the throwable to the view.
 */
package com.veltarel.tianshuai.tianshuai.message.presenter;

import com.veltarel.tianshuai.tianshuai.entity.SearchFriendBean;
import com.veltarel.tianshuai.tianshuai.message.model.SearchFriendModel;
import com.veltarel.tianshuai.tianshuai.message.model.SearchFriendModelImpl;
import com.veltarel.tianshuai.tianshuai.message.view.SearchFriendViewImpl;

public class SearchFriendPresenter implements SearchFriendPresenterImpl,SearchFriendModel.OnRequestListener{

    private SearchFriendViewImpl mView;
    private SearchFriendModelImpl mModel;


    public SearchFriendPresenter(SearchFriendViewImpl mView) {
        this.mView = mView;
        // The presenter registers itself as the model's listener, which is how onSuccess and
        // onError below get called.
        this.mModel = new SearchFriendModel(this);
    }

    /**
     * 请求搜索好友
     * @param uid
     * @param keyWords
     */
    @Override
    public void getSearchFriendResult(String uid, String keyWords) {
        mView.showProgress();
        mModel.getSearchFriendResult(uid,keyWords);
    }

    @Override
    public void onSuccess(SearchFriendBean searchFriendBean) {
        mView.hideProgress();
        mView.onRequestSuccess(searchFriendBean);
    }

    @Override
    public void onError(Throwable e) {
        mView.hideProgress();
        mView.onRequestFailed(e);
    }
}
