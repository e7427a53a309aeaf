/*
 * Publishes a discovery post in two separate calls: one uploads image files as a multipart form,
 * and the other sends the post text, user id, title and cover value. Both calls run on the RxJava
 * IO scheduler and report on the Android main thread through one listener passed in at
 * construction. The upload reply arrives as a raw body and is parsed here with Gson into an upload
 * result, while the publish reply arrives already typed. Nothing here passes the upload result
 * into the publish call, so the caller supplies freshCover itself.
 */
package com.veltarel.tianshuai.tianshuai.model;

import com.veltarel.tianshuai.tianshuai.entity.CodeBean;
import com.veltarel.tianshuai.tianshuai.entity.UploadImgBean;
import com.veltarel.tianshuai.tianshuai.network.DataManager;
import com.veltarel.tianshuai.tianshuai.util.LogUtils;
import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public class DiscoveryPublishModel implements DiscoveryPublishModelImpl {

    private OnResponseListener mListener;
    private static final String TAG = "DiscoveryPublishModel";

    public DiscoveryPublishModel(OnResponseListener listener) {
        mListener = listener;
    }

    @Override
    public void UploadImages(List<File> images) {
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        // More than one file uses the array field name "freshcover[]", with one part per file,
        // while exactly one file uses the plain "freshcover" field. The list must hold at least
        // one file, because get(0) on an empty list throws IndexOutOfBoundsException before any
        // request is built.
        if (images.size()>1){
            for (File image:images){
                builder.addFormDataPart("freshcover[]", image.getName(), RequestBody.create(MediaType.parse("image/*"), image));
            }
        }else {
            File file = images.get(0);
            builder.addFormDataPart("freshcover", file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
        }
        RequestBody requestBody = builder.build();
        Observable<ResponseBody> observable = DataManager.getUploadImgResult(requestBody);
        Observable<ResponseBody> subscribeOn = observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        subscribeOn.subscribe(new DisposableObserver<ResponseBody>() {
            @Override
            public void onNext(@NonNull ResponseBody bean) {
                if (mListener !=null){
                    try {
                        // string() reads the whole body once. If reading or Gson parsing fails,
                        // the exception is only printed, and the listener gets neither
                        // onUploadSuccess nor onError.
                        String result = bean.string();
                        Gson gson = new Gson();
                        UploadImgBean resultBean = gson.fromJson(result, UploadImgBean.class);
                        mListener.onUploadSuccess(resultBean);
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                if (mListener!=null){
                    mListener.onError(e);
                }
            }

            @Override
            public void onComplete() {
                LogUtils.i("------------------ onCompleted ------------------", TAG);
            }
        });


    }

    @Override
    public void getPublishResult(String content, String uid, String title, String freshCover) {
        Observable<CodeBean> observable = DataManager.getDiscoveryPublishResult(content,uid,title,freshCover);

        Observable<CodeBean> subscribeOn = observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        subscribeOn.subscribe(new DisposableObserver<CodeBean>() {
            @Override
            public void onNext(@NonNull CodeBean bean) {
                if (mListener!=null){
                    mListener.onSuccess(bean);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                if (mListener!=null){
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
     * Implemented by the caller; all three methods are called on the main thread.
     */
    public interface OnResponseListener {

        void onUploadSuccess(UploadImgBean bean);

        void onSuccess(CodeBean bean);

        void onError(Throwable e);

    }

}
