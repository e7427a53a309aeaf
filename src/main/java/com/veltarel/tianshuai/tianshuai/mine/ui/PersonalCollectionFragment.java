/*
 * Shows a user's collected activities in a list and opens the detail screen for a tapped row.
 * newInstance puts the uid in the arguments and stores the pull-to-refresh layout in a static
 * field that every instance shares. onCreateView inflates once, creates the presenter and adapter,
 * and lets lazyLoad ask the presenter for the list. The presenter answers through onRequestSuccess
 * or onRequestFailed, which fill the adapter or show the empty warning and stop the shared refresh
 * spinner. refreshData empties the list and requests it again even after a successful first load.
 */
package com.veltarel.tianshuai.tianshuai.mine.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.veltarel.tianshuai.tianshuai.R;
import com.veltarel.tianshuai.tianshuai.adapter.PersonalCollectionAdapter;
import com.veltarel.tianshuai.tianshuai.entity.CommonBean;
import com.veltarel.tianshuai.tianshuai.entity.HuoDongItemBean;
import com.veltarel.tianshuai.tianshuai.entity.MyCollectionBean;
import com.veltarel.tianshuai.tianshuai.fragment.BaseLazyLoadFragment;
import com.veltarel.tianshuai.tianshuai.huodong.HuoDongDetailActivity;
import com.veltarel.tianshuai.tianshuai.mine.presenter.MyCollectionPresenter;
import com.veltarel.tianshuai.tianshuai.mine.view.MyCollectionViewImpl;
import com.veltarel.tianshuai.tianshuai.widget.LoadMoreRecyclerView;
import com.veltarel.tianshuai.tianshuai.widget.RecycleViewDivider;

import java.util.List;

public class PersonalCollectionFragment extends BaseLazyLoadFragment implements MyCollectionViewImpl {
    private PersonalCollectionAdapter mAdapter;
    private Context mContext;
    private MyCollectionPresenter mPresenter;
    @BindView(R.id.rv_personal_collection)
    LoadMoreRecyclerView mRvPersonalCollection;
    @SuppressLint("StaticFieldLeak")
    private static SwipeRefreshLayout mRefreshLayout;

    private String mUid;
    private View mContentView;
    @BindView(R.id.txt_empty_warning)
    TextView mTxtEmptyWarning;
    /**
     * isPrepared turns true once views, presenter and adapter exist, and mHasLoadedOnce once a 200
     * response has filled the list; lazyLoad needs the first and refuses after the second.
     */
    private boolean isPrepared;
    private boolean mHasLoadedOnce;

    public static PersonalCollectionFragment newInstance(String uid,SwipeRefreshLayout refreshLayout) {
        mRefreshLayout = refreshLayout;
        Bundle args = new Bundle();
        args.putString("uid", uid);
        PersonalCollectionFragment fragment = new PersonalCollectionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is built only on the first call, and later calls reuse it, so the presenter,
        // adapter and click listener are set up once per fragment instance.
        if (mContentView == null) {
            mContentView = inflater.inflate(R.layout.fragment_personal_collection, container, false);
            mUnbinder = ButterKnife.bind(this, mContentView);
            mContext = getActivity();
            Bundle bundle = getArguments();
            if (bundle != null) {
                mUid = bundle.getString("uid");
            }
            // The presenter and adapter must exist before isPrepared is set and lazyLoad runs,
            // because the request needs mPresenter and its response handler writes into mAdapter.
            initPresenter();
            initRecyclerView();
            isPrepared = true;
            lazyLoad();
            initListener();

        }
        // A reused view may still be attached to the container from an earlier call, and ViewGroup
        // throws if a child that already has a parent is added again, so it is detached first.
        ViewGroup parent = (ViewGroup) mContentView.getParent();
        if (parent != null) {
            parent.removeView(mContentView);
        }
        return mContentView;
    }

    // 初始化Recycler View
    private void initRecyclerView() {
        mAdapter = new PersonalCollectionAdapter(mContext);
        mRvPersonalCollection.setAdapter(mAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        mRvPersonalCollection.setNestedScrollingEnabled(false);
        mRvPersonalCollection.setLayoutManager(linearLayoutManager);
        mRvPersonalCollection.addItemDecoration(new RecycleViewDivider(
                mContext, LinearLayoutManager.HORIZONTAL, 3,
                ContextCompat.getColor(mContext, R.color.recycler_view_divider_gray)));
    }


    // 初始化Presenter
    private void initPresenter() {
        mPresenter = new MyCollectionPresenter(this);
    }

    // 懒加载
    @Override
    protected void lazyLoad() {
        // Returns if the base class calls this before onCreateView has prepared everything, or
        // after a successful load; a failure or a non-200 code leaves mHasLoadedOnce false, so a
        // later call sends the request again.
        if (!isPrepared || mHasLoadedOnce) {
            return;
        }

        mPresenter.getCollectionResult(mUid);
    }

    private void initListener() {
        mAdapter.setListener(new PersonalCollectionAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(int position, MyCollectionBean.DataBean.NumberBean bean) {
                // Copies the tapped row into the activity type that the detail screen reads; count
                // and much have no source in the row and start at "0".
                HuoDongItemBean.DataBean.ActiveBean activeBean = new HuoDongItemBean.DataBean.ActiveBean();
                activeBean.setId(bean.getId());
                activeBean.setUid(bean.getUid());
                activeBean.setActionTime(bean.getActionTime());
                activeBean.setExitTime(bean.getExitTime());
                activeBean.setStrech(bean.getStrech());
                activeBean.setCover(bean.getCover());
                activeBean.setSponsor(bean.getSponsor());
                activeBean.setPhoto(bean.getPhoto());
                activeBean.setLessons(bean.getLessons());
                activeBean.setLocation(bean.getLocation());
                activeBean.setCount("0");
                activeBean.setMuch("0");
                Intent intent = new Intent(mContext, HuoDongDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("active",activeBean);
                intent.putExtras(bundle);
                // The id is sent twice, inside the serialized bean and as a separate extra.
                intent.putExtra("active_id",activeBean.getId());
                startActivity(intent);
            }
        });
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void onRequestSuccess(MyCollectionBean result) {
        // The list is read only once the code is 200.
         // 200 appends rows and marks the load done; 408 only shows the empty warning. Any other
         // code leaves the list unchanged.
         if (result.getCode() == 200) {
             List<MyCollectionBean.DataBean.NumberBean> beanList = result.getData().getNumber();
             mTxtEmptyWarning.setVisibility(View.GONE);
             mAdapter.appendData(beanList);
             mAdapter.setFooterStatus(1);
             mAdapter.setFooterViewStatus(1);
             mAdapter.notifyDataSetChanged();
             mHasLoadedOnce = true;
         }else if (result.getCode() == 408){
             if (mTxtEmptyWarning != null) {
                 mTxtEmptyWarning.setVisibility(View.VISIBLE);
             }
         }
        // Refreshing stops whatever the result code, and also on onRequestFailed.
        if(mRefreshLayout!=null){
            if (mRefreshLayout.isRefreshing()){
                mRefreshLayout.setRefreshing(false);
            }
        }
    }

    @Override
    public void onDelResult(CommonBean bean) {

    }

    @Override
    public void onRequestFailed(Throwable t) {
        // A failure keeps the rows already shown and only reports the error.
        Toast.makeText(mContext, "网络异常", Toast.LENGTH_SHORT).show();
        if (mRefreshLayout != null && mRefreshLayout.isRefreshing()) {
            mRefreshLayout.setRefreshing(false);
        }
    }

    public void refreshData(SwipeRefreshLayout refreshLayout) {
        mRefreshLayout = refreshLayout;
        // onRequestSuccess appends rather than replaces, so clearing first keeps a refresh from
        // doubling the rows; this path skips the mHasLoadedOnce check and sends a request on each
        // call.
        mAdapter.clearData();
        mAdapter.setFooterViewStatus(1);
        mPresenter.getCollectionResult(mUid);
    }
}
