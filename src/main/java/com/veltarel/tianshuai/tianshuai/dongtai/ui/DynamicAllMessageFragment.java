/*
 * Shows the user's dynamic messages as a paged list in a RecyclerView inside a SmartRefreshLayout.
 * init reads the uid, sets up the list, the refresh header and footer and the listeners, and then
 * loads the first page. loadData asks DataManager for mListRows items starting at mFirstRow, on an
 * io thread, and handles the answer on the main thread: it advances mFirstRow, sets isLoadFinish,
 * and either replaces or appends the adapter data. Pull-to-refresh resets the offset to 0 and
 * clears the reply and praise marks in the host DynamicMessageActivity. Load-more keeps asking for
 * the next page until isLoadFinish is set. Tapping an item or its reply opens a detail screen
 * chosen by the table type and by whether the message has comment content; tapping the avatar
 * opens that user's profile.
 */
package com.veltarel.tianshuai.tianshuai.dongtai.ui;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.veltarel.tianshuai.tianshuai.R;
import com.veltarel.tianshuai.tianshuai.adapter.DynamicAllMessageAdapter;
import com.veltarel.tianshuai.tianshuai.base.BaseFragment;
import com.veltarel.tianshuai.tianshuai.dongtai.DynamicRelayDetailActivity;
import com.veltarel.tianshuai.tianshuai.dongtai.view.DynamicDetailActivity;
import com.veltarel.tianshuai.tianshuai.entity.DynamicAllMessageBean;
import com.veltarel.tianshuai.tianshuai.entity.UserInfoBean;
import com.veltarel.tianshuai.tianshuai.mine.ui.NewPersonalIndexActivity;
import com.veltarel.tianshuai.tianshuai.network.DataManager;
import com.veltarel.tianshuai.tianshuai.util.DensityUtils;
import com.veltarel.tianshuai.tianshuai.util.LogUtils;
import com.veltarel.tianshuai.tianshuai.widget.MyRefreshHeader;
import com.veltarel.tianshuai.tianshuai.widget.RecycleViewDivider;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class DynamicAllMessageFragment extends BaseFragment {

    @BindView(R.id.refresh_header)
    MyRefreshHeader mRefreshHeader;
    @BindView(R.id.rcv_dynamic_all_message)
    RecyclerView mRcvDynamicAllMessage;
    @BindView(R.id.refresh_footer)
    ClassicsFooter mRefreshFooter;
    @BindView(R.id.smart_refreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;

    private String mUid;
    /**
     * Offset of the next page to request; it grows by the size of each page received and is set
     * back to 0 on refresh.
     */
    private int mFirstRow = 0;
    /**
     * Page size; a page shorter than this is taken to be the last one.
     */
    private int mListRows = 10;
    /**
     * Set once a short or empty page arrives; while true, load-more shows a toast instead of
     * making a request.
     */
    private boolean isLoadFinish;
    private DynamicAllMessageAdapter mAdapter;
    /**
     * Reassigned on every loadData call; onDestroy disposes whichever observer it holds at that
     * point.
     */
    private DisposableObserver<DynamicAllMessageBean> mObserver;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dynamic_all_message;
    }

    @Override
    protected void init(View view) {
        // The uid is read once here and reused for every page request, while onRefresh reads it
        // again for the mark-clearing calls.
        mUid = UserInfoBean.getUid(mContext);
        initRecyclerView();
        initRefreshLayout();
        initListener();
        // Loads the first page: offset 0 and 10 rows.
        loadData(mUid, mFirstRow, mListRows);
    }

    private void initRecyclerView() {
        mAdapter = new DynamicAllMessageAdapter(mContext);
        mRcvDynamicAllMessage.setAdapter(mAdapter);
        LinearLayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        mRcvDynamicAllMessage.setLayoutManager(manager);

        //设置灰色的间隔
        RecycleViewDivider divider = new RecycleViewDivider(mContext, LinearLayoutManager.HORIZONTAL, DensityUtils.dp2px(mContext, 5), ContextCompat.getColor(mContext, R.color.common_gray_background));
        mRcvDynamicAllMessage.addItemDecoration(divider);
    }

    private void initListener() {
        mAdapter.setListener(new DynamicAllMessageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(DynamicAllMessageBean.DataBean.NumberBean bean, int position) {
                boolean isReply = false;//是否是回复消息
                if (!TextUtils.isEmpty(bean.getCommentContent())) {
                    isReply = true;
                }
                if (TextUtils.isEmpty(bean.getContent())) {//到动态详情页,对方动态已被删除
                    mToast.showToast(mContext, "此动态不存在！");
                } else {//正常状态,动态存在
                    Intent intent = new Intent();
                    switch (bean.getTableType()) {
                        case "0":
                            intent.setClass(mContext, DynamicDetailActivity.class);
                            break;
                        case "1":
                            intent.setClass(mContext, isReply ? DynamicRelayDetailActivity.class
                                    : DynamicDetailActivity.class);
                            break;
                        case "2":
                            intent.setClass(mContext, !isReply ? DynamicRelayDetailActivity.class
                                    : DynamicDetailActivity.class);
                            break;
                        case "3":
                            intent.setClass(mContext, DynamicRelayDetailActivity.class);
                            break;
                    }
                    intent.putExtra("dynamic_id", bean.getToId());
                    startActivity(intent);
                }
            }

            @Override
            public void onReplyClick(DynamicAllMessageBean.DataBean.NumberBean bean, int position) {
                boolean isReply = false;//是否是回复消息
                if (!TextUtils.isEmpty(bean.getCommentContent())) {
                    isReply = true;
                }
                if (TextUtils.isEmpty(bean.getContent())) {//到动态详情页,对方动态已被删除
                    mToast.showToast(mContext, "此动态不存在！");
                } else {//正常状态,动态存在
                    Intent intent = new Intent();
                    switch (bean.getTableType()) {
                        case "0":
                            intent.setClass(mContext, DynamicDetailActivity.class);
                            break;
                        case "1":
                            intent.setClass(mContext, isReply ? DynamicRelayDetailActivity.class
                                    : DynamicDetailActivity.class);
                            break;
                        case "2":
                            intent.setClass(mContext, !isReply ? DynamicRelayDetailActivity.class
                                    : DynamicDetailActivity.class);
                            break;
                        case "3":
                            intent.setClass(mContext, DynamicRelayDetailActivity.class);
                            break;
                    }
                    intent.putExtra("dynamic_id", bean.getToId());
                    startActivity(intent);
                }
            }

            @Override
            public void onAvatarClick(DynamicAllMessageBean.DataBean.NumberBean bean, int position) {
                // Opens the profile of the message's sender, passing its uid under the key "uid".
                Intent intent = new Intent(mContext, NewPersonalIndexActivity.class);
                intent.putExtra("uid", bean.getUid());
                startActivity(intent);
            }
        });

        mSmartRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The next request starts at mFirstRow, which the last successful page has already
                // advanced.
                if (!isLoadFinish) {
                    loadData(mUid, mFirstRow, mListRows);
                } else {
                mToast.showToast(mContext, "已加载全部内容");
                    // Marking load-more as finished stops the footer from offering more, and
                    // finishLoadmore(true) ends the current indicator.
                    mSmartRefreshLayout.setLoadmoreFinished(true);
                    mSmartRefreshLayout.finishLoadmore(true);
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The cast needs the host to be a DynamicMessageActivity; the null check skips the
                // mark clearing when the fragment is not attached.
                if(getActivity()!=null){
                    ((DynamicMessageActivity)getActivity()).consumeReplyMarks(UserInfoBean.getUid(mContext));//置 0
                    ((DynamicMessageActivity)getActivity()).consumePraiseMarks(UserInfoBean.getUid(mContext));//置 0
                }
                // Resetting isLoadFinish, the footer's finished flag and the offset lets load-more
                // work again after the first page is fetched anew.
                isLoadFinish = false;
                mSmartRefreshLayout.setLoadmoreFinished(false);
                mFirstRow = 0;
                loadData(mUid, mFirstRow, mListRows);
            }
        });
    }

    private void initRefreshLayout() {
        mSmartRefreshLayout.setRefreshHeader(new MyRefreshHeader(mContext));
        mSmartRefreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
    }

    private void loadData(final String uid, final int firstRow, final int listRows) {
        mObserver = new DisposableObserver<DynamicAllMessageBean>() {
            @Override
            public void onNext(DynamicAllMessageBean dynamicAllMessageBean) {
                // Responses with any other code are ignored, apart from finishing the refresh or
                // load indicator.
                if (dynamicAllMessageBean.getCode() == 200) {//成功
                    List<DynamicAllMessageBean.DataBean.NumberBean> beanList = dynamicAllMessageBean.getData().getNumber();
                    int size = beanList.size();
                    // Any refresh or load indicator still running is stopped before the page is
                    // applied.
                    if (mSmartRefreshLayout.isRefreshing() || mSmartRefreshLayout.isLoading()) {
                        mSmartRefreshLayout.finishRefresh();
                        mSmartRefreshLayout.finishLoadmore();
                    }
                    // An empty page sets isLoadFinish but leaves mFirstRow and the adapter
                    // untouched.
                    if (size == 0) {//没有更多了
                        isLoadFinish = true;
                    } else if (size < mListRows) {//已经加载全部消息
                        isLoadFinish = true;
                        mFirstRow += size;//设置下一次加载的起点
                        // While refreshing, the page replaces the adapter's contents; otherwise it
                        // is appended after the items already shown.
                        if (mSmartRefreshLayout.isRefreshing()) {
                            mAdapter.updateData(beanList);
                        } else {
                            mAdapter.appendData(beanList);
                        }
                    } else if (size == mListRows) {//可能还有更多
                        isLoadFinish = false;
                        mFirstRow += size;
                        if (mSmartRefreshLayout.isRefreshing()) {
                            mAdapter.updateData(beanList);
                        } else {
                            mAdapter.appendData(beanList);
                        }
                    }
                } else {
                    mSmartRefreshLayout.finishRefresh();
                    mSmartRefreshLayout.finishLoadmore();
                }
            }

            @Override
            public void onError(Throwable e) {
                //获取失败，结束刷新和加载
                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.finishLoadmore();
                LogUtils.e("获取全部动态消息失败 " + e.getMessage(), "DynamicAllMsg");
            }

            @Override
            public void onComplete() {
                LogUtils.i("获取全部动态消息结束", "DynamicAllMsg");
            }
        };
        Observable<DynamicAllMessageBean> observable = DataManager.getDynamicAllMessage(uid, firstRow, listRows);
        // The network call runs on the io scheduler, and the observer's callbacks run on the
        // Android main thread, where they can touch the views.
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(mObserver);
    }

    @Override
    public void onDestroy() {
        // Disposing before super.onDestroy stops a pending response from reaching views that are
        // being torn down.
        if (mObserver != null) {
            mObserver.dispose();
        }
        super.onDestroy();
    }

}
