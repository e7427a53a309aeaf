/*
 * Runs a paged title search through DataManager and delivers the reply to a CallBack on the main
 * thread, keeping one live observer per instance.
 */
package com.veltarel.tianshuai.tianshuai.home.model;

import com.veltarel.tianshuai.tianshuai.dongtai.CallBack;
import com.veltarel.tianshuai.tianshuai.entity.SearchResultBean;
import com.veltarel.tianshuai.tianshuai.network.DataManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class SearchModelImpl implements ISearchModel {
    /** The search in flight; a new keystroke's search drops it, so only the latest text's reply shows. */
    private DisposableObserver<SearchResultBean> mLastSearch;

    @Override
    public void getSearchResult(String title, int per_page, int page, final CallBack callBack) {
        DisposableObserver<SearchResultBean> observer = new DisposableObserver<SearchResultBean>() {

            @Override
            public void onNext(SearchResultBean searchResultBean) {
                callBack.result(searchResultBean);
            }

            @Override
            public void onError(Throwable e) {
                callBack.error(e);
            }

            @Override
            public void onComplete() {

            }
        };
        // Disposing the earlier observer before subscribing the new one stops its onNext and
        // onError from firing. For example, searches for "a" then "ab" leave only the "ab" reply
        // reaching its callback. Disposing an observer that already finished has no effect.
        if (mLastSearch != null) {
            mLastSearch.dispose();
        }
        mLastSearch = observer;
        DataManager.getSearchResult(title, per_page, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
