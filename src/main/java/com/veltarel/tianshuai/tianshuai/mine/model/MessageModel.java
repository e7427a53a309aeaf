/*
 * Fetches user info for a message list by user id and gid via DataManager and forwards the
 * ListUserBean or the error to an OnRequestListener set at construction. The call is subscribed on
 * the RxJava IO scheduler and observed on the Android main thread.
 */
package com.veltarel.tianshuai.tianshuai.mine.model;

import com.veltarel.tianshuai.tianshuai.entity.ListUserBean;
import com.veltarel.tianshuai.tianshuai.network.DataManager;
import com.veltarel.tianshuai.tianshuai.util.LogUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class MessageModel implements MessageModelImpl {
    private static final String TAG = "MessageModel";
    /**
     * Can be null; every callback is then skipped.
     */
    private OnRequestListener mListener;

    public MessageModel(OnRequestListener listener){
        mListener = listener;
    }

    @Override
    public void getUsersInfo(String user_id, String gid) {

        // Both ids are passed through unchanged; this method does not check them for null or empty
        // values.
        Observable<ListUserBean> loginResult = DataManager.getMessageListUsersInfo(user_id, gid);
        Observable<ListUserBean> signUpBeanObservable = loginResult.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        signUpBeanObservable.subscribe(new DisposableObserver<ListUserBean>() {
            @Override
            public void onNext(@NonNull ListUserBean bean) {
                if(mListener != null){
                    mListener.onSuccess(bean);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // Any error from the stream ends it here, and RxJava then delivers no further
                // onNext or onComplete.
                if(mListener != null){
                    mListener.onError(e);
                }
            }

            @Override
            public void onComplete() {
                LogUtils.i("------------------ onCompleted ------------------", TAG);
            }
        });
    }

    public  interface OnRequestListener{
        void onSuccess(ListUserBean bean);
        void onError(Throwable e);
    }
}
