package com.scwang.smartrefresh.layout.constant;

/**
 * Stand-in for SmartRefreshLayout's RefreshState: the states a SmartRefreshLayout passes through.
 */
public enum RefreshState {
    None,
    PullDownToRefresh, ReleaseToRefresh, Refreshing,
    PullUpToLoad, ReleaseToLoad, Loading
}
