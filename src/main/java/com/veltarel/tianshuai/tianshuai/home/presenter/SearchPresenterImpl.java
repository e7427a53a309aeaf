/*
 * Passes search requests to SearchModelImpl and shows each result on the view after logging it.
 * Failures are only logged, so the view gets no error call.
 */
package com.veltarel.tianshuai.tianshuai.home.presenter;

import com.veltarel.tianshuai.tianshuai.dongtai.CallBack;
import com.veltarel.tianshuai.tianshuai.entity.SearchResultBean;
import com.veltarel.tianshuai.tianshuai.home.model.ISearchModel;
import com.veltarel.tianshuai.tianshuai.home.model.SearchModelImpl;
import com.veltarel.tianshuai.tianshuai.home.view.ISearchView;
import com.veltarel.tianshuai.tianshuai.util.LogUtils;

public class SearchPresenterImpl implements ISearchPresenter {
    private static final String TAG = "SearchPresenterImpl";

    private ISearchView mView;
    private ISearchModel mModel;

    public SearchPresenterImpl(ISearchView mView) {
        this.mView = mView;
        // With one model per presenter, a new search from this presenter disposes the one still
        // pending.
        this.mModel = new SearchModelImpl();
    }

    @Override
    public void getSearchResult(String title, int per_page, int page) {
        mModel.getSearchResult(title, per_page, page, new CallBack<SearchResultBean>() {
            @Override
            public void result(SearchResultBean bean) {
                // The bean must be non-null here, as toString is called on it before the view sees
                // it.
                LogUtils.i(bean.toString(), TAG);
                mView.showSearchResult(bean);
            }

            @Override
            public void error(Throwable e) {
                LogUtils.i(e.toString(), TAG);
            }
        });
    }
}
