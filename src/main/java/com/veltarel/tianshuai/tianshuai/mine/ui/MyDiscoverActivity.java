/*
 * Shows the signed-in user's own discovery posts in a pull-to-refresh list, lets the user delete a
 * post after confirming, and opens a post's detail screen on tap. init binds the views, reads the
 * user id once, and sets up the refresh layout, list and listeners. It creates the presenter and
 * requests the first load only at the end, because the listeners call mPresenter. The presenter
 * reports back through the MyDiscoverViewImpl callbacks: showProgress and hideProgress around a
 * request, onRequestSuccess or onRequestFailed for the list, and onDelSuccess for a deletion.
 * mDelPosition carries the row index from the confirm dialog to onDelSuccess, so it holds only one
 * pending deletion at a time.
 */
package com.veltarel.tianshuai.tianshuai.mine.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.veltarel.tianshuai.tianshuai.R;
import com.veltarel.tianshuai.tianshuai.adapter.MyDiscoverAdapter;
import com.veltarel.tianshuai.tianshuai.base.BaseActivity;
import com.veltarel.tianshuai.tianshuai.entity.CodeBean;
import com.veltarel.tianshuai.tianshuai.entity.MyDiscoveryBean;
import com.veltarel.tianshuai.tianshuai.entity.UserInfoBean;
import com.veltarel.tianshuai.tianshuai.freshnews.DiscoveryDetailActivity;
import com.veltarel.tianshuai.tianshuai.mine.presenter.MyDiscoverPresenter;
import com.veltarel.tianshuai.tianshuai.mine.view.MyDiscoverViewImpl;
import com.veltarel.tianshuai.tianshuai.util.DensityUtils;
import com.veltarel.tianshuai.tianshuai.widget.CustomDialog;
import com.veltarel.tianshuai.tianshuai.widget.CustomProgressDialog;
import com.veltarel.tianshuai.tianshuai.widget.MyRefreshHeader;
import com.veltarel.tianshuai.tianshuai.widget.RecycleViewDivider;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的发现
 *
 */

public class MyDiscoverActivity extends BaseActivity implements MyDiscoverViewImpl{

    private static final String TAG = "MyDiscoverActivity";
    @BindView(R.id.toolbar_navigation)
    ImageView mToolbarNavigation;
    @BindView(R.id.dynamic_header)
    MyRefreshHeader mDynamicHeader;
    @BindView(R.id.txt_empty_warning)
    TextView mTxtEmptyWarning;
    @BindView(R.id.rv_my_discover)
    RecyclerView mRvMyDiscover;
    @BindView(R.id.srl_my_refresh_layout)
    SmartRefreshLayout mSrlMyRefreshLayout;

    /**
     * The activity itself, set in init and used for dialogs, toasts, the adapter and the user id
     * lookup.
     */
    private Context mContext;
    private MyDiscoverPresenter mPresenter;
    private MyDiscoverAdapter mAdapter;
    private List<MyDiscoveryBean> mDiscovers;
    /**
     * Read once in init, so every list request, whether the first load or a pull-down refresh,
     * sends this same id.
     */
    private String mUid;

    //删除条目位置
    private int mDelPosition;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_discover;
    }

    @Override
    protected void init() {
        // Binding must come before the other init steps, because they all use the @BindView
        // fields, which are null until bound.
        ButterKnife.bind(this);
        mContext = this;
        mUid = UserInfoBean.getUid(mContext);
        initToolbar();
        initRefreshLayout();
        initRecyclerView();
        initListener();
        initPresenter();
    }

    private void initToolbar() {
        mToolbarNavigation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initRefreshLayout(){
        // The header is built in code here, in addition to the mDynamicHeader view bound from the
        // layout.
        mSrlMyRefreshLayout.setRefreshHeader(new MyRefreshHeader(mContext));
        //关闭载入更多
        mSrlMyRefreshLayout.setEnableLoadmore(false);
        //设置下拉刷新监听
        mSrlMyRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
            }
        });
    }

    /**
     * 初始化RecyclerView
     */
    private void initRecyclerView() {
        mDiscovers = new ArrayList<>();
        mAdapter = new MyDiscoverAdapter(mContext);
        mRvMyDiscover.setAdapter(mAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        // With nested scrolling off, the list does not send nested-scroll events to its parent
        // while it scrolls.
        mRvMyDiscover.setNestedScrollingEnabled(false);
        mRvMyDiscover.setLayoutManager(linearLayoutManager);
        // Adds a divider between rows that is 0.5 dp high, converted to pixels for this screen, in
        // the common gray background colour.
        mRvMyDiscover.addItemDecoration(new RecycleViewDivider(mContext, 0, DensityUtils.dp2px(mContext,0.5f), ContextCompat.getColor(mContext, R.color.common_gray_background)));
    }

    private void initListener(){
        // Pull-down reloads the whole list for the uid cached in init; mPresenter is set by then,
        // since initPresenter runs last in init and before the user can pull.
        mSrlMyRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mPresenter.getMyDiscoveries(mUid);
            }
        });

        mAdapter.setOnDelClickListener(new MyDiscoverAdapter.OnDelClick() {
            @Override
            public void onDelClickListener(final MyDiscoveryBean.DataBean.NumberBean bean, final int position) {
                // Confirming stores the row position for onDelSuccess and asks the presenter to
                // delete by the post's id. Cancelling only closes the dialog, and the list stays
                // unchanged.
                CustomDialog dialog = new CustomDialog(mContext, R.style.dialog, "确定要删除吗？", new CustomDialog.OnCloseListener() {
                    @Override
                    public void onClick(final Dialog dialog, boolean confirm) {
                        if (confirm) {
                            mDelPosition = position;
                            mPresenter.getDelDiscoveryResult(bean.getId());
                            dialog.dismiss();
                        } else {
                            dialog.dismiss();
                        }
                    }
                }).setTitle("提示");
                // Tapping outside the dialog closes it without deleting anything.
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();
            }

            @Override
            public void onItemClickListener(MyDiscoveryBean.DataBean.NumberBean bean, int position) {
                // The detail screen receives the post id under the "fresh_id" extra.
                Intent intent = new Intent(mContext,DiscoveryDetailActivity.class);
                intent.putExtra("fresh_id",bean.getId());
                startActivity(intent);
            }
        });
    }

    /**
     * 加载数据的方法，并且设置到RV上
     */
    private void initPresenter(){
        // The presenter is given this activity as its view, and the first load starts right away
        // with no refresh indicator running.
        mPresenter = new MyDiscoverPresenter(this);
        mPresenter.getMyDiscoveries(mUid);
    }

    @Override
    public void showProgress() {
        // During a pull-down refresh the header already shows progress, so the modal loading
        // dialog appears only for loads the user did not start by pulling.
        if(!mSrlMyRefreshLayout.isRefreshing()){
            CustomProgressDialog.showLoading(mContext, "正在努力加载，请稍后...", true);
        }
    }

    @Override
    public void hideProgress() {
        CustomProgressDialog.stopLoading();
    }

    @Override
    public void onRequestSuccess(MyDiscoveryBean bean) {
        List<MyDiscoveryBean.DataBean.NumberBean> discoveries = bean.getData().getNumber();
        // A non-empty list replaces the adapter's rows through updateData and hides the empty
        // notice. A null or empty list shows the notice instead.
        if(discoveries != null && discoveries.size() > 0){
            mTxtEmptyWarning.setVisibility(View.GONE);
            mAdapter.updateData(discoveries);
        }else{
            mTxtEmptyWarning.setVisibility(View.VISIBLE);
        }

        // The refresh is finished only if one is running, because the first load from
        // initPresenter has no refresh in progress.
        if(mSrlMyRefreshLayout.isRefreshing()){
            mSrlMyRefreshLayout.finishRefresh();
        }

    }

    @Override
    public void onRequestFailed(Throwable throwable) {
        // On failure the user sees a toast, and the list and empty notice keep their current
        // state.
        Toast.makeText(mContext,"请求失败",Toast.LENGTH_SHORT).show();
        if(mSrlMyRefreshLayout.isRefreshing()){
            mSrlMyRefreshLayout.finishRefresh();
        }
    }

    @Override
    public void onDelSuccess(CodeBean bean) {
        int code = bean.getCode();
        // Only code 200 counts as deleted. Any other code leaves the list as it is and shows no
        // message.
        if(code == 200){
            // Removes the row whose index was saved when the user confirmed, then reads the
            // adapter's list back to decide whether the empty notice must be shown.
            mAdapter.removeData(mDelPosition);
            List<MyDiscoveryBean.DataBean.NumberBean> list = mAdapter.getList();
            if(list.size() == 0){
                mTxtEmptyWarning.setVisibility(View.VISIBLE);
            }
        }
    }
}
