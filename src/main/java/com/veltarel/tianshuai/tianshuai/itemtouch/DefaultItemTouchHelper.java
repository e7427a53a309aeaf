/*
 * Wraps an item-touch helper around its own callback and exposes drag and swipe switches that just
 * update that callback.
 */
package com.veltarel.tianshuai.tianshuai.itemtouch;

import android.support.v7.widget.helper.CompatItemTouchHelper;

public class DefaultItemTouchHelper extends CompatItemTouchHelper {
    private final DefaultItemTouchHelperCallback mItemTouchHelperCallback;

    public DefaultItemTouchHelper(DefaultItemTouchHelperCallback.OnItemTouchCallbackListener onItemTouchCallbackListener) {
        super(new DefaultItemTouchHelperCallback(onItemTouchCallbackListener));
        // The callback is built inside the super call, where Java forbids touching fields, so it
        // is read back through getCallback and cast.
        mItemTouchHelperCallback = (DefaultItemTouchHelperCallback) getCallback();
    }

    public void setDragEnable(boolean canDrag) {
        mItemTouchHelperCallback.setDragEnable(canDrag);
    }

    public void setSwipeEnable(boolean canSwipe) {
        mItemTouchHelperCallback.setSwipeEnable(canSwipe);
    }
}
