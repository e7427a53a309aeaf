/*
 * Declares starting a paged search by title, page size and page.
 */
package com.veltarel.tianshuai.tianshuai.home.presenter;

public interface ISearchPresenter {
    /**
     * 获取搜索的结果
     */

    void getSearchResult(String title, int per_page, int page);
}
