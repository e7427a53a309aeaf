/*
 * Sends a single group-info edit (user and group ids, the chat SDK group id, name, description and
 * bulletin) through DataManager. The work runs on the IO scheduler, and the CommonBean or the
 * error goes to an OnRequestListener on the main thread.
 */
package com.veltarel.tianshuai.tianshuai.message.model;

import com.veltarel.tianshuai.tianshuai.entity.CommonBean;
import com.veltarel.tianshuai.tianshuai.network.DataManager;
import com.veltarel.tianshuai.tianshuai.util.LogUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class EditGroupInfoModel implements EditGroupInfoModelImpl {
    private static final String TAG = "EditGroupInfoModel";
    /**
     * May be null; both callbacks check it, and with no listener the outcome is dropped.
     */
    private OnRequestListener mListener;

    public EditGroupInfoModel(OnRequestListener listener){
        mListener = listener;
    }

    @Override
    public void getEditGroupInfoRequestResponse(String uid,String gid,String easeGid, String groupName, String groupDesc, String bulletin) {
        Observable<CommonBean> observable = DataManager.getEditGroupInfoRequestResponse(uid, gid,easeGid,groupName, groupDesc, bulletin);

        Observable<CommonBean> observeOn = observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        // onSuccess fires once per emitted bean in onNext. On failure onError arrives instead of
        // onComplete, and onComplete only logs.
        observeOn.subscribe(new DisposableObserver<CommonBean>() {
            @Override
            public void onNext(@NonNull CommonBean bean) {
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
                LogUtils.i("------------------ onCompleted ------------------",TAG);
            }
        });
    }

    /**
     * onSuccess receives the server's CommonBean unexamined, so any check of its content is left
     * to the listener.
     */
    public interface OnRequestListener{
        void onSuccess(CommonBean bean);

        void onError(Throwable e);
    }
}
