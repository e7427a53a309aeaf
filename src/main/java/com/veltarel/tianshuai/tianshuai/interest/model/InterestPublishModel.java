/*
 * Fetches the interest categories and uploads a new video post with its cover image through
 * DataManager, reporting each outcome to a listener given at construction. Both requests run on
 * the io scheduler and deliver on the Android main thread. Each request has its own success and
 * error callbacks, so the listener can tell a failed category load from a failed submit.
 */
package com.veltarel.tianshuai.tianshuai.interest.model;

import com.veltarel.tianshuai.tianshuai.entity.CodeBean;
import com.veltarel.tianshuai.tianshuai.interest.entity.InterestCategoriesBean;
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

public class InterestPublishModel implements InterestPublishModelImpl {

    private static final String TAG = "InterestPublishModel";

    /**
     * May be null; callbacks are then skipped, and errors are not logged either, since logging
     * happens inside the check.
     */
    private OnInterestPublishResponseListener mListener;

    public InterestPublishModel(OnInterestPublishResponseListener listener){
        mListener = listener;
    }

    @Override
    public void getCategories() {
        Observable<InterestCategoriesBean> mObservable = DataManager.getInterestCategories();
        mObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<InterestCategoriesBean>() {
                    @Override
                    public void onNext(InterestCategoriesBean interestCategoriesBean) {
                        if (mListener != null) {
                            mListener.onGetCategoriesSuccess(interestCategoriesBean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mListener != null) {
                            LogUtils.e(e.getMessage(), TAG);
                            mListener.onGetCategoriesError(e);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
            });
    }

    @Override
    public void submitVideo(String uid, String tid, String title, String content, String src, File coverImage) {
        RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("uid", uid)
                .addFormDataPart("tid", tid)
                .addFormDataPart("title", title)
                .addFormDataPart("content", content)
                .addFormDataPart("url", src)
                .addFormDataPart("cover", coverImage.getName(), RequestBody.create(MediaType.parse("image/*"), coverImage))
                .build();
        Observable<CodeBean> mObservable = DataManager.getInterestSubmitResult(body);
        mObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<CodeBean>() {
                    @Override
                    public void onNext(CodeBean bean) {
                        if (mListener != null) {
                            mListener.onSubmitSuccess(bean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mListener != null) {
                            LogUtils.e(e.getMessage(), TAG);
                            mListener.onSubmitError(e);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * onGetCategoriesSuccess and onSubmitSuccess receive the parsed replies; each error method
     * receives the Throwable of its own request.
     */
    public interface OnInterestPublishResponseListener{
        void onGetCategoriesSuccess(InterestCategoriesBean bean);
        void onGetCategoriesError(Throwable e);
        void onSubmitSuccess(CodeBean bean);
        void onSubmitError(Throwable e);
    }
}
