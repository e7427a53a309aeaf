/*
 * Sends a paged, filtered audit-data query as a multipart form and passes the parsed
 * PersonalAuditBean, or the failure, to a listener given at construction. The form is posted
 * through DataManager, subscribed on the io scheduler and observed on the main thread, so listener
 * callbacks arrive on the main thread. Each requestData call is independent and keeps no state
 * besides the listener.
 */
package com.veltarel.tianshuai.tianshuai.mine.model;

import com.veltarel.tianshuai.tianshuai.entity.PersonalAuditBean;
import com.veltarel.tianshuai.tianshuai.network.DataManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class PersonalAuditModel implements PersonalAuditModelImpl{

    public interface OnPersonalAuditResponseListener {
        void onRequestDataSuccess(PersonalAuditBean personalAuditBean);
        void onRequestDataFailed(Throwable throwable);
    }

    /**
     * Null is allowed; both callbacks are skipped when it is null.
     */
    private OnPersonalAuditResponseListener mListener;

    public PersonalAuditModel(OnPersonalAuditResponseListener listener) {
        this.mListener = listener;
    }

    @Override
    public void requestData(String uid, String type_name, String search, int pageSize, int page) {
        // All five values travel as plain form fields, with the two ints turned into decimal text:
        // pageSize 10 and page 2 become "10" and "2". The string arguments go in as given, and
        // nothing here checks them for null.
        RequestBody requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("uid", uid)
                .addFormDataPart("type_name", type_name)
                .addFormDataPart("search", search)
                .addFormDataPart("pageSize", String.valueOf(pageSize))
                .addFormDataPart("page", String.valueOf(page))
                .build();

        Observable<PersonalAuditBean> listObservable = DataManager.getPersonalAuditData(requestBody);

        Observable<PersonalAuditBean> observeOn = listObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        observeOn.subscribe(new DisposableObserver<PersonalAuditBean>() {
            @Override
            public void onNext(PersonalAuditBean personalAuditBean) {
                if(mListener != null) {
                    mListener.onRequestDataSuccess(personalAuditBean);
                }
            }

            @Override
            public void onError(Throwable e) {
                if(mListener != null) {
                    mListener.onRequestDataFailed(e);
                }
            }

            // Completion does nothing; success is reported only through onNext.
            @Override
            public void onComplete() {

            }
        });
    }
}
