/*
 * Shows the signed-in user's comment and reply notices as a paged, pull-to-refresh list. init
 * reads the uid, builds the list and adapter, registers the refresh and load-more listener, then
 * fetches the first page and calls consumeMarks, whose success posts an RxBus event. Paging state
 * (firstRow, listRows, isLoadFinish) is shared by the listener, loadData and showCommentList:
 * loadData reads it and showCommentList advances it. Each request runs on the io scheduler and
 * delivers its result on the main thread, so the list and views are only touched there.
 */
package com.veltarel.tianshuai.tianshuai.dongtai.ui;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.veltarel.tianshuai.tianshuai.R;
import com.veltarel.tianshuai.tianshuai.adapter.CommentNotice_RVAdapter;
import com.veltarel.tianshuai.tianshuai.base.BaseFragment;
import com.veltarel.tianshuai.tianshuai.dongtai.DynamicRelayDetailActivity;
import com.veltarel.tianshuai.tianshuai.dongtai.view.DynamicDetailActivity;
import com.veltarel.tianshuai.tianshuai.entity.ConsumeMarksBean;
import com.veltarel.tianshuai.tianshuai.entity.DynamicCommentNoticeBean;
import com.veltarel.tianshuai.tianshuai.entity.UserInfoBean;
import com.veltarel.tianshuai.tianshuai.mine.ui.NewPersonalIndexActivity;
import com.veltarel.tianshuai.tianshuai.network.DataManager;
import com.veltarel.tianshuai.tianshuai.rx.MsgEvent;
import com.veltarel.tianshuai.tianshuai.rx.RxBus;
import com.veltarel.tianshuai.tianshuai.util.DensityUtils;
import com.veltarel.tianshuai.tianshuai.util.LogUtils;
import com.veltarel.tianshuai.tianshuai.widget.CustomProgressDialog;
import com.veltarel.tianshuai.tianshuai.widget.MyRefreshHeader;
import com.veltarel.tianshuai.tianshuai.widget.RecycleViewDivider;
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

public class DynamicReplyMessageFragment extends BaseFragment {

    @BindView(R.id.rcv_dynamic_reply_message)
    RecyclerView mRcvDynamicReplyMessage;

    /**
     * Adapter built over mNoticeList. The list is mutated in place and then notifyDataSetChanged
     * is called, so it must stay the same instance.
     */
    private CommentNotice_RVAdapter          mAdapter;
    private ArrayList<DynamicCommentNoticeBean.DataBean.NumberBean> mNoticeList;

    private String mUid;
    /**
     * Offset of the next page to request. It starts at 0, grows by each page's size in
     * showCommentList and goes back to 0 on refresh.
     */
    private int firstRow = 0;
    /**
     * Page size. A page smaller than this marks the end of the data.
     */
    private int listRows = 15;
    private boolean isLoadFinish;//是否加载完毕
    /**
     * Set by the first successful response and never cleared. showProgress uses it so the blocking
     * dialog appears only until one load has succeeded.
     */
    private boolean isLoaded;

    @BindView(R.id.refresh_header)
    MyRefreshHeader    mRefreshHeader;
    @BindView(R.id.refresh_footer)
    ClassicsFooter     mRefreshFooter;
    @BindView(R.id.smart_refreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;

    private List<DynamicCommentNoticeBean.DataBean.NumberBean> numberBeanList;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dynamic_reply;
    }

    @Override
    protected void init(View rootView) {
        // mUid must be set before the two requests below, since both send it.
        mUid = UserInfoBean.getUid(mContext);

        // The list and adapter must exist before loadData, because its result is appended to
        // mNoticeList and redrawn through mAdapter.
        initRecyclerView();
        initListener();
        loadData(mUid, firstRow, listRows);
        consumeMarks(mUid);

    }

    private void initListener() {
        //设置刷新头
        mSmartRefreshLayout.setRefreshHeader(new MyRefreshHeader(mContext));
        //设置加载
        mSmartRefreshLayout.setRefreshFooter(new ClassicsFooter(mContext));

        mSmartRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Once a short or empty page has set isLoadFinish, load-more sends no request. It
                // shows a toast and stops the footer instead.
                if (!isLoadFinish){
                    loadData(mUid,firstRow,listRows);
                }else{
                    mToast.showToast(mContext,"已加载全部内容");
                    mSmartRefreshLayout.setLoadmoreFinished(true);
                    mSmartRefreshLayout.finishLoadmore(true);
                }

            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh resets every paging field so the next request starts again at offset 0
                // with load-more enabled.
                isLoadFinish = false;
                mSmartRefreshLayout.setLoadmoreFinished(false);
                mNoticeList.clear();
                firstRow = 0;
                loadData(mUid,firstRow,listRows);
            }
        });
    }

    private void initRecyclerView() {
        mNoticeList = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        mRcvDynamicReplyMessage.setLayoutManager(manager);
        // Adds a 5dp divider in the common gray background colour between items.
        mRcvDynamicReplyMessage.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.HORIZONTAL,
                DensityUtils.dp2px(mContext, 5), ContextCompat.getColor(mContext, R.color.common_gray_background)));
        mAdapter = new CommentNotice_RVAdapter(mContext, mNoticeList);
        mRcvDynamicReplyMessage.setAdapter(mAdapter);

        mAdapter.setOnItemViewClickListener(new CommentNotice_RVAdapter.OnItemViewClickListener() {
            @Override
            public void onHeaderClick(View view, int position) {
                Intent intent = new Intent(mContext, NewPersonalIndexActivity.class);
                // Opens the profile of the user at that row, passed as the "uid" extra.
                intent.putExtra("uid",mNoticeList.get(position).getUid());
                startActivity(intent);
            }

            @Override
            public void onReplyClick(View view, int position) {
                // A null content is treated as a deleted dynamic. Only a toast is shown and no
                // screen is opened.
                if (mNoticeList.get(position).getContent()==null){
                    mToast.showToast(mContext,"此动态不存在！");

                }else {
                    Intent intent = new Intent();
                    // Table types "0" and "2" open DynamicDetailActivity, and "1" and "3" open
                    // DynamicRelayDetailActivity. The target id is always sent as "dynamic_id".
                    switch (mNoticeList.get(position).getTableType()) {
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
                    intent.putExtra("dynamic_id", mNoticeList.get(position).getToId());
                    startActivity(intent);
                }
            }

            @Override
            public void onContentClick(View view, int position) {
                // Handles taps on the content area with the same null check and table-type routing
                // as onReplyClick.
                if (mNoticeList.get(position).getContent()==null){
                    mToast.showToast(mContext,"此动态不存在");

                }else{
                    Intent intent = new Intent();
                    switch (mNoticeList.get(position).getTableType()) {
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
                    intent.putExtra("dynamic_id", mNoticeList.get(position).getToId());
                    startActivity(intent);
                }
            }
        });
    }
    private void showCommentList(List<DynamicCommentNoticeBean.DataBean.NumberBean> numberBeanList){
        // The null check covers a response that arrives after the binding has cleared the view
        // fields.
        if (mSmartRefreshLayout!=null){
            // Stops whichever spinner started this load, either pull-to-refresh or load-more.
            if (mSmartRefreshLayout.isRefreshing() ||mSmartRefreshLayout.isLoading() ) {
                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.finishLoadmore();
            }
        }

        int size = numberBeanList.size();
        // An empty page ends paging and disables the footer. firstRow stays where it was.
        if (size == 0) {
            //此时没有数据
            isLoadFinish = true;
            mRefreshFooter.setEnabled(false);
        }else {
            // Example with listRows 15: a first page of 15 sets firstRow to 15 and keeps paging
            // on. A second page of 7 sets firstRow to 22 and isLoadFinish to true.
            if (size<listRows){
                isLoadFinish = true;
                firstRow = firstRow+size;
            }else{
                isLoadFinish = false;
                firstRow = firstRow+size;
            }
        }


        // Appends rather than replaces, so pages build up until onRefresh clears the list.
        mNoticeList.addAll(numberBeanList);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * The firstRow and listRows parameters hide the fields of the same names. The request uses the
     * values passed in, while showCommentList updates the fields.
     */
    private void loadData(String uid, final int firstRow, final int listRows) {
        showProgress();
        DisposableObserver<DynamicCommentNoticeBean> observer = new DisposableObserver<DynamicCommentNoticeBean>() {
            @Override
            public void onNext(@NonNull DynamicCommentNoticeBean dynamicCommentNoticeBean) {
                // isLoaded is set only here, so a failed first load still shows the dialog on the
                // next attempt.
                isLoaded = true;
                hideProgress();
                numberBeanList = dynamicCommentNoticeBean.getData().getNumber();
                showCommentList(numberBeanList);
            }

            @Override
            public void onError(@NonNull Throwable e) {
                hideProgress();
                // On failure the spinners are stopped, but the paging fields and the list stay
                // unchanged, so the same page can be requested again.
                if (mSmartRefreshLayout != null) {
                    mSmartRefreshLayout.finishRefresh();
                    mSmartRefreshLayout.finishLoadmore();
                }
                LogUtils.e("获取评论数据失败 " + e.toString(), "DynamicReplyMsg");
            }

            @Override
            public void onComplete() {
                LogUtils.i("获取评论数据完成","DynamicReplyMsg");
            }
        };
        DataManager.getDynamicCommentNoticeResult(uid,firstRow,listRows)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Sends one request for the uid. On success it posts a MsgEvent carrying the string "清除评论" to
     * the RxBus instance, and any subscriber on that bus can react. Errors are ignored.
     */
    private void consumeMarks(String uid) {
        DisposableObserver<ConsumeMarksBean> observer = new DisposableObserver<ConsumeMarksBean>() {
            @Override
            public void onNext(@NonNull ConsumeMarksBean consumeMarksBean) {
                RxBus.getInstanceBus().post(new MsgEvent<String>("清除评论"));
            }

            @Override
            public void onError(@NonNull Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        };
        DataManager.getConsumeCommentMarksResult(uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }


    /**
     * Only the first load blocks the screen with the dialog. Later loads rely on the refresh
     * header or footer.
     */
    private void showProgress() {
        if (!isLoaded){
            CustomProgressDialog.showLoading(mContext, "请稍后，正在努力加载...", true);
        }
    }

    /**
     * Always stops the dialog, even if showProgress did not open one for this load.
     */
    private void hideProgress() {
        CustomProgressDialog.stopLoading();
    }
}
