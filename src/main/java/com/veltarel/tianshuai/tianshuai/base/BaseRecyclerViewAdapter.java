/*
 * Holds the items for a RecyclerView and pairs each change to that list with the matching adapter
 * notification, so subclasses only need to bind rows. Items live in mList, and getItemCount
 * reports its size. The footer position is the index just after the last item, and mFooterView,
 * when set, takes a status through setFooterViewStatus. updateData, addData and removeData pass
 * their position straight to the list, so an out-of-range value throws from the list itself.
 */
package com.veltarel.tianshuai.tianshuai.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.veltarel.tianshuai.tianshuai.widget.FooterView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * RecyclerView适配器的基类，该类包含一些通用方法和属性
 */
public abstract class BaseRecyclerViewAdapter<T> extends RecyclerView.Adapter{
    protected List<T> mList;
    /**
     * setFooterViewStatus ignores calls while this is null.
     */
    protected FooterView mFooterView;

    public FooterView getFooterView() {
        return mFooterView;
    }



    public BaseRecyclerViewAdapter() {
        mList = new ArrayList<>();
    }

    /**
     * 通过布局id获取View
     */
    public View getConvertView(Context context, int layoutId, ViewGroup parent) {
        // attachToRoot is false, so the RecyclerView adds the row itself later; parent still
        // supplies the layout params.
        return LayoutInflater.from(context).inflate(layoutId, parent, false);
    }

    /**
     * 更新列表数据，将原有数据清空
     */
    public void updateData(List<T> list) {
        // Clearing happens even when the new list is null or empty; a refresh is then sent so
        // the view drops the old rows.
        mList.clear();
        appendData(list);
        // appendData already announces a non-empty list, so this only covers the null or empty
        // case.
        if (list == null || list.isEmpty()) notifyDataSetChanged();
    }

    /**
     * 更新列表的单个数据
     */
    public void updateData(T t, int position) {
        mList.set(position, t);
        notifyItemChanged(position);
    }

    /**
     * 在列表末尾添加数据
     */
    public void appendData(List<T> list) {
        // Null or empty input changes nothing and sends no notification.
        if (list != null && !list.isEmpty()) {
            mList.addAll(list);
            notifyDataSetChanged();
        }
    }

    /**
     * 在列表末尾添加单个对象
     */
    public void appendData(T t) {
        mList.add(t);
        notifyDataSetChanged();
    }

    /**
     * 在列表末尾添加单个对象，并通知指定位置有数据插入
     */
    public void appendData(T t, int position) {
        mList.add(t);
        notifyItemInserted(position);
    }

    /**
     * 清空列表数据
     */
    public void clearData() {
        if (mList != null && !mList.isEmpty()) {
            mList.clear();
            notifyDataSetChanged();
        }
    }

    public void addData(int position, T data) {
        mList.add(position, data);
        notifyItemInserted(position);
    }

    public void addData(T data) {
        mList.add(data);
        // The new item always sits at the last index, e.g. with size 4 after adding, position 3 is
        // reported.
        notifyItemInserted(mList.size() - 1);
    }

    public void removeData(int position) {
        // An empty list is skipped, but on a non-empty list a bad position still throws
        // IndexOutOfBoundsException.
        if (!mList.isEmpty()) {
            mList.remove(position);

            // 列表为空时通知全部内容改变，否则只通知该项被移除
            if (mList.isEmpty())
                notifyDataSetChanged();
            else
                notifyItemRemoved(position);
        }
    }

    public List<T> getList() {
        // This is the backing list itself, so edits made through it send no notification.
        return mList;
    }

    /**
     * 获取列表的长度
     */
    @Override
    public int getItemCount() {
        // Reports 0 if a subclass has set mList to null.
        return mList != null ? mList.size() : 0;
    }

    public void swapMoved(int fromPosition, int toPosition) {
        // Adjacent swaps move one item while keeping the rest in order. For example, moving from 1
        // to 3 swaps (1,2) and then (2,3), so the item lands at 3 and the items from 2 and 3 shift
        // to 1 and 2. A position not below the size makes the call do nothing.
        if (!mList.isEmpty() && mList.size() > Math.max(fromPosition, toPosition)) {
            if (fromPosition < toPosition) {
                for (int i = fromPosition; i < toPosition; i++) {
                    Collections.swap(mList, i, i + 1);
                }
            } else if (fromPosition > toPosition) {
                for (int i = fromPosition; i > toPosition; i--) {
                    Collections.swap(mList, i, i - 1);
                }
            }
            notifyItemMoved(fromPosition, toPosition);
        }
    }

    public boolean isFooter(int position) {
        // True for the index just past the last item, e.g. position 5 when there are five items.
        return mList.size() == position;
    }

    public void setFooterViewStatus(int status) {
        if (mFooterView != null) mFooterView.setStatus(status);
    }

    /**
     * footer View
     */
    public static class FooterViewHolder extends RecyclerView.ViewHolder {

        public FooterViewHolder(View itemView) {
            super(itemView);
        }

    }

}
