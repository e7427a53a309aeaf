/*
 * Adds no behaviour to RecyclerView. Only the attribute constructor exists, so it is created from
 * XML layouts.
 */
package com.veltarel.tianshuai.tianshuai.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * 个人主页各标签页的列表。它放在外层 ScrollView 里、关闭了嵌套滚动，
 * 加载更多由外层页面在滚到底部时触发，底部状态由适配器的 FooterView 显示
 */
public class LoadMoreRecyclerView extends RecyclerView {

    public LoadMoreRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
