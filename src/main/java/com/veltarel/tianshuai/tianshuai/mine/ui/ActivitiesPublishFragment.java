/*
 * Shows a paged list of activities for the uid and type passed in its arguments, fetching pages
 * through ActivitiesPublishPresenter and rendering them with ActivitiesPublishAdapter. Requests go
 * out from onCreateView, lazyLoad, pull-to-refresh and the scroll view's bottom callback, and all
 * of them use the running offset mLastItemIndex with PAGE_SIZE. The presenter answers through
 * onRequestSuccess or onRequestFailed, which append data, advance the offset, set the adapter's
 * footer status and stop the refresh spinner. isLoadFinished and the footer status together block
 * repeated or pointless page requests until a pull-to-refresh resets them.
 */
package com.veltarel.tianshuai.tianshuai.mine.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.veltarel.tianshuai.tianshuai.R;
import com.veltarel.tianshuai.tianshuai.adapter.ActivitiesPublishAdapter;
import com.veltarel.tianshuai.tianshuai.entity.ActivitiesPublishBean;
import com.veltarel.tianshuai.tianshuai.fragment.BaseLazyLoadFragment;
import com.veltarel.tianshuai.tianshuai.mine.presenter.ActivitiesPublishPresenter;
import com.veltarel.tianshuai.tianshuai.mine.view.ActivitiesPublishViewImpl;
import com.veltarel.tianshuai.tianshuai.util.ToastUtils;
import com.veltarel.tianshuai.tianshuai.widget.FooterView;
import com.veltarel.tianshuai.tianshuai.widget.TranslucentScrollView;

import java.util.List;

/**
 * 包 名:com.veltarel.tianshuai.tianshuai.mine.ui
 * 文件名:ActivitiesPublishFragment
 * 描述:活动发布页
 */
public class ActivitiesPublishFragment extends BaseLazyLoadFragment implements ActivitiesPublishViewImpl{

    /**
     * Page size sent with every request, and also the threshold in onRequestSuccess: a page with
     * fewer items than this is treated as the last one.
     */
    public static final int PAGE_SIZE = 10;
    @BindView(R.id.rv_activities_list)
    RecyclerView mRvActivitiesList;
    @BindView(R.id.srl_my_refresh_layout)
    SwipeRefreshLayout mSrlMyRefreshLayout;
    @BindView(R.id.txt_empty_warning)
    TextView mTxtEmptyWarning;
    @BindView(R.id.tsv_scroll_view)
    TranslucentScrollView mScrollView;

    private Context mContext;
    private View mContentView;
    private ActivitiesPublishAdapter mAdapter;

    private String mUid;
    private String mType;
    private ActivitiesPublishPresenter mPresenter;
    /**
     * Holds only the most recently received page, not the whole list; the adapter keeps the
     * accumulated items.
     */
    private List<ActivitiesPublishBean.DataBean.ActiveBean> mActiveList;
    // 页面加载进度item角标
    private int mLastItemIndex = 0;
    /**
     * Becomes true once a page comes back shorter than PAGE_SIZE, and only refreshData sets it
     * back to false.
     */
    private boolean isLoadFinished;

    /**
     * The values go into the arguments Bundle rather than fields, so the framework can restore
     * them when it recreates the fragment.
     */
    public static ActivitiesPublishFragment newInstance(String uid, String type) {
        ActivitiesPublishFragment fragment = new ActivitiesPublishFragment();
        Bundle bundle = new Bundle();
        bundle.putString("uid", uid);
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is cached, so binding, setup and the first request run once per
        // fragment instance even if onCreateView is called again.
        if (mContentView == null) {
            mContentView = inflater.inflate(R.layout.fragment_activities_publish, container, false);
            mUnbinder = ButterKnife.bind(this, mContentView);
            mContext = getActivity();
            mToast = new ToastUtils(mContext);
            Bundle arguments = getArguments();
            if (arguments != null) {
                mUid = arguments.getString("uid");
                mType = arguments.getString("type");
            }
            // Marks the views as ready, which is one of the conditions lazyLoad checks before it
            // requests anything.
            isPrepared = true;
            initRecyclerView();
            initListener();
            mPresenter = new ActivitiesPublishPresenter(this);
            // 第一次请求结果
            mPresenter.getActivitiesResult(mUid, mType, mLastItemIndex, PAGE_SIZE);
        }
        return mContentView;
    }

    private void initRecyclerView() {
        mAdapter = new ActivitiesPublishAdapter(mContext, mType);
        mRvActivitiesList.setAdapter(mAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        // With nested scrolling off, paging is driven by the scroll view's bottom callback set in
        // initListener, not by the list's own scrolling.
        mRvActivitiesList.setNestedScrollingEnabled(false);
        mRvActivitiesList.setLayoutManager(linearLayoutManager);
        mAdapter.setOnItemClickListener(new ActivitiesPublishAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
            }
        });
    }

    private void initListener() {
        // 设置下拉刷新的监听
        mSrlMyRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }
        });
        // 设置上拉加载更多的监听
        mScrollView.setOnScrollChangedListener(new TranslucentScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(ScrollView who, int l, int t, int oldl, int oldt, Boolean isBottom) {
                // The callback can fire many times while the view sits at the bottom;
                // loadMoreData's guards turn the extra calls into no-ops.
                if (isBottom) {
                    loadMoreData();
                }
            }
        });
    }

    /**
     * 下拉刷新数据
     */
    private void refreshData() {
        // Resetting the flag and the offset before clearing the adapter means the next success
        // appends onto an empty list starting again from offset 0.
        isLoadFinished = false;
        mLastItemIndex = 0;
        mAdapter.setFooterViewStatus(1);
        mAdapter.clearData();
        mAdapter.notifyDataSetChanged();
        mPresenter.getActivitiesResult(mUid, mType, mLastItemIndex, PAGE_SIZE);
    }

    /**
     * 上拉加载更多数据
     */
    private void loadMoreData() {
        // A request is sent only while more pages may exist and no page request is pending; status
        // 2 is set right after the call and cleared by a success or failure callback.
        if (!isLoadFinished && (mAdapter.getFooterView().getStatus() != 2)) {
            mPresenter.getActivitiesResult(mUid, mType, mLastItemIndex, ActivitiesPublishFragment.PAGE_SIZE);
            // 设置底部加载中的状态
            mAdapter.setFooterViewStatus(2);
        }
    }

    /**
     * 懒加载
     */
    @Override
    protected void lazyLoad() {
        // Runs only after onCreateView has prepared the views, only while visible, and only until
        // the first success sets isLoadedOnce.
        if (!isPrepared || !isVisible || isLoadedOnce) {
            return;
        }
        mPresenter.getActivitiesResult(mUid, mType, mLastItemIndex, PAGE_SIZE);
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void onRequestSuccess(ActivitiesPublishBean bean) {
        mActiveList = bean.getData().getActive();
        int activityCount = mActiveList.size();
        // Example with PAGE_SIZE 10: 0 items marks the end without appending, 3 items are appended
        // and also mark the end, and 10 items are appended with footer status 1 so scrolling can
        // load more.
        if (activityCount == 0) {
            isLoadFinished = true;
            mAdapter.setFooterStatus(4);
            mAdapter.setFooterViewStatus(4);
        } else if (activityCount > 0 && activityCount < PAGE_SIZE) {
            isLoadFinished = true;
            mAdapter.appendData(mActiveList);
            mAdapter.setFooterStatus(4);
            mAdapter.setFooterViewStatus(4);
        } else {
            mAdapter.appendData(mActiveList);
            mAdapter.setFooterStatus(1);
            mAdapter.setFooterViewStatus(1);
        }
        mAdapter.notifyDataSetChanged();

        // 显示隐藏空数据提醒
        if (mTxtEmptyWarning != null) {
            // Visibility is decided from the adapter's total count, not this page's size, so an
            // empty later page still hides the warning while earlier items exist.
            int courseComplexCount = mAdapter.getItemCount();
            if (courseComplexCount > 0) {
                mTxtEmptyWarning.setVisibility(View.GONE);
            } else {
                // 数据为空就显示提示界面
                mTxtEmptyWarning.setVisibility(View.VISIBLE);
            }
        }
        // Advances the offset by the items received; for example two pages of 10 and 3 move it
        // from 0 to 10 to 13.
        mLastItemIndex += activityCount;
        // Stops lazyLoad from issuing a further request once any page has arrived.
        isLoadedOnce = true;
        if (mSrlMyRefreshLayout != null && mSrlMyRefreshLayout.isRefreshing()) {
            mSrlMyRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onRequestFailed(Throwable throwable) {
        Toast.makeText(mContext, "网络异常", Toast.LENGTH_SHORT).show();
        if (mSrlMyRefreshLayout != null && mSrlMyRefreshLayout.isRefreshing()) {
            mSrlMyRefreshLayout.setRefreshing(false);
        }
        // Moving the footer from status 2 to 0 lets loadMoreData retry; the offset was not
        // advanced, so the retry asks for the same page.
        FooterView footerView = mAdapter.getFooterView();
        if (footerView != null && footerView.getStatus() == 2) {
            footerView.setStatus(0);
        }
    }
}
