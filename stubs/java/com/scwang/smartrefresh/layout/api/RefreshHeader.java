// Stand-in for SmartRefreshLayout's RefreshHeader: a view shown above the content while it is
// pulled down and while refreshing.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * Only three of the library's header calls are here; the real interface also has pulling,
 * releasing and spinner-style callbacks.
 */
public interface RefreshHeader {
    /** the view the layout places above its content */
    View getView();

    /** called on every state change, e.g. to switch the header's text */
    void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState);

    /** refresh is over; returns how long (ms) the header stays visible before it hides */
    int onFinish(RefreshLayout layout, boolean success);
}
