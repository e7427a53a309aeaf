// Stand-in for SmartRefreshLayout's RefreshState: the states a SmartRefreshLayout passes through.
package com.scwang.smartrefresh.layout.constant;

/**
 * The library has more states, such as RefreshFinish.
 */
public enum RefreshState {
    None,
    PullDownToRefresh, ReleaseToRefresh, Refreshing,
    PullUpToLoad, ReleaseToLoad, Loading
}
