/*
 * Runs friend searches through DataManager on the RxJava io scheduler and delivers each result on
 * the Android main thread to an OnRequestListener. A new search disposes the previous observer
 * before subscribing its own. A late reply to an older keyword is therefore not delivered.
 */
package com.veltarel.tianshuai.tianshuai.message.model;

import com.veltarel.tianshuai.tianshuai.entity.SearchFriendBean;
import com.veltarel.tianshuai.tianshuai.network.DataManager;
import com.veltarel.tianshuai.tianshuai.util.LogUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class SearchFriendModel implements SearchFriendModelImpl{

    /**
     * May be null; both callbacks check it before forwarding.
     */
    private OnRequestListener mListener;
    private static final String TAG = "SearchFriendModel";
    /** The search in flight; a new search drops it, so only the latest keyword's reply shows. */
    private DisposableObserver<SearchFriendBean> mLastSearch;


    public SearchFriendModel( OnRequestListener listener) {
        this.mListener = listener;
    }

    @Override
    public void getSearchFriendResult(String uid, String keyWords) {
        Observable<SearchFriendBean> loginResult = DataManager.getSearchFriendResult(uid,keyWords);
        Observable<SearchFriendBean> signUpBeanObservable = loginResult
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        DisposableObserver<SearchFriendBean> observer = new DisposableObserver<SearchFriendBean>() {
            @Override
            public void onNext(@NonNull SearchFriendBean bean) {
                if(mListener !=null){
                    mListener.onSuccess(bean);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                if(mListener !=null){
                    mListener.onError(e);
                }
            }

            @Override
            public void onComplete() {
                LogUtils.i("------------------ onCompleted ------------------",TAG);
            }
        };
        // Disposing the previous observer stops it from receiving onNext or onError. For example,
        // searching ab and then abc lets only the abc reply reach the listener, even if the ab
        // reply returns last.
        if (mLastSearch != null) {
            mLastSearch.dispose();
        }
        // Stored before subscribing, so the next call can cancel this search while it is still
        // running.
        mLastSearch = observer;
        signUpBeanObservable.subscribe(observer);
    }


    /**
     * Disposed searches report nothing here; neither success nor error reaches the listener for
     * them.
     */
    public interface OnRequestListener{
        void onSuccess(SearchFriendBean bean);
        void onError(Throwable throwable);
    }
}
