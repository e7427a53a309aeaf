package com.veltarel.tianshuai.tianshuai.home.model;

import com.veltarel.tianshuai.tianshuai.dongtai.CallBack;

/**
 * 功能描述：首页模块接口
 */

public interface IHomeModel {

    /**
     * 获取首页信息
     */
    void getHomeContent(String uid, final CallBack callBack);

    /**
     * 获取首页信息
     */
    void getHomeList(int page, final CallBack callBack);


}
