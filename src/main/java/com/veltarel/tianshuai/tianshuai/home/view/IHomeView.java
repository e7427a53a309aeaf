package com.veltarel.tianshuai.tianshuai.home.view;

import com.veltarel.tianshuai.tianshuai.entity.HomeBean;

/**
 * View contract for the home screen; content, list and failure callbacks are separate so each can
 * be handled on its own.
 */
public interface IHomeView {


    /**
     * 获取首页内容成功，刷新页面
     *
     * @param homeBean 首页内容实体
     */
    void showHomeContent(HomeBean homeBean);

    /**
     * 获取首页内容失败后的操作
     */
    void requestHomeContentFailed();


    /**
     * 网络访问失败后的操作
     */
    void requestFailed();

    /**
     * 获取首页列表，初始化列表并刷新
     * @param infoAndParty 咨询列表和活动列表
     */
    void showHomeList(HomeBean infoAndParty);
}
