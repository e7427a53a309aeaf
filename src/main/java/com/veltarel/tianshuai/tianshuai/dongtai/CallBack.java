/*
 * Data-layer callback that delivers either a BaseBean result or the error that ended the request.
 */
package com.veltarel.tianshuai.tianshuai.dongtai;

import com.veltarel.tianshuai.tianshuai.entity.BaseBean;

/**
 * data 层回调接口，回调返回的数据或出错信息
 */
public interface CallBack<T extends BaseBean> {
    void result(T resultBean);
    void error(Throwable throwable);
}
