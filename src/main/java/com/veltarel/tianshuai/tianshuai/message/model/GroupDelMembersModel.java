/*
 * Sends a request to remove members from a group through DataManager. The work runs on the IO
 * scheduler, and the CodeBean or the error goes to an OnRequestListener on the main thread.
 */
package com.veltarel.tianshuai.tianshuai.message.model;

import com.veltarel.tianshuai.tianshuai.entity.CodeBean;
import com.veltarel.tianshuai.tianshuai.network.DataManager;
import com.veltarel.tianshuai.tianshuai.util.LogUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class GroupDelMembersModel implements GroupDelMembersModelImpl {
    private static final String TAG = "GroupDelMembersModel";

    /**
     * A null listener makes both the result and any error vanish silently.
     */
    private OnRequestListener mListener;

    public GroupDelMembersModel(OnRequestListener listener){
        mListener = listener;
    }

    /**
     * deletes is forwarded unchanged, so the caller fixes the format of the member list. The
     * CodeBean reaches onSuccess whatever its code, so the listener has to inspect it.
     */
    @Override
    public void getGroupDelMembersResult(String uid, String deletes, String gid, String easemobId) {
        Observable<CodeBean> observable = DataManager.getGroupDelMembersRequestResponse(uid, deletes, gid, easemobId);

        Observable<CodeBean> observeOn = observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

        observeOn.subscribe(new DisposableObserver<CodeBean>() {
            @Override
            public void onNext(@NonNull CodeBean bean) {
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

    public interface OnRequestListener{
        void onSuccess(CodeBean bean);

        void onError(Throwable e);
    }
}
