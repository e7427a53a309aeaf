/*
 * Connects RecyclerView's ItemTouchHelper callback to one listener that receives drags and swipes
 * as adapter positions. Two flags switch dragging and swiping on, and both start false, so no item
 * moves until setDragEnable or setSwipeEnable is called. The helper asks getMovementFlags which
 * directions apply, then calls onMove or onSwiped, and both pass straight to the listener.
 */
package com.veltarel.tianshuai.tianshuai.itemtouch;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

/**
 * 拖动排序和滑动删除的回调：长按拖动、左右滑动，结果交给 OnItemTouchCallbackListener。
 * 网格列表可以向四个方向拖动，线性列表只能上下拖动
 */
public class DefaultItemTouchHelperCallback extends ItemTouchHelper.Callback {
    /**
     * Required: onMove and onSwiped call it directly, so a null listener fails on the first drag
     * or swipe.
     */
    private OnItemTouchCallbackListener mOnItemTouchCallbackListener;
    private boolean isCanDrag = false;
    private boolean isCanSwipe = false;

    public DefaultItemTouchHelperCallback(OnItemTouchCallbackListener onItemTouchCallbackListener) {
        mOnItemTouchCallbackListener = onItemTouchCallbackListener;
    }

    public void setDragEnable(boolean canDrag) {
        isCanDrag = canDrag;
    }

    public void setSwipeEnable(boolean canSwipe) {
        isCanSwipe = canSwipe;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return isCanDrag;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return isCanSwipe;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int dragFlags;
        int swipeFlags;
        // Grid items can be dragged in all four directions but never swiped, because the swipe
        // flags are 0. On a GridLayoutManager, isCanSwipe therefore has no effect. Any other
        // layout manager gets vertical drag and horizontal swipe.
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            swipeFlags = 0;
        } else {
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            swipeFlags = ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        }
        return makeMovementFlags(dragFlags, swipeFlags);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Positions are read when the move happens: dragging row 2 over row 3 reports (2, 3). The
        // listener's return value tells ItemTouchHelper whether the move counts.
        return mOnItemTouchCallbackListener.onMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // The swipe direction is dropped, so left and right swipes are reported the same way.
        mOnItemTouchCallbackListener.onSwiped(viewHolder.getAdapterPosition());
    }

    public interface OnItemTouchCallbackListener {
        /**
         * 条目被滑出删除
         */
        void onSwiped(int adapterPosition);

        /**
         * 条目从 srcPosition 拖到 targetPosition
         */
        boolean onMove(int srcPosition, int targetPosition);
    }
}
