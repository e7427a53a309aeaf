/*
 * Sends feedback through DataManager, either as a multipart form with one image or as a plain
 * request without one. It reports the parsed FeedBackBean or the error to the OnRequestListener.
 * Both methods use the same observer logic: the network call runs on the io scheduler and the
 * callbacks run on the Android main thread. A caller picks the method by whether a picture exists.
 */
package com.veltarel.tianshuai.tianshuai.mine.model;

import com.veltarel.tianshuai.tianshuai.entity.FeedBackBean;
import com.veltarel.tianshuai.tianshuai.network.DataManager;
import com.veltarel.tianshuai.tianshuai.util.LogUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class FeedBackModel implements FeedBackModelImpl {

    private static final String TAG = "FeedBackModel";
    private OnRequestListener mListener;

    public FeedBackModel(OnRequestListener listener) {
        mListener = listener;
    }

    @Override
    public void getFeedBackResult(String uid, String content, String name, String type, File picFile) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // The type argument is sent under the key s_type. picFile must be non-null, because its
        // name is read while the body is being built.
        RequestBody requestBody = builder
                .addFormDataPart("name", name )
                .addFormDataPart("uid", uid )
                .addFormDataPart("content", content)
                .addFormDataPart("s_type", type)
                .addFormDataPart("pic", picFile.getName(), RequestBody.create(MediaType.parse("image/*"), picFile))
                .build();

        // Unlike the binding and identification models, the response already arrives as a
        // FeedBackBean, so there is no body for the listener to read.
        Observable<FeedBackBean> loginResult = DataManager.getFeedbackResult(requestBody);
        Observable<FeedBackBean> signUpBeanObservable = loginResult.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        signUpBeanObservable.subscribe(new DisposableObserver<FeedBackBean>() {
            @Override
            public void onNext(@io.reactivex.annotations.NonNull FeedBackBean feedBackBean) {
                if (null != mListener) {
                    mListener.onSuccess(feedBackBean);
                }
            }

            @Override
            public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                if (null != mListener) {
                    mListener.onError(e);
                }
            }

            @Override
            public void onComplete() {
                LogUtils.i("------------------ onCompleted ------------------",TAG);
            }
        });
    }

    @Override
    public void getFeedBackWithoutPicResult(String uid, String content, String name, String type) {

        // Without a picture, the four values go to DataManager as separate arguments instead of a
        // multipart body, and their encoding is left to DataManager.
        Observable<FeedBackBean> loginResult = DataManager.getFeedBackWithoutPicResult(uid, content, name, type);
        Observable<FeedBackBean> signUpBeanObservable = loginResult.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        signUpBeanObservable.subscribe(new DisposableObserver<FeedBackBean>() {
            @Override
            public void onNext(@io.reactivex.annotations.NonNull FeedBackBean feedBackBean) {
                if (null != mListener) {
                    // Both methods report through the same onSuccess, so the listener cannot tell
                    // which one was used.
                    mListener.onSuccess(feedBackBean);
                }
            }

            @Override
            public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                if (null != mListener) {
                    // Failures from either method arrive here in the same way.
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
     * Shared by both feedback methods; onError receives any failure from either request.
     */
    public interface OnRequestListener {
        void onSuccess(FeedBackBean feedBackBean);

        void onError(Throwable e);
    }
}
