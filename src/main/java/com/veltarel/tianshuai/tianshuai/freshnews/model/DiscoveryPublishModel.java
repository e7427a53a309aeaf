/*
 * Publishes a new post and uploads a cover image. Both report to the OnRequestResult listener
 * given to the constructor instead of a per-call CallBack. Both requests run on the io scheduler
 * and notify the listener on the main thread. Failures are told apart by the int passed to
 * onError: 0 for publishing and 1 for uploading. Nothing in this class feeds the upload response
 * into freshCover, so the caller must connect the two steps.
 */
package com.veltarel.tianshuai.tianshuai.freshnews.model;

import com.veltarel.tianshuai.tianshuai.entity.CodeBean;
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
import okhttp3.ResponseBody;

public class DiscoveryPublishModel implements DiscoveryPublishModelImpl {
    private static final String TAG = "DiscoveryPublishModel";
    /**
     * Set only in the constructor and may be null. In that case every outcome is dropped after the
     * null checks.
     */
    private DiscoveryPublishModel.OnRequestResult mListener;

    public DiscoveryPublishModel(DiscoveryPublishModel.OnRequestResult result) {
        this.mListener = result;
    }

    /**
     * Passes content, userId, topic and freshCover unchanged to getDiscoveryPublishResult and
     * forwards the returned CodeBean to onSuccess.
     */
    @Override
    public void getPublishResult(String content, String userId, String topic,
                                 String freshCover) {
        Observable<CodeBean> codeBeanObservable = DataManager.getDiscoveryPublishResult(content, userId, topic, freshCover);
        Observable<CodeBean> beanObservable = codeBeanObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        beanObservable.subscribe(new DisposableObserver<CodeBean>() {
            @Override
            public void onNext(@NonNull CodeBean loginBean) {
                //发送结果
                if (mListener != null) {
                    mListener.onSuccess(loginBean);
                }
            }
            @Override
            public void onError(@NonNull Throwable e) {
                if (mListener != null) {
                    //0: 发布失败
                    mListener.onError(e, 0);
                }
            }

            @Override
            public void onComplete() {
                // Only logs the completion. The listener has no completion method, so a stream
                // that ends without an item produces no callback.
                LogUtils.i("------------------ onCompleted ------------------", TAG);
            }
        });
    }

    @Override
    public void getUploadImg(File file) {
        RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("freshcover", file.getName(), RequestBody.create(MediaType.parse("image/*"), file))
                .build();
        // The response stays a raw ResponseBody and is passed to onUploadSuccess unparsed, so the
        // listener has to read it and may do so only once.
        Observable<ResponseBody> responseBodyObservable = DataManager.getUploadImgResult(body);
        Observable<ResponseBody> beanObservable = responseBodyObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        beanObservable.subscribe(new DisposableObserver<ResponseBody>() {
            @Override
            public void onNext(@NonNull ResponseBody loginBean) {
                //发送结果
                if (mListener != null) {
                    mListener.onUploadSuccess(loginBean);
                }
            }
            @Override
            public void onError(@NonNull Throwable e) {
                if (mListener != null) {
                    //1: 图片上传失败
                    mListener.onError(e, 1);
                }
            }

            @Override
            public void onComplete() {
                LogUtils.i("------------------ onCompleted ------------------", TAG);
            }
        });
    }


    //请求结果回调接口
    public interface OnRequestResult {
        void onSuccess(CodeBean bean);
        void onUploadSuccess(ResponseBody bean);
        /**
         * type is 0 when getPublishResult fails and 1 when getUploadImg fails.
         */
        void onError(Throwable e, int type);
    }
}
