/*
 * Backs a group details screen with five network requests: loading details, dismissing the group,
 * quitting it, getEditInvitedRootResult, and uploading a new group avatar as a multipart form.
 * Each obtains an Observable from DataManager, subscribes on the IO scheduler and observes on the
 * main thread, then routes the outcome to the OnRequestListener given to the constructor.
 * Successes go to per-request callbacks, except getEditInvitedRootResult, whose result is only
 * logged. Every failure goes to the shared onError. The listener is the only state the methods
 * share, and they may be called in any order.
 */
package com.veltarel.tianshuai.tianshuai.message.model;

import com.veltarel.tianshuai.tianshuai.base.BasePresenter;
import com.veltarel.tianshuai.tianshuai.entity.CodeBean;
import com.veltarel.tianshuai.tianshuai.entity.GroupDetailsBean;
import com.veltarel.tianshuai.tianshuai.network.DataManager;
import com.veltarel.tianshuai.tianshuai.util.LogUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class GroupDetailsModel extends BasePresenter implements GroupDetailsModelImpl {
    private static final String TAG = "GroupDetailsModel";
    /**
     * Null-checked in every callback that reads it; the onNext of getEditInvitedRootResult never
     * reads it.
     */
    private OnRequestListener mListener;

    public GroupDetailsModel(OnRequestListener listener){
        mListener = listener;
    }

    @Override
    public void getGroupDetailsRequestResponse(String uid, String groupId) {
        Observable<GroupDetailsBean> response = DataManager.getGroupDetailsRequestResponse(uid, groupId);

        // The network work runs on IO and the callbacks run on main, so onSuccess may update views
        // directly.
        Observable<GroupDetailsBean> observable = response.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

        observable.subscribe(new DisposableObserver<GroupDetailsBean>() {
            @Override
            public void onNext(@NonNull GroupDetailsBean bean) {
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
                LogUtils.i("===================== onComplete =======================", TAG);
            }
        });
    }

    /**
     * The third argument is the chat SDK group id; it is passed straight to DataManager.
     */
    @Override
    public void getDismissGroupResult(String uid, String gid, String groupId) {
        Observable<CodeBean> response = DataManager.getDismissGroupResult(uid, gid, groupId);

        Observable<CodeBean> observable = response.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

        observable.subscribe(new DisposableObserver<CodeBean>() {
            @Override
            public void onNext(@NonNull CodeBean bean) {
                if (mListener != null) {
                    mListener.onDismissSuccess(bean);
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
                LogUtils.i("===================== onComplete =======================", TAG);
            }
        });
    }

    /**
     * Takes the same uid, gid and groupId arguments as the dismiss request but reports through
     * onQuitSuccess, so the screen can tell leaving apart from dismissing.
     */
    @Override
    public void getQuitGroupResult(String uid, String gid, String groupId) {

        Observable<CodeBean> response = DataManager.getQuitGroupResult(uid, gid, groupId);

        Observable<CodeBean> observable = response.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

        observable.subscribe(new DisposableObserver<CodeBean>() {
            @Override
            public void onNext(@NonNull CodeBean bean) {
                if (mListener != null) {
                    mListener.onQuitSuccess(bean);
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
                LogUtils.i("===================== onComplete =======================", TAG);
            }
        });
    }

    @Override
    public void getEditInvitedRootResult(String uid, String gid) {
        Observable<CodeBean> response = DataManager.getEditInvitedRootResult(uid, gid);

        Observable<CodeBean> observable = response.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

        observable.subscribe(new DisposableObserver<CodeBean>() {
            @Override
            public void onNext(@NonNull CodeBean bean) {
                // Only code 200 is logged as success, and any other code as failure. Neither
                // outcome reaches the listener, so the screen hears about this request only
                // through an error delivered to onError.
                if (bean.getCode() == 200){
                    LogUtils.i("============= 允许群成员邀请好友权限修改成功 =============", TAG);
                }else{
                    LogUtils.e("============= 允许群成员邀请好友权限修改失败 =============", TAG);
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
                LogUtils.i("===================== onComplete =======================", TAG);
            }
        });
    }

    @Override
    public void getUpdateAvatarResult(String uid, String gid, File updateAvatar) {
        RequestBody requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("uid", uid)
                .addFormDataPart("gid", gid)
                .addFormDataPart("photo", updateAvatar.getName(), RequestBody.create(MediaType.parse("image/*"), updateAvatar))
                .build();
        Observable<CodeBean> loginResult = DataManager.getUpdateGroupAvatarResult(requestBody);

        Observable<CodeBean> signUpBeanObservable = loginResult.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

        signUpBeanObservable.subscribe(new DisposableObserver<CodeBean>() {

            @Override
            public void onNext(@NonNull CodeBean bean) {
                if (mListener != null) {
                    mListener.updateAvatarSuccess(bean);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // The error message is logged only when a listener exists; with no listener the
                // failure leaves no trace.
                if (mListener != null) {
                    LogUtils.e(e.getMessage(), TAG);
                    mListener.onError(e);
                }
            }

            @Override
            public void onComplete() {
                LogUtils.i("------------------ onCompleted ------------------", TAG);
            }
        });
    }


    /**
     * onError is shared by all five requests, and getEditInvitedRootResult reaches this listener
     * only through it.
     */
    public interface OnRequestListener{
        void onSuccess(GroupDetailsBean bean);
        void onDismissSuccess(CodeBean bean);
        void onQuitSuccess(CodeBean bean);
        void updateAvatarSuccess(CodeBean bean);
        void onError(Throwable error);
    }
}
