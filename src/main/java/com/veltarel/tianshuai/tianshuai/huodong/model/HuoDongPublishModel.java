/*
 * Serves a HuoDong publish flow with three requests: fetching the type list, uploading an image as
 * multipart form data, and submitting the HuoDong itself. All three subscribe to DataManager on
 * the RxJava IO scheduler and deliver on the Android main thread. Each reports success through its
 * own method of the OnRequestResult given at construction, and any failure through its shared
 * onError.
 */
package com.veltarel.tianshuai.tianshuai.huodong.model;

import com.veltarel.tianshuai.tianshuai.entity.CodeBean;
import com.veltarel.tianshuai.tianshuai.entity.HuoDongTypeBean;
import com.veltarel.tianshuai.tianshuai.network.DataManager;
import com.veltarel.tianshuai.tianshuai.util.LogUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public class HuoDongPublishModel implements IHuoDongPublishModel {

    private static final String TAG = "HuoDongPublishModel";

    /**
     * Every request uses this listener without a null check, so it must be non-null. Its single
     * onError cannot tell the three requests apart.
     */
    private OnRequestResult mListener;

    public HuoDongPublishModel(OnRequestResult listener) {
        this.mListener = listener;
    }

    @Override
    public void getHuoDongType() {

        DisposableObserver<HuoDongTypeBean> observer = new DisposableObserver<HuoDongTypeBean>() {
            @Override
            public void onNext(@NonNull HuoDongTypeBean huoDongTypeBean) {
                mListener.onGetTypeSuccess(huoDongTypeBean);
            }

            @Override
            public void onError(@NonNull Throwable e) {
                mListener.onError(e);
            }

            @Override
            public void onComplete() {

            }
        };

        // Passes 0, where HuoDongModel's tab request passes 10.
        DataManager.getHuoDongType(0).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void getUploadImg(File file) {
        RequestBody requestBody =
                new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("picname", file.getName(),
                        RequestBody.create(MediaType.parse("image/*"), file)).build();

        DisposableObserver<ResponseBody> observer = new DisposableObserver<ResponseBody>() {
            @Override
            public void onNext(@NonNull ResponseBody responseBody) {
                // Logs the ResponseBody object's toString, not its text. The body reaches the
                // listener unread, which matters because an OkHttp ResponseBody can be consumed
                // only once.
                LogUtils.i(responseBody.toString(), TAG);
                mListener.onUploadSuccess(responseBody);
            }

            @Override
            public void onError(@NonNull Throwable e) {
                mListener.onError(e);
            }

            @Override
            public void onComplete() {

            }
        };

        DataManager.getUploadActiveImgResult(requestBody).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Seventeen values go to DataManager.getActivePublishResult in exactly this order, with much
     * as a float and tid, uid, count and is_three as ints. Adding or reordering a value must be
     * matched in that call, and nothing is validated here.
     */
    @Override
    public void publishActive(String strech, int tid, int uid, String sponsor, String action_time,
                              String exit_time, String location, String lessons, String cover, String content,
                              String contact, String tel, float much, int count, String create_time, int is_three, String three_url) {
        DisposableObserver<CodeBean> observable = new DisposableObserver<CodeBean>() {
            @Override
            public void onNext(@NonNull CodeBean codeBean) {
                mListener.onPublishSuccess(codeBean);
            }

            @Override
            public void onError(@NonNull Throwable e) {
                mListener.onError(e);
            }

            @Override
            public void onComplete() {

            }
        };

        DataManager.getActivePublishResult(strech, tid, uid, sponsor, action_time, exit_time,
                location, lessons, cover, content, contact, tel, much, count, create_time, is_three,
                three_url).
                subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observable);
    }

    public interface OnRequestResult {
        void onGetTypeSuccess(HuoDongTypeBean huoDongTypeBean);

        void onUploadSuccess(ResponseBody responseBody);

        void onError(Throwable e);

        void onPublishSuccess(CodeBean codeBean);
    }
}
