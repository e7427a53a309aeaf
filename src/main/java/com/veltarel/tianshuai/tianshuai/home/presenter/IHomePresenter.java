package com.veltarel.tianshuai.tianshuai.home.presenter;

/**
 * 功能描述：首页模块接口
 */

public interface IHomePresenter {

    /**
     * 获取首页信息
     */
    void getHomeContent(String uid);

    /**
     * 获取首页信息
     */

    void getHomeList(int page);
}
