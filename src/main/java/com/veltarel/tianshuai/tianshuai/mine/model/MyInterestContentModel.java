/*
 * Loads a page of the user's videos, or deletes one video, by posting a multipart form through
 * DataManager. Each request runs on an RxJava IO thread and reports back on the Android main
 * thread. Results go to the OnMyInterestContentListener given at construction. The listener has a
 * separate success and error callback for each of the two requests.
 */
package com.veltarel.tianshuai.tianshuai.mine.model;

import com.veltarel.tianshuai.tianshuai.entity.CodeBean;
import com.veltarel.tianshuai.tianshuai.entity.MyInterestVideoBean;
import com.veltarel.tianshuai.tianshuai.network.DataManager;
import com.veltarel.tianshuai.tianshuai.util.LogUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class MyInterestContentModel implements MyInterestContentModelImpl {
    private static final String TAG = "MyInterestContentModel";
    /**
     * May be null. Each callback checks it, so with no listener results and errors are dropped
     * without logging.
     */
    private OnMyInterestContentListener mListener;

    public MyInterestContentModel(OnMyInterestContentListener listener) {
        mListener = listener;
    }

    @Override
    public void getMyVideoContent(String uid, String pageSize, int page, int status) {
        // Form fields are all strings, so the int page and status are converted with
        // String.valueOf: page 2 and status 1 are sent as "2" and "1". pageSize goes as given.
        RequestBody requestBody = new MultipartBody
                .Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("uid", uid)
                .addFormDataPart("pageSize", pageSize)
                .addFormDataPart("page", String.valueOf(page))
                .addFormDataPart("status", String.valueOf(status))
                .build();
        Observable<MyInterestVideoBean> observable = DataManager.getMyVideoContent(requestBody);
        Observable<MyInterestVideoBean> signUpBeanObservable = observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        signUpBeanObservable.subscribe(new DisposableObserver<MyInterestVideoBean>() {
            @Override
            public void onNext(MyInterestVideoBean content) {
                if (mListener != null) {
                    mListener.getMyVideoContentSuccess(content);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (mListener != null) {
                    LogUtils.e(e.getMessage(), TAG);
                    mListener.getMyVideoContentError(e);
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void getDeleteResult(String uid, String vid) {
        // Sends the video id under the form field "id", not "vid", alongside uid.
        RequestBody requestBody = new MultipartBody
                .Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("uid", uid)
                .addFormDataPart("id", vid)
                .build();
        // The delete reply goes to onDeleteSuccess and its failure to onDeleteError, so the
        // listener can tell the two requests apart.
        Observable<CodeBean> observable = DataManager.getMyVideoDeleteResult(requestBody);
        Observable<CodeBean> signUpBeanObservable = observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        signUpBeanObservable.subscribe(new DisposableObserver<CodeBean>() {
            @Override
            public void onNext(CodeBean content) {
                if (mListener != null) {
                    mListener.onDeleteSuccess(content);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (mListener != null) {
                    LogUtils.e(e.getMessage(), TAG);
                    mListener.onDeleteError(e);
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    public interface OnMyInterestContentListener {
        void getMyVideoContentSuccess(MyInterestVideoBean content);
        void getMyVideoContentError(Throwable e);
        void onDeleteSuccess(CodeBean content);
        void onDeleteError(Throwable e);
    }
}
