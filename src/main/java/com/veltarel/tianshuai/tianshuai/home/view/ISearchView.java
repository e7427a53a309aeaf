/*
 * Lets search-screen code receive results without depending on a concrete screen.
 */
package com.veltarel.tianshuai.tianshuai.home.view;

import com.veltarel.tianshuai.tianshuai.entity.SearchResultBean;

public interface ISearchView {


    /**
     * 搜索结果
     */
    void showSearchResult(SearchResultBean resultBean);
}
