/*
 * Connects the HuoDong publish view to its model for three requests: loading types, uploading an
 * image file and publishing. Each call is forwarded straight to the model, which reports back
 * through this presenter's OnRequestResult methods, and each success result is passed to the
 * matching view method unchanged. No progress indicator or local state is kept.
 */
package com.veltarel.tianshuai.tianshuai.huodong.presenter;

import com.veltarel.tianshuai.tianshuai.entity.CodeBean;
import com.veltarel.tianshuai.tianshuai.entity.HuoDongTypeBean;
import com.veltarel.tianshuai.tianshuai.huodong.model.HuoDongPublishModel;
import com.veltarel.tianshuai.tianshuai.huodong.model.IHuoDongPublishModel;
import com.veltarel.tianshuai.tianshuai.huodong.view.IHuoDongPublishView;

import java.io.File;

import okhttp3.ResponseBody;

public class HuoDongPublishPresenter implements IHuoDongPublishPresenter, HuoDongPublishModel.OnRequestResult {

    private IHuoDongPublishView mView;

    private IHuoDongPublishModel mModel;

    public HuoDongPublishPresenter(IHuoDongPublishView view) {
        mView = view;
        mModel = new HuoDongPublishModel(this);
    }

    @Override
    public void getHuoDongType() {
        mModel.getHuoDongType();
    }

    @Override
    public void uploadImg(File file) {
        // The upload response comes back as a raw ResponseBody, so parsing it is left to the
        // view's getUploadResult.
        mModel.getUploadImg(file);
    }

    @Override
    public void publishActive(String strech, int tid, int uid, String sponsor, String action_time,
                              String exit_time, String location, String lessons, String cover, String content,
                              String contact, String tel, float much, int count, String create_time, int is_three, String three_url) {
        // All seventeen arguments are passed through in declaration order; the presenter does not
        // validate any of them.
        mModel.publishActive(strech, tid, uid, sponsor, action_time, exit_time, location, lessons, cover, content, contact, tel, much, count, create_time, is_three, three_url);
    }

    @Override
    public void onGetTypeSuccess(HuoDongTypeBean typeBean) {
        mView.getHuoDongType(typeBean);
    }

    @Override
    public void onUploadSuccess(ResponseBody responseBody) {
        mView.getUploadResult(responseBody);
    }

    @Override
    public void onPublishSuccess(CodeBean code) {
        mView.publishActive(code);
    }

    @Override
    public void onError(Throwable throwable) {

    }
}
