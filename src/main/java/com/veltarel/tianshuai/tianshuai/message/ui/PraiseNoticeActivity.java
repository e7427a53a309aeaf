/*
 * Shows the user's like notices in a pull-to-refresh list that is fetched page by page, and opens
 * either the liker's profile or the liked post from each row. init reads the uid, loads the first
 * page and separately tells the server to consume the marks, ignoring the result. loadData fetches
 * each page on the io scheduler and passes it to showNoticeList on the main thread. showNoticeList
 * appends the page to mNoticeList, which the adapter shares, and advances the firstRow offset and
 * the isLoadFinish flag that onLoadmore checks. A refresh empties that shared list and restarts
 * from offset zero.
 */
package com.veltarel.tianshuai.tianshuai.message.ui;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.veltarel.tianshuai.tianshuai.R;
import com.veltarel.tianshuai.tianshuai.adapter.PraiseNotice_RVAdapter;
import com.veltarel.tianshuai.tianshuai.base.BaseActivity;
import com.veltarel.tianshuai.tianshuai.dongtai.DynamicRelayDetailActivity;
import com.veltarel.tianshuai.tianshuai.dongtai.view.DynamicDetailActivity;
import com.veltarel.tianshuai.tianshuai.entity.ConsumeMarksBean;
import com.veltarel.tianshuai.tianshuai.entity.DynamicPraiseNoticeBean;
import com.veltarel.tianshuai.tianshuai.entity.UserInfoBean;
import com.veltarel.tianshuai.tianshuai.mine.ui.NewPersonalIndexActivity;
import com.veltarel.tianshuai.tianshuai.network.DataManager;
import com.veltarel.tianshuai.tianshuai.widget.CustomProgressDialog;
import com.veltarel.tianshuai.tianshuai.widget.MyRefreshHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息 - 点赞
 */

public class PraiseNoticeActivity extends BaseActivity {

    @BindView(R.id.iv_toolbar_back)
    ImageView ivToolbarBack;
    @BindView(R.id.rcv_praise)
    RecyclerView mRecyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.refresh_header)
    MyRefreshHeader mRefreshHeader;
    @BindView(R.id.refresh_footer)
    ClassicsFooter mRefreshFooter;

    private PraiseNotice_RVAdapter mAdapter;

    private String uid;
    /**
     * firstRow is the offset of the next page and grows by each page's size. listRows is the fixed
     * page size, and a page shorter than it marks the end.
     */
    private int firstRow = 0;
    private int listRows = 10;
    /**
     * showNoticeList sets this once a page comes back shorter than listRows; while it is true,
     * load-more only shows a toast.
     */
    private boolean isLoadFinish;
    /**
     * mNoticeList is the same instance given to the adapter in initRecyclerView, so it is changed
     * in place and never reassigned. numberBeanList holds only the most recent page.
     */
    private List<DynamicPraiseNoticeBean.DataBean.NumberBean> mNoticeList;
    private List<DynamicPraiseNoticeBean.DataBean.NumberBean> numberBeanList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_praise_notice;
    }

    @Override
    protected void init() {
        uid = UserInfoBean.getUid(mContext);
        ivToolbarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initRecyclerView();
        initListener();
        // The first request uses firstRow 0 and listRows 10 from the field initialisers.
        loadData(uid, firstRow, listRows);
        consumeMarks(uid);
    }

    private void initListener() {
        mRefreshLayout.setRefreshHeader(new MyRefreshHeader(mContext));
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        mRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // While more pages may exist, the next page starts at the current firstRow, and
                // showNoticeList ends the load-more animation when the page arrives.
                if (!isLoadFinish) {
                    loadData(uid, firstRow, listRows);
                }else {
                    mToast.showToast(mContext, "已加载全部内容");
                    mRefreshLayout.finishLoadmore();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // 刷新页面
                mNoticeList.clear();
                // The list is cleared and the adapter notified before the request, so old rows
                // disappear at once. isLoadFinish keeps its old value until the first page returns
                // and showNoticeList sets it again.
                mAdapter.notifyDataSetChanged();
                firstRow = 0;
                loadData(uid, firstRow, listRows);
                mRefreshHeader.onFinish(mRefreshLayout, true);
            }
        });
    }

    private void initRecyclerView() {
        mNoticeList = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new PraiseNotice_RVAdapter(mContext, mNoticeList);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemViewClickListener(new PraiseNotice_RVAdapter.OnItemViewClickListener() {
            @Override
            public void onHeaderClick(View v, int position, DynamicPraiseNoticeBean.DataBean.NumberBean numberBean) {
                // 查看个人主页
                Intent intent = new Intent(mContext, NewPersonalIndexActivity.class);
                intent.putExtra("uid",numberBean.getUid());
                startActivity(intent);
            }

            @Override
            public void onReplyClick(View v, int position, DynamicPraiseNoticeBean.DataBean.NumberBean numberBean) {
                // A null content is treated as a post that no longer exists and only raises a
                // toast.
                if (numberBean.getContent() == null) {
                    mToast.showToast(mContext, "此动态不存在！");
                }else {
                    Intent intent = new Intent();
                    // Table types "0" and "1" open DynamicDetailActivity, and "2" and "3" open
                    // DynamicRelayDetailActivity; any other value sets no class on the intent. The
                    // post id from getToId is passed as dynamic_id.
                    switch (numberBean.getTable_type()) {
                        case "0":
                            intent.setClass(mContext, DynamicDetailActivity.class);
                            break;
                        case "1":
                            intent.setClass(mContext, DynamicDetailActivity.class);
                            break;
                        case "2":
                            intent.setClass(mContext, DynamicRelayDetailActivity.class);
                            break;
                        case "3":
                            intent.setClass(mContext,DynamicRelayDetailActivity.class);
                            break;
                    }
                    intent.putExtra("dynamic_id", numberBean.getToId()); // 对应 动态id
                    startActivity(intent);
                }
            }

            @Override
            public void onContentClick(View v, int position, DynamicPraiseNoticeBean.DataBean.NumberBean numberBean) {

                // Uses the same check and routing as onReplyClick, so tapping the content or the
                // reply area opens the same screen.
                if (numberBean.getContent() == null) {
                    mToast.showToast(mContext, "此动态不存在！");
                }else {
                    Intent intent = new Intent();
                    switch (numberBean.getTable_type()) {
                        case "0":
                            intent.setClass(mContext, DynamicDetailActivity.class);
                            break;
                        case "1":
                            intent.setClass(mContext, DynamicDetailActivity.class);
                            break;
                        case "2":
                            intent.setClass(mContext, DynamicRelayDetailActivity.class);
                            break;
                        case "3":
                            intent.setClass(mContext, DynamicRelayDetailActivity.class);
                            break;
                    }
                    intent.putExtra("dynamic_id", numberBean.getToId()); // 对应 动态id
                    startActivity(intent);
                }

            }
        });
    }

    private void showNoticeList(List<DynamicPraiseNoticeBean.DataBean.NumberBean> numberBeanList) {
        int size = numberBeanList.size();
        // Example with listRows 10: a full page of 10 moves firstRow from 0 to 10 and leaves
        // loading open. A following page of 4 moves it to 14 and sets isLoadFinish. An empty page
        // sets isLoadFinish and leaves firstRow unchanged.
        if (size == 0){
            isLoadFinish = true;
        } else if (size < listRows) {
            isLoadFinish = true;
            firstRow = firstRow + size;
        }else {
            isLoadFinish = false;
            firstRow = firstRow + size;
        }
        mNoticeList.addAll(numberBeanList);
        mAdapter.notifyDataSetChanged();

        if (mRefreshLayout != null) {
            // When a refresh or a load-more is running, both finish calls are made regardless of
            // which gesture started it.
            if (mRefreshLayout.isRefreshing() || mRefreshLayout.isLoading()) {
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadmore();
            }
        }
    }

    /**
     * The parameters shadow the fields with the same names, so callers pass the current field
     * values. Offsets advance only in showNoticeList, not here.
     */
    private void loadData(String uid, int firstRow, int listRows) {
        showProgress();
        DisposableObserver<DynamicPraiseNoticeBean> observer = new DisposableObserver<DynamicPraiseNoticeBean>() {
            @Override
            public void onNext(@NonNull DynamicPraiseNoticeBean dynamicPraiseNoticeBean) {
                hideProgress();
                numberBeanList = dynamicPraiseNoticeBean.getData().getNumber();
                showNoticeList(numberBeanList);
            }

            @Override
            public void onError(@NonNull Throwable e) {
                hideProgress();
                mToast.showToast(mContext, "数据获取错误，请稍后重试");
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadmore();
                }
            }

            @Override
            public void onComplete() {

            }
        };
        // The request runs on the io scheduler and the results are delivered on the main thread,
        // where the observer updates the views and the list.
        DataManager.getDynamicPraiseNoticeResult(uid, firstRow, listRows)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    private void consumeMarks(String uid) {
        // Every callback is empty, so neither success nor failure of this request changes the
        // screen.
        DisposableObserver<ConsumeMarksBean> observer = new DisposableObserver<ConsumeMarksBean>() {
            @Override
            public void onNext(@NonNull ConsumeMarksBean consumeMarksBean) {

            }

            @Override
            public void onError(@NonNull Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        };
        DataManager.getConsumeThingMarksResult(uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    private void showProgress() {
        CustomProgressDialog.showLoading(mContext, "请稍后，正在努力加载...", true);
    }

    private void hideProgress() {
        CustomProgressDialog.stopLoading();
    }
}
