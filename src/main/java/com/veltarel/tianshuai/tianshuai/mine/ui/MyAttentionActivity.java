/*
 * Shows one user's follow list or fan list, chosen by the int extra pageType (0 follows, 1 fans),
 * with the user id taken from the extra uid. init binds the views and then sets up the toolbar,
 * the pull-to-refresh layout, the list and its click listener, and creates the presenter last. On
 * each onResume and each pull-down, when pageType is 0 or 1, the activity asks the presenter for
 * the matching list. The reply comes back through onRequestSuccess or onRequestFailed, which stop
 * a running spinner and then either replace the rows or show a toast. Tapping a row opens
 * NewPersonalIndexActivity with a uid from that row: toUid on the follow list, fromUid on the fan
 * list.
 */
package com.veltarel.tianshuai.tianshuai.mine.ui;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.veltarel.tianshuai.tianshuai.R;
import com.veltarel.tianshuai.tianshuai.adapter.MyAttentionAdapter;
import com.veltarel.tianshuai.tianshuai.base.BaseActivity;
import com.veltarel.tianshuai.tianshuai.entity.FollowResultBean;
import com.veltarel.tianshuai.tianshuai.entity.MyAttentionBean;
import com.veltarel.tianshuai.tianshuai.mine.presenter.MyAttentionPresenter;
import com.veltarel.tianshuai.tianshuai.mine.view.MyAttentionViewImpl;
import com.veltarel.tianshuai.tianshuai.util.LogUtils;
import com.veltarel.tianshuai.tianshuai.widget.MyRefreshHeader;
import com.veltarel.tianshuai.tianshuai.widget.RecycleViewDivider;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的关注列表界面 MyAttentionActivity
 */
// pageType 区分是 我的关注页面 还是 我的粉丝页面         0是关注列表  1是粉丝列表
public class MyAttentionActivity extends BaseActivity implements MyAttentionViewImpl{

    private static final String TAG = "MyAttentionActivity";

    @BindView(R.id.rv_my_attention)
    RecyclerView attentionList;

    @BindView(R.id.toolbar_navigation)
    ImageView mToolbarNavigation;

    @BindView(R.id.toolbar_title)
    TextView mTitle;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.srl_my_refresh_layout)
    SmartRefreshLayout mRefreshLayout;

    @BindView(R.id.txt_empty_warning)
    TextView mEmptyWarning;   //空数据提示View

    private Unbinder mUnbinder;

    private MyAttentionAdapter mAdapter;

    /**
     * Backing list passed to the adapter in initRecyclerView. The callbacks change this same
     * object in place and then notify the adapter, so replacing it with a new list would leave the
     * adapter showing the old one.
     */
    private List<MyAttentionBean.DataBean.ConcernBean> mAttentionList;

    private Context mContext;

    /**
     * Read once in init with a default of 0, so a missing extra gives the follow list. Any value
     * other than 0 or 1 leaves the title unset, and onResume and refresh then load nothing.
     */
    private int pageType;
    private String mUid;

    private MyAttentionPresenter mPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_attention;
    }

    @Override
    protected void init() {
        Intent intent = getIntent();
        pageType = intent.getIntExtra("pageType",0);
        mUid = intent.getStringExtra("uid");

        mContext = this;

        // Binding has to run before the init steps below, because each of them calls methods on
        // the bound view fields.
        mUnbinder = ButterKnife.bind(this);

        initToolbar();  //初始化toolbar
        initRefreshLayout();
        initRecyclerView();
        initListener();
        // The presenter is created last. The refresh listener and onResume read mPresenter only
        // when they run, not while they are being set up.
        initPresenter();
    }

    private void initToolbar(){
        mToolbarNavigation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Both the custom navigation image and the toolbar's own navigation button close the
        // screen.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        switch (pageType){
            case 0:
                mTitle.setText("我的关注");
                break;
            case 1:
                mTitle.setText("我的粉丝");
                break;
        }
    }

    private void initRefreshLayout() {
        mRefreshLayout.setRefreshHeader(new MyRefreshHeader(mContext));
        // Only pull-down refresh is offered. There is no paging, because each reply replaces the
        // whole list in onRequestSuccess.
        mRefreshLayout.setEnableLoadmore(false);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                switch (pageType){
                    case 0:
                        mPresenter.getMyAttentionResult(mUid);
                        break;
                    case 1:
                        mPresenter.getMyFansResult(mUid);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    private void initRecyclerView() {

        mAttentionList = new ArrayList<>();

        mAdapter = new MyAttentionAdapter(mContext,mAttentionList);

        attentionList.setAdapter(mAdapter);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);

        // Nested scrolling is turned off so the list does not pass its scrolling to a
        // nested-scrolling parent.
        attentionList.setNestedScrollingEnabled(false);

        attentionList.setLayoutManager(linearLayoutManager);

        attentionList.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.HORIZONTAL, 1,
                ContextCompat.getColor(mContext, R.color.divider_gray_light)));
    }

    private void initListener() {
        mAdapter.setListener(new MyAttentionAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(int position,String fromUid, String toUid) {
                switch (pageType){
                    case 0:
                        Intent followedIntent = new Intent(mContext, NewPersonalIndexActivity.class);
                        followedIntent.putExtra("uid",toUid);
                        LogUtils.i(toUid+"/"+fromUid,"uid");
                        mContext.startActivity(followedIntent);
                        break;
                    case 1:
                        Intent fansIntent = new Intent(mContext, NewPersonalIndexActivity.class);
                        fansIntent.putExtra("uid",fromUid);
                        LogUtils.i(toUid+"/"+fromUid,"uid");
                        mContext.startActivity(fansIntent);
                        break;
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Loading here rather than in init means the list is fetched again each time the screen
        // comes back to the front, for example after returning from a profile page opened from a
        // row.
        switch (pageType){
            case 0:
                mPresenter.getMyAttentionResult(mUid);
                break;
            case 1:
                mPresenter.getMyFansResult(mUid);
                break;
        }
    }

    private void initPresenter() {
        mPresenter = new MyAttentionPresenter(this);
    }


    //===================================== 接口回调 =================================================

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void onRequestSuccess(MyAttentionBean bean) {
        // The reply may come from onResume rather than from a pull-down, so the spinner is
        // finished only when one is running.
        if (mRefreshLayout.isRefreshing()){
            mRefreshLayout.finishRefresh();
        }
        List<MyAttentionBean.DataBean.ConcernBean> concern = bean.getData().getConcern();
        if (concern!=null&&concern.size()>0){
            mEmptyWarning.setVisibility(View.GONE);
            // Clearing before adding replaces the rows instead of appending to them, so the
            // repeated loads from onResume never duplicate entries.
            mAttentionList.clear();
            mAttentionList.addAll(concern);
            mAdapter.notifyDataSetChanged();
            LogUtils.i("onRequestSuccess: "+bean.getData().toString(),TAG);
        }else {
            // A null or empty list removes any rows left from an earlier load and shows the empty
            // hint instead.
            mAttentionList.clear();
            mAdapter.notifyDataSetChanged();
            mEmptyWarning.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFollowSuccess(FollowResultBean bean, int position, MyAttentionBean.DataBean.ConcernBean concernBean) {

    }

    @Override
    public void onFollowError(Throwable throwable) {

    }

    @Override
    public void onRequestFailed(Throwable throwable) {
        // A failed load keeps the rows already shown. It only stops the spinner, logs the error
        // and shows a network-error toast.
        if (mRefreshLayout.isRefreshing()){
            mRefreshLayout.finishRefresh();
        }
        LogUtils.e(throwable.toString(),TAG);
        Toast.makeText(mContext,"网络异常",Toast.LENGTH_SHORT).show();
    }



    @Override
    protected void onDestroy() {
        // Unbinding sets the bound view fields to null, and a second unbind would throw, so this
        // runs once per bind.
        mUnbinder.unbind();
        super.onDestroy();
    }
}
