/*
 * Loads a user's published items page by page and deletes single items of three kinds: interests
 * by uid and id, discoveries by id, and activities by id. Every request gets an observable from
 * DataManager, runs on the io scheduler and reports on the main thread to a listener given at
 * construction. All three deletes share onDeleteSuccess and onDeleteError and pass back the
 * caller's list position unchanged, so the listener can act on the right row. The listener cannot
 * tell which kind of item was deleted. Loading uses its own pair of callbacks, onRequestSuccess
 * and onRequestError.
 */
package com.veltarel.tianshuai.tianshuai.mine.model;

import com.veltarel.tianshuai.tianshuai.entity.CodeBean;
import com.veltarel.tianshuai.tianshuai.entity.PersonalPublishBean;
import com.veltarel.tianshuai.tianshuai.network.DataManager;
import com.veltarel.tianshuai.tianshuai.util.LogUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class PersonalPublishModel implements PersonalPublishModelImpl{

    private static final String TAG = "PersonalPublishModel";

    /**
     * The position handed to onDeleteSuccess is exactly the one given to the delete call. It is
     * not checked or adjusted here, so if the list changes before the answer arrives, it may point
     * at a different row.
     */
    public interface OnPersonalPublishRequestListener {
        void onRequestSuccess(PersonalPublishBean personalPublishBean);
        void onRequestError(Throwable e);
        void onDeleteSuccess(CodeBean codeBean, int position);
        void onDeleteError(Throwable e);
    }

    /**
     * Null is allowed. Every callback checks it, and delete failures are logged only when a
     * listener is set.
     */
    private OnPersonalPublishRequestListener mListener;

    public PersonalPublishModel(OnPersonalPublishRequestListener listener) {
        mListener = listener;
    }

    /**
     * All four values are sent as form fields, with the three ints as decimal text: pageSize 10,
     * page 1 and type 2 become "10", "1" and "2". No range is checked here for any of them.
     */
    @Override
    public void getPersonalPublishData(String uid, int pageSize, int page, int type) {
        RequestBody requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("uid", uid)
                .addFormDataPart("pageSize", String.valueOf(pageSize))
                .addFormDataPart("page", String.valueOf(page))
                .addFormDataPart("type", String.valueOf(type))
                .build();

        Observable<PersonalPublishBean> listservice = DataManager.getPersonalPublish(requestBody);

        Observable<PersonalPublishBean> observeOn = listservice.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

        observeOn.subscribe(new DisposableObserver<PersonalPublishBean>() {
            @Override
            public void onNext(PersonalPublishBean personalPublishBean) {
                if(mListener != null)
                    mListener.onRequestSuccess(personalPublishBean);
            }

            @Override
            public void onError(Throwable e) {
                if(mListener != null)
                    mListener.onRequestError(e);
            }

            // Completion does nothing for the list load; success arrives only through onNext.
            @Override
            public void onComplete() {

            }
        });

    }

    /**
     * Only the interest delete sends uid along with the item id, and vid goes into the form field
     * named id. The observer captures position and returns it untouched.
     */
    @Override
    public void getDeleteMyInterestResult(String uid, String vid, int position) {
        RequestBody requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("uid", uid)
                .addFormDataPart("id", vid)
                .build();

        Observable<CodeBean> deleteMyInterestService
                = DataManager.getMyVideoDeleteResult(requestBody);

        Observable<CodeBean> observeOn
                = deleteMyInterestService.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

        observeOn.subscribe(new DisposableObserver<CodeBean>() {
            @Override
            public void onNext(CodeBean codeBean) {
                if(mListener != null)
                    mListener.onDeleteSuccess(codeBean, position);
            }

            @Override
            public void onError(Throwable e) {
                if(mListener != null) {
                    // This delete logs the error message, while the other two deletes log
                    // toString, which also includes the exception class name.
                    LogUtils.e(e.getMessage(), TAG);
                    mListener.onDeleteError(e);
                }
            }

            @Override
            public void onComplete() {
                LogUtils.i("------------------ onCompleted ------------------", TAG);
            }
        });
    }

    /**
     * Passes only the id straight to DataManager, with no form body built here. The result reaches
     * the same onDeleteSuccess as the other deletes, together with position.
     */
    @Override
    public void getDeleteMyDiscoveryResult(String id, int position) {

        Observable<CodeBean> deleteDiscoveryService
                = DataManager.getDelMyDiscoveriesRequestResponse(id);

        Observable<CodeBean> observeOn
                = deleteDiscoveryService.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

        observeOn.subscribe(new DisposableObserver<CodeBean>() {
            @Override
            public void onNext(@NonNull CodeBean codeBean) {
                if(mListener != null)
                    mListener.onDeleteSuccess(codeBean, position);
            }

            @Override
            public void onError(@NonNull Throwable e) {
                if(mListener != null) {
                    LogUtils.e(e.toString(), TAG);
                    mListener.onDeleteError(e);
                }
            }

            @Override
            public void onComplete() {
                LogUtils.i("------------------ onCompleted ------------------", TAG);
            }
        });
    }

    /**
     * Follows the same flow as the discovery delete, but through DataManager's activity call.
     * position travels through the observer to onDeleteSuccess in the same way.
     */
    @Override
    public void getDeleteMyActivityResult(String id, int position) {
        Observable<CodeBean> activityRequestService
                = DataManager.getDelMyActivityRequestResponse(id);

        Observable<CodeBean> observeOn
                = activityRequestService.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

        observeOn.subscribe(new DisposableObserver<CodeBean>() {
            @Override
            public void onNext(@NonNull CodeBean codeBean) {
                if(mListener != null)
                    mListener.onDeleteSuccess(codeBean, position);
            }

            @Override
            public void onError(@NonNull Throwable e) {
                if(mListener != null) {
                    LogUtils.e(e.toString(), TAG);
                    mListener.onDeleteError(e);
                }
            }

            @Override
            public void onComplete() {
                LogUtils.i("------------------ onCompleted ------------------", TAG);
            }
        });
    }
}
