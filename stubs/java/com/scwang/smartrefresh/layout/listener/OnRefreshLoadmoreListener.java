// Stand-in for SmartRefreshLayout's OnRefreshLoadmoreListener: both refresh and load-more.
package com.scwang.smartrefresh.layout.listener;

public interface OnRefreshLoadmoreListener extends OnRefreshListener, OnLoadmoreListener {
}
