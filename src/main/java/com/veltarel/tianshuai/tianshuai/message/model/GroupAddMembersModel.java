/*
 * Serves two requests for managing group members: submitting member additions and removals for a
 * group, and loading the user's friend list to pick from. Both fetch an Observable from
 * DataManager, subscribe on the IO scheduler and observe on the main thread. Both then forward the
 * result to the one OnRequestListener passed to the constructor. The member change reports to
 * onSuccess, the friend list to onGetConstantsSuccess, and any failure of either to onError.
 */
package com.veltarel.tianshuai.tianshuai.message.model;

import com.veltarel.tianshuai.tianshuai.entity.CodeBean;
import com.veltarel.tianshuai.tianshuai.entity.MyFriendListBean;
import com.veltarel.tianshuai.tianshuai.network.DataManager;
import com.veltarel.tianshuai.tianshuai.util.LogUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class GroupAddMembersModel implements GroupAddMembersModelImpl {
    private static final String TAG = "GroupAddMembersModel";

    /**
     * Shared by both requests; when null, results and errors are discarded.
     */
    private OnRequestListener mListener;

    public GroupAddMembersModel(OnRequestListener listener){
        mListener = listener;
    }

    /**
     * addMembers and delMembers are passed through as plain strings, so the caller fixes how a
     * list is encoded, and isOwner is a String rather than a boolean. The CodeBean reaches
     * onSuccess without its code being checked, so a refusal reported in the bean still arrives
     * there.
     */
    @Override
    public void getAddMembersRequestResponse(String gid, String easeGid, String addMembers, String delMembers,
                                             String isOwner) {
        Observable<CodeBean> observable = DataManager.getGroupAddMembersRequestResponse(gid, easeGid, addMembers, delMembers, isOwner);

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

    /**
     * Fetches the friend list through DataManager.getMyFriendList and reports it via
     * onGetConstantsSuccess, which keeps it apart from the member-change result in onSuccess.
     */
    @Override
    public void getAllConstantsRequestResponse(String uid) {
        Observable<MyFriendListBean> loginResult = DataManager.getMyFriendList(uid);

        Observable<MyFriendListBean> signUpBeanObservable = loginResult.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

        signUpBeanObservable.subscribe(new DisposableObserver<MyFriendListBean>() {

            @Override
            public void onNext(@NonNull MyFriendListBean bean) {
                if (mListener != null) {
                    mListener.onGetConstantsSuccess(bean);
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
     * onError is shared by both requests.
     */
    public interface OnRequestListener{
        void onGetConstantsSuccess(MyFriendListBean bean);

        void onSuccess(CodeBean bean);

        void onError(Throwable e);
    }
}
