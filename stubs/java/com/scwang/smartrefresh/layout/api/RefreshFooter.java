// Stand-in for SmartRefreshLayout's RefreshFooter: a view shown below the content while it is
// pulled up and while loading more.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * Only four of the library's footer calls are here; the real interface also has pulling, releasing
 * and spinner-style callbacks.
 */
public interface RefreshFooter {
    /** the view the layout places below its content */
    View getView();

    /** called on every state change, e.g. to switch the footer's text */
    void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState);

    /** loading is over; returns how long (ms) the footer stays visible before it hides */
    int onFinish(RefreshLayout layout, boolean success);

    /** true once all data is loaded: the footer then says so and no more loads are asked for */
    void setLoadmoreFinished(boolean finished);
}
