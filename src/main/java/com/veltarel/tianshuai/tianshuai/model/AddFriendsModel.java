/*
 * Sends a friend request made from a sender id, a target id and a message, then hands the server's
 * single reply to a listener given at construction. The request runs on the RxJava IO scheduler,
 * and both the result and any error come back on the Android main thread, so the listener can
 * update views directly.
 */
package com.veltarel.tianshuai.tianshuai.model;

import com.veltarel.tianshuai.tianshuai.entity.AddFriendsBean;
import com.veltarel.tianshuai.tianshuai.network.DataManager;
import com.veltarel.tianshuai.tianshuai.util.LogUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class AddFriendsModel implements AddFriendsModelImpl {

    /**
     * May be null; each callback checks it first, so with a null listener the request still goes
     * out but its result and errors are dropped.
     */
    private OnRequestListener mListener;
    private static final String TAG = "AddFriendsModel";

    public AddFriendsModel(OnRequestListener listener) {
        mListener = listener;
    }

    @Override
    public void getAddFriendsResult(String fromId, String toId, String message) {

        Observable<AddFriendsBean> loginResult = DataManager.getAddFriendResult(fromId,toId,message);

        Observable<AddFriendsBean> signUpBeanObservable = loginResult.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

        signUpBeanObservable.subscribe(new DisposableObserver<AddFriendsBean>() {

            @Override
            public void onNext(@NonNull AddFriendsBean bean) {
                if (mListener != null) {
                    mListener.onSuccess(bean);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                if (mListener != null) {
                    mListener.onError(e);
                }
            }

            @Override
            public void onComplete() {
                // Runs only after a successful emission has finished; it only writes a log line
                // and notifies no one.
                LogUtils.i("------------------ onCompleted ------------------","AddFriendsModel");
            }
        });

    }


    public interface OnRequestListener {

        void onSuccess(AddFriendsBean bean);

        void onError(Throwable e);
    }
}
