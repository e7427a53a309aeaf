/*
 * Shows comment notices for the uid kept by UserInfoBean as a paged list with pull-to-refresh and
 * load-more, and asks the server to clear the comment badge when opened. init reads the uid,
 * builds the list and listeners, then sends the first page request and the badge request. Each
 * page returns on the main thread to showCommentList, which appends it to noticeList (the list the
 * adapter draws) and updates the paging state in firstRow and isLoadFinish. Refresh empties the
 * list and restarts at row 0. Tapping an item opens the commenter's profile or the related
 * dynamic's detail screen.
 */
package com.veltarel.tianshuai.tianshuai.message.ui;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.veltarel.tianshuai.tianshuai.R;
import com.veltarel.tianshuai.tianshuai.adapter.CommentNotice_RVAdapter;
import com.veltarel.tianshuai.tianshuai.base.BaseActivity;
import com.veltarel.tianshuai.tianshuai.dongtai.DynamicRelayDetailActivity;
import com.veltarel.tianshuai.tianshuai.dongtai.view.DynamicDetailActivity;
import com.veltarel.tianshuai.tianshuai.entity.ConsumeMarksBean;
import com.veltarel.tianshuai.tianshuai.entity.DynamicCommentNoticeBean;
import com.veltarel.tianshuai.tianshuai.entity.UserInfoBean;
import com.veltarel.tianshuai.tianshuai.mine.ui.NewPersonalIndexActivity;
import com.veltarel.tianshuai.tianshuai.network.DataManager;
import com.veltarel.tianshuai.tianshuai.rx.MsgEvent;
import com.veltarel.tianshuai.tianshuai.rx.RxBus;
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
 * 评论提醒 页面
 */

public class CommentNoticeActivity extends BaseActivity {
    @BindView(R.id.rcv_comment)
    RecyclerView mRecyclerView;
    @BindView(R.id.iv_toolbar_back)
    ImageView ivToolbarBack;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.refresh_header)
    MyRefreshHeader mRefreshHeader;
    @BindView(R.id.refresh_footer)
    ClassicsFooter mRefreshFooter;

    /**
     * Built over noticeList; after each change to that list a notify call is made so the adapter
     * redraws.
     */
    private CommentNotice_RVAdapter mAdapter;
    /**
     * Set when a page returns fewer than listRows items; load-more then shows a toast instead of
     * sending a request.
     */
    private boolean isLoadFinish;
    /**
     * Offset of the next page, advanced by each page's size; for example, pages of 10 and 4 leave
     * it at 14.
     */
    private int firstRow = 0;
    /**
     * Page size sent with every request, and the threshold for deciding that the last page has
     * been reached.
     */
    private int listRows = 10;

    private List<DynamicCommentNoticeBean.DataBean.NumberBean> numberBeanList;
    /**
     * Every notice loaded so far, in request order; the click handlers index it by adapter
     * position.
     */
    private List<DynamicCommentNoticeBean.DataBean.NumberBean> noticeList;
    private String uid;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_comment_notice;
    }

    @Override
    protected void init() {
        // uid is read first because the listeners and both requests use it.
        uid = UserInfoBean.getUid(mContext);
        initRecyclerView();
        initListener();

        // This first request needs noticeList and mAdapter from initRecyclerView, because its
        // callback appends to them; firstRow is 0 here.
        loadData(uid, firstRow, listRows);
        consumeMarks(uid);
    }

    /**
     * 绑定监听
     */
    private void initListener() {
        mRefreshLayout.setRefreshHeader(new MyRefreshHeader(mContext));
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        mRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Until a page comes back short or empty, this fetches the next page from
                // firstRow; after that, the footer is closed at once with a toast.
                if (!isLoadFinish) {
                    loadData(uid, firstRow, listRows);
                } else {
                    mToast.showToast(mContext,"已加载全部内容");
                    mRefreshLayout.finishLoadmore();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Clearing the list and resetting firstRow before loading keeps the new first page
                // from being appended after stale items.
                noticeList.clear();
                mAdapter.notifyDataSetChanged();
                firstRow = 0;
                loadData(uid, firstRow, listRows);
                // The header is finished right away rather than when data arrives; showCommentList
                // or onError later finishes the layout itself.
                mRefreshHeader.onFinish(mRefreshLayout, true);
            }
        });

        ivToolbarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void initRecyclerView() {
        noticeList = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);
        mAdapter = new CommentNotice_RVAdapter(mContext, noticeList);
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemViewClickListener(new CommentNotice_RVAdapter.OnItemViewClickListener() {
            @Override
            public void onHeaderClick(View view, int position) {
                // Opens the profile for the notice's uid, passed under the extra key uid.
                Intent intent = new Intent(mContext, NewPersonalIndexActivity.class);
                intent.putExtra("uid",noticeList.get(position).getUid());
                startActivity(intent);
            }

            @Override
            public void onReplyClick(View view, int position) {

                // A notice with null content is treated as a deleted dynamic and only gets a
                // toast.
                if (noticeList.get(position).getContent() == null) {
                    mToast.showToast(mContext,"此动态不存在！");
                } else {
                    Intent intent = new Intent();
                    // Table types 0 and 2 open the plain dynamic detail and types 1 and 3 open the
                    // relay detail; in each case the notice's toId is passed as dynamic_id.
                    switch (noticeList.get(position).getTableType()) {
                        case "0":
                            intent.setClass(mContext, DynamicDetailActivity.class);
                            break;
                        case "1":
                            intent.setClass(mContext, DynamicRelayDetailActivity.class);
                            break;
                        case "2":
                            intent.setClass(mContext, DynamicDetailActivity.class);
                            break;
                        case "3":
                            intent.setClass(mContext, DynamicRelayDetailActivity.class);
                            break;
                    }
                    intent.putExtra("dynamic_id", noticeList.get(position).getToId());
                    startActivity(intent);

                }
            }

            @Override
            public void onContentClick(View view, int position) {
                // Same routing as a reply tap; only the toast text differs.
                if (noticeList.get(position).getContent() == null) {
                    mToast.showToast(mContext,"此动态不存在");
                } else {
                    Intent intent = new Intent();
                    switch (noticeList.get(position).getTableType()) {
                        case "0":
                            intent.setClass(mContext, DynamicDetailActivity.class);
                            break;
                        case "1":
                            intent.setClass(mContext, DynamicRelayDetailActivity.class);
                            break;
                        case "2":
                            intent.setClass(mContext, DynamicDetailActivity.class);
                            break;
                        case "3":
                            intent.setClass(mContext, DynamicRelayDetailActivity.class);
                            break;
                    }
                    intent.putExtra("dynamic_id", noticeList.get(position).getToId());
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Updates paging from the page size. With listRows at 10, a page of 10 adds 10 to firstRow and
     * keeps loading open, a page of 4 adds 4 and ends loading, and an empty page ends loading and
     * leaves firstRow unchanged.
     */
    private void showCommentList(List<DynamicCommentNoticeBean.DataBean.NumberBean> numberBeanList) {
        int size = numberBeanList.size();
        if (size == 0) {
            isLoadFinish = true;
        } else if (size < listRows) {
            isLoadFinish = true;
            firstRow += size;
        } else {
            isLoadFinish = false;
            firstRow += size;
        }
        // Items are appended, so a refresh relies on onRefresh having cleared the list first.
        noticeList.addAll(numberBeanList);
        mAdapter.notifyDataSetChanged();

        // The binding's unbind sets the layout to null, so a response that arrives after that
        // skips stopping the animations.
        if (mRefreshLayout != null) {
            if (mRefreshLayout.isRefreshing() || mRefreshLayout.isLoading()) {
                // Both are finished because this same path serves pull-to-refresh and load-more.
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadmore();
            }
        }
    }

    /**
     * 请求接口
     *
     * @param uid
     * @param firstR
     * @param listRows
     */
    private void loadData(String uid, int firstR, int listRows) {
        // The progress dialog opened here is closed in onNext or onError, whichever arrives.
        showProgress();
        DisposableObserver<DynamicCommentNoticeBean> observer = new DisposableObserver<DynamicCommentNoticeBean>() {
            @Override
            public void onNext(@NonNull DynamicCommentNoticeBean dynamicCommentNoticeBean) {
                hideProgress();
                numberBeanList = dynamicCommentNoticeBean.getData().getNumber();
                showCommentList(numberBeanList);
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // On failure, firstRow and the list keep the values they had before this request,
                // so a retry asks for the same page.
                hideProgress();
                mToast.showToast(mContext,"数据获取错误，请稍后重试");
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadmore();
                }
            }

            @Override
            public void onComplete() {

            }
        };
        // The request runs on the io scheduler and results are delivered on the main thread, where
        // the adapter and views may be touched.
        DataManager.getDynamicCommentNoticeResult(uid, firstR, listRows).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }


    /**
     * 清除评论角标
     */
    private void consumeMarks(String uid) {
        DisposableObserver<ConsumeMarksBean> observer = new DisposableObserver<ConsumeMarksBean>() {
            @Override
            public void onNext(@NonNull ConsumeMarksBean consumeMarksBean) {
                // Only a successful response posts the clearing event on RxBus; a failure is
                // ignored, so no event is sent.
                RxBus.getInstanceBus().post(new MsgEvent<>("清除评论"));
            }

            @Override
            public void onError(@NonNull Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        };
        DataManager.getConsumeCommentMarksResult(uid).subscribeOn(Schedulers.io())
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
