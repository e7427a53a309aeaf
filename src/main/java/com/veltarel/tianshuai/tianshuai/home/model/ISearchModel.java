/*
 * Declares one paged search by title, answered through a CallBack.
 */
package com.veltarel.tianshuai.tianshuai.home.model;

import com.veltarel.tianshuai.tianshuai.dongtai.CallBack;

public interface ISearchModel {
    /**
     * 获取搜索的结果
     */
    void getSearchResult(String title, int per_page, int page, final CallBack callBack);
}
