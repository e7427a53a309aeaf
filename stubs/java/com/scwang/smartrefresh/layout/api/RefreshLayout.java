// Stand-in for SmartRefreshLayout's RefreshLayout: what listeners, headers and footers may ask
// of the layout that drives them.
package com.scwang.smartrefresh.layout.api;

/**
 * Only these calls are here; the library's RefreshLayout has many more, such as autoRefresh.
 */
public interface RefreshLayout {
    void finishRefresh();

    void finishRefresh(boolean success);

    void finishLoadmore();

    void finishLoadmore(boolean success);

    void setLoadmoreFinished(boolean finished);

    boolean isRefreshing();

    boolean isLoading();
}
