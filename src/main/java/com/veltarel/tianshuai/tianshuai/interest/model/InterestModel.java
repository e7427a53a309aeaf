/*
 * Sends the interest screen's three form requests through DataManager: a page of interest items, a
 * vote on a video and a report on a video. The replies go to one listener given at construction.
 * Each call builds a multipart form body, subscribes on the io scheduler and observes on the
 * Android main thread, so listener callbacks run on the UI thread. Calls return before any reply
 * arrives.
 */
package com.veltarel.tianshuai.tianshuai.interest.model;

import com.veltarel.tianshuai.tianshuai.entity.CodeBean;
import com.veltarel.tianshuai.tianshuai.interest.entity.InterestBean;
import com.veltarel.tianshuai.tianshuai.network.DataManager;
import com.veltarel.tianshuai.tianshuai.util.LogUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class InterestModel implements InterestModelImpl {

    private static final String TAG = "InterestModel";

    /**
     * May be null; every callback below checks it first, and with a null listener failures are
     * neither reported nor logged, because the log call sits inside the check.
     */
    private OnInterestResponseListener mListener;

    public InterestModel(OnInterestResponseListener listener){
        mListener = listener;
    }

    @Override
    public void getInterestInfo(String type_name, String pageSize, String lastId, String uid, int page) {
        // The int page is sent as text, so page 3 becomes the form value "3"; the other paging
        // values arrive as strings and are passed through as given.
        RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("type_name", type_name)
                .addFormDataPart("pageSize", pageSize)
                .addFormDataPart("lastId", lastId)
                .addFormDataPart("uid", uid)
                .addFormDataPart("page", String.valueOf(page))
                .build();
        Observable<InterestBean> mObservable = DataManager.getInterestInfo(body);
        mObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<InterestBean>() {
                    @Override
                    public void onNext(InterestBean interestBean) {
                        if (mListener != null) {
                            mListener.onSuccess(interestBean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mListener != null) {
                            LogUtils.e(e.getMessage(), TAG);
                            // All three requests report failures with errorType 0, so that value
                            // does not tell the listener which request failed.
                            mListener.onError(e, 0);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void getPriseResult(String vid, String uid, String controller) {
        RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("vid", vid)
                .addFormDataPart("uid", uid)
                .addFormDataPart("controller", controller)
                .build();
        Observable<CodeBean> mObservable = DataManager.getPriseResult(body);
        mObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<CodeBean>() {
                    // A successful vote reply is not passed on; only failures and the completion
                    // log come out of this request.
                    @Override
                    public void onNext(CodeBean codeBean) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mListener != null) {
                            LogUtils.e(e.getMessage(), TAG);
                            mListener.onError(e, 0);
                        }
                    }

                    @Override
                    public void onComplete() {
                        LogUtils.i("顶踩请求结束", TAG);
                    }
                });
    }

    @Override
    public void getVideoReport(String vid, String uid, String content) {
        RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("vid", vid)
                .addFormDataPart("uid", uid)
                .addFormDataPart("content", content)
                .build();
        Observable<CodeBean> mObservable = DataManager.getReportResult(body);
        mObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<CodeBean>() {
                    @Override
                    public void onNext(CodeBean codeBean) {
                        // Only the report request delivers its CodeBean to onReportSuccess; the
                        // feed request uses onSuccess.
                        if (mListener != null) {
                            mListener.onReportSuccess(codeBean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mListener != null) {
                            LogUtils.e(e.getMessage(), TAG);
                            mListener.onError(e, 0);
                        }
                    }

                    @Override
                    public void onComplete() {
                        LogUtils.i("举报请求结束", TAG);
                    }
                });

    }

    /**
     * Implemented by the caller that owns this model; onSuccess carries a feed page,
     * onReportSuccess a report reply, and onError a failure from any of the three requests.
     */
    public interface OnInterestResponseListener{
        void onSuccess(InterestBean bean);
        void onError(Throwable e, int errorType);
        void onReportSuccess(CodeBean bean);
    }
}
