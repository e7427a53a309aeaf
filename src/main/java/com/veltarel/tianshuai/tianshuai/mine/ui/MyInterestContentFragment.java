/*
 * Shows one tab's paged list of the user's videos, filtered by the status number passed in the
 * arguments, with pull-down refresh, load-more and delete. The fields page, isRefresh and
 * isLoadFinished are shared between the listeners and the presenter callbacks. A refresh sets page
 * to 1 and isRefresh to true, so the next non-empty result replaces the rows. A load-more requests
 * the current page, and its result is appended. Every success moves page forward. A failed request
 * is retried with the same arguments up to five times before the user sees an error. A delete is
 * confirmed in a dialog, and its row position waits in mDelPosition until onDeleteSuccess removes
 * the row.
 */
package com.veltarel.tianshuai.tianshuai.mine.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;

import com.veltarel.tianshuai.tianshuai.R;
import com.veltarel.tianshuai.tianshuai.adapter.MyInterestContentAdapter;
import com.veltarel.tianshuai.tianshuai.base.BaseFragment;
import com.veltarel.tianshuai.tianshuai.entity.CodeBean;
import com.veltarel.tianshuai.tianshuai.entity.MyInterestVideoBean;
import com.veltarel.tianshuai.tianshuai.entity.UserInfoBean;
import com.veltarel.tianshuai.tianshuai.interest.InterestVideoDetailActivity;
import com.veltarel.tianshuai.tianshuai.mine.presenter.MyInterestContentPresenter;
import com.veltarel.tianshuai.tianshuai.mine.view.MyInterestContentViewImpl;
import com.veltarel.tianshuai.tianshuai.util.DensityUtils;
import com.veltarel.tianshuai.tianshuai.util.LogUtils;
import com.veltarel.tianshuai.tianshuai.widget.CustomDialog;
import com.veltarel.tianshuai.tianshuai.widget.MyRefreshHeader;
import com.veltarel.tianshuai.tianshuai.widget.RecycleViewDivider;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * 我的兴趣 内容
 */
public class MyInterestContentFragment extends BaseFragment implements MyInterestContentViewImpl {

    @BindView(R.id.rv_interest)
    RecyclerView mRvInterest;
    @BindView(R.id.interest_header)
    MyRefreshHeader mInterestHeader;
    @BindView(R.id.interest_footer)
    ClassicsFooter mInterestFooter;
    @BindView(R.id.srl_my_refresh_layout)
    SmartRefreshLayout mSrlMyRefreshLayout;
    @BindView(R.id.rl_empty_warning)
    RelativeLayout mRlEmptyWarning;

    /**
     * Comes from the "type" argument and is 0 when there are no arguments. Every request sends it,
     * so each tab asks only for its own review state.
     */
    private int status;

    private MyInterestContentAdapter mAdapter;
    private MyInterestContentPresenter mPresenter;
    /**
     * Sent to the presenter as text. It is parsed to 15 in the success handler to tell a full page
     * from a short one.
     */
    private final String PAGE_SIZE = "15";
    private int page = 1;
    /**
     * Stays true from a pull-down until a non-empty page arrives, and it selects updateData over
     * appendData for that page.
     */
    private boolean isRefresh;
    /**
     * Set only when an empty page arrives. After that, load-more sends no request until a refresh
     * clears the flag.
     */
    private boolean isLoadFinished;
    /**
     * Counts consecutive failed requests. It is reset after a success and after giving up.
     */
    private int retryConnect;

    private int mDelPosition;

    /**
     * The type is passed through the arguments bundle so that it is still there when the system
     * re-creates the fragment.
     */
    public static MyInterestContentFragment newInstance(int type){
        MyInterestContentFragment fragment = new MyInterestContentFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_interest_content;
    }

    @Override
    protected void init(View mRootView) {
        Bundle args = getArguments();
        if(args != null){
            status = args.getInt("type");
        }
        initRecyclerView();
        initRefreshLayout();
        initListener();
        initPresenter();
    }

    private void initRefreshLayout() {
        mSrlMyRefreshLayout.setRefreshHeader(new MyRefreshHeader(mContext));
        mSrlMyRefreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        mSrlMyRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                isRefresh = true;
                isLoadFinished = false;
                // Turns load-more back on in case an earlier short or empty page marked it as
                // finished.
                mSrlMyRefreshLayout.setLoadmoreFinished(false);
                mSrlMyRefreshLayout.setEnableLoadmore(true);
                // A refresh sets page back to 1 before sending its request.
                page = 1;
                mPresenter.getMyVideoContent(UserInfoBean.getUid(mContext),PAGE_SIZE,page,status);
            }
        });
        mSrlMyRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Once the list is known to be complete, a load-more gesture just closes the
                // footer and sends no request.
                if(!isLoadFinished) {
                    mPresenter.getMyVideoContent(UserInfoBean.getUid(mContext),PAGE_SIZE,page,status);
                }else{
                    mSrlMyRefreshLayout.setLoadmoreFinished(true);
                    mSrlMyRefreshLayout.finishLoadmore();
                }
            }
        });
    }

    /**
     * 初始化RecyclerView
     */
    private void initRecyclerView(){
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false);
        mRvInterest.setNestedScrollingEnabled(false);
        mRvInterest.setLayoutManager(linearLayoutManager);
        mRvInterest.addItemDecoration(new RecycleViewDivider(mContext, 0, DensityUtils.dp2px(mContext,1), ContextCompat.getColor(mContext, R.color.divider_gray_light)));
        mAdapter = new MyInterestContentAdapter(mContext);
        mRvInterest.setAdapter(mAdapter);
    }

    private void initListener(){
        mAdapter.setListener(new MyInterestContentAdapter.OnDeleteClickListener() {
            @Override
            public void onDeleteClick(final String id, final int position) {
                CustomDialog dialog = new CustomDialog(mContext, R.style.dialog, "确定删除这个视频吗？", new CustomDialog.OnCloseListener() {
                    @Override
                    public void onClick(final Dialog dialog, boolean confirm) {
                        if (confirm) {
                            // Deletes by the video id for the current user, and keeps the row
                            // position for onDeleteSuccess.
                            mPresenter.getDeleteResult(UserInfoBean.getUid(mContext),id);
                            mDelPosition = position;
                            dialog.dismiss();
                        } else {
                            dialog.dismiss();
                        }
                    }
                }).setTitle("提示");
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();
            }
        });
        mAdapter.setOnItemClickListener(new MyInterestContentAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(String id, int position, String typeName) {
                Intent intent = new Intent(mContext,InterestVideoDetailActivity.class);
                // The detail screen receives the video id as "vid" and its type name as
                // "typeName".
                intent.putExtra("vid",id);
                intent.putExtra("typeName",typeName);
                startActivity(intent);
            }
        });
    }

    private void initPresenter(){
        mPresenter = new MyInterestContentPresenter(this);
        // The first load asks for page 1 with isRefresh false, so its rows are appended to the
        // still-empty adapter.
        mPresenter.getMyVideoContent(UserInfoBean.getUid(mContext),PAGE_SIZE,page,status);
    }

    @Override
    public void getMyInterestContentSuccess(MyInterestVideoBean bean) {
        retryConnect = 0;
        List<MyInterestVideoBean.DataBean.VideoBean> video = bean.getData().getVideo();
        int size = video.size();
        // Example: 15 rows make a full page, so load-more stays open. 7 rows are added and
        // load-more is closed. 0 rows add nothing and also mark the list finished.
        if(size == 0){
            //关闭加载更多
            isLoadFinished = true;
            mSrlMyRefreshLayout.setLoadmoreFinished(true);
        }else if(size == Integer.valueOf(PAGE_SIZE)){
            if(isRefresh){
                mAdapter.updateData(video);
                isRefresh = false;
            }else {
                mAdapter.appendData(video);
            }
        }else{
            if(isRefresh){
                mAdapter.updateData(video);
                isRefresh = false;
            }else {
                mAdapter.appendData(video);
            }
            // A short page means there is nothing more to fetch, so the footer shows that loading
            // is finished.
            mSrlMyRefreshLayout.setLoadmoreFinished(true);
        }
        // The page number moves on after every successful load; a refresh sets it back to 1 first.
        // For example, after the first page and two load-mores, page is 4.
        page ++;
        // Closes whichever indicator started this request. The first load from initPresenter
        // started neither.
        if(mSrlMyRefreshLayout.isLoading()){
            mSrlMyRefreshLayout.finishLoadmore();
        }
        if(mSrlMyRefreshLayout.isRefreshing()){
            mSrlMyRefreshLayout.finishRefresh();
        }
    }

    @Override
    public void getMyInterestContentError(Throwable throwable) {
        // Example: the first five failures in a row each trigger a retry, and the sixth gives up,
        // so one page gets at most six requests.
        if(retryConnect < 5){
            retryConnect++;
            // A retry does not finish the refresh or load-more indicator; after the last failure
            // the indicator is finished.
            mPresenter.getMyVideoContent(UserInfoBean.getUid(mContext),PAGE_SIZE,page,status);
        }else {
            // Resetting the counter gives the next refresh or load-more a fresh set of five
            // retries.
            retryConnect = 0;
            if(mSrlMyRefreshLayout.isLoading()){
                mSrlMyRefreshLayout.finishLoadmore();
            }
            if(mSrlMyRefreshLayout.isRefreshing()){
                mSrlMyRefreshLayout.finishRefresh();
            }
            Toast.makeText(mContext, "请求失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDeleteSuccess(CodeBean bean) {
       // Removes the row at the position saved when the user confirmed the delete dialog.
       mAdapter.removeData(mDelPosition);
    }

    @Override
    public void onDeleteError(Throwable throwable) {
        // A failed delete is only logged, and the row stays in the list with no message to the
        // user.
        LogUtils.e(throwable.getMessage(),"error");
    }
}
