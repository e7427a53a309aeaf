/*
 * Presenter that forwards a post for a user: pushMyForward sends the given ids and text to a
 * DynamicForwardModel it creates, then tells the view whether the request succeeded.
 */
package com.veltarel.tianshuai.tianshuai.dongtai.presenter;

import com.veltarel.tianshuai.tianshuai.dongtai.CallBack;
import com.veltarel.tianshuai.tianshuai.dongtai.model.DynamicForwardModel;
import com.veltarel.tianshuai.tianshuai.dongtai.model.DynamicForwardModelImpl;
import com.veltarel.tianshuai.tianshuai.dongtai.view.DynamicForwardViewImpl;
import com.veltarel.tianshuai.tianshuai.entity.DynamicForwardBean;

public class DynamicForwardPresenter implements DynamicForwardPresenterImpl {
    private DynamicForwardViewImpl mView;
    private DynamicForwardModelImpl mModel;

    public DynamicForwardPresenter(DynamicForwardViewImpl dynamicForwardView) {
        mView = dynamicForwardView;
        mModel = new DynamicForwardModel();
    }

    @Override
    public void pushMyForward(String form_uid, String to_uid, String r_id, String content) {
        mModel.pushMyForward(form_uid, to_uid, r_id, content, new CallBack<DynamicForwardBean>() {
            @Override
            public void result(DynamicForwardBean bean) {
                // The response bean is not read; any successful callback counts as a completed
                // forward.
                mView.showForwardDynamic();
            }

            @Override
            public void error(Throwable throwable) {
                // Failure shows one fixed message, whatever the throwable was.
                mView.showError("转发失败，请稍后重试");
            }
        });
    }
}
