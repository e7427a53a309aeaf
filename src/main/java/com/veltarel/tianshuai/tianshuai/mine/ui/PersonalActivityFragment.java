/*
 * Shows one user's activity list inside a lazily loaded fragment. onCreateView inflates and binds
 * the layout once, reads the uid argument, creates the adapter and presenter, then calls lazyLoad
 * to start the first request. The presenter reports back through the view callbacks below, which
 * fill the adapter, toggle the empty warning and stop any running refresh. refreshData is handed
 * the host's SwipeRefreshLayout; it clears the list and requests again, and the layout is kept so
 * the next result can end its spinner.
 */
package com.veltarel.tianshuai.tianshuai.mine.ui;

import android.content.Context;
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
import com.veltarel.tianshuai.tianshuai.adapter.PersonalActivityAdapter;
import com.veltarel.tianshuai.tianshuai.entity.PersonalActivityBean;
import com.veltarel.tianshuai.tianshuai.fragment.BaseLazyLoadFragment;
import com.veltarel.tianshuai.tianshuai.mine.presenter.PersonalActivityPresenter;
import com.veltarel.tianshuai.tianshuai.mine.view.PersonalActivityViewImpl;
import com.veltarel.tianshuai.tianshuai.widget.CustomProgressDialog;
import com.veltarel.tianshuai.tianshuai.widget.FooterView;
import com.veltarel.tianshuai.tianshuai.widget.LoadMoreRecyclerView;
import com.veltarel.tianshuai.tianshuai.widget.RecycleViewDivider;

import java.util.List;

public class PersonalActivityFragment extends BaseLazyLoadFragment implements PersonalActivityViewImpl{
    @BindView(R.id.rv_activity)
    LoadMoreRecyclerView mRvActivity;
    @BindView(R.id.txt_empty_warning)
    TextView mEmptyWarning;
    /**
     * Read from the "uid" argument and passed to every presenter request; it stays null if no
     * arguments were set.
     */
    private String mUid;

    /**
     * Set once the view, adapter and presenter exist; before that, lazyLoad returns without
     * requesting.
     */
    private boolean isPrepared;
    /**
     * Becomes true only after a response with code 200, so a 408, any other code or a failure lets
     * a later lazyLoad request again.
     */
    private boolean mHasLoadedOnce;

    private Context mContext;
    private PersonalActivityPresenter mPresenter;
    private PersonalActivityAdapter mAdapter;

    /**
     * Kept across onCreateView calls so the list and the data already loaded into it are reused
     * rather than rebuilt.
     */
    private View mContentView;
    private SwipeRefreshLayout mRefreshLayout;

    /**
     * The uid goes into the arguments bundle, which the system keeps when it re-creates the
     * fragment; onCreateView reads it back from there.
     */
    public static PersonalActivityFragment newInstance(String uid) {

        Bundle args = new Bundle();
        args.putString("uid", uid);
        PersonalActivityFragment fragment = new PersonalActivityFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        if (mContentView == null) {
            mContentView = inflater.inflate(R.layout.fragment_personal_activity, container, false);
            mUnbinder = ButterKnife.bind(this, mContentView);
            mContext = getActivity();
            Bundle bundle = getArguments();
            if (bundle != null) {
                mUid = bundle.getString("uid");
            }
            mPresenter = new PersonalActivityPresenter(this);
            isPrepared = true;
            initRecyclerView();
            lazyLoad();
        }
        // A View can have only one parent, so the cached view is detached from its previous
        // container before it is returned; adding it again would otherwise throw.
        ViewGroup parent = (ViewGroup) mContentView.getParent();
        if (parent != null) {
            parent.removeView(mContentView);
        }
        return mContentView;
    }

    private void initRecyclerView() {
        mAdapter = new PersonalActivityAdapter(mContext);
        mRvActivity.setAdapter(mAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        // Turned off so the list does not join nested scrolling with an enclosing scroll
        // container.
        mRvActivity.setNestedScrollingEnabled(false);
        mRvActivity.setLayoutManager(linearLayoutManager);
        mRvActivity.addItemDecoration(new RecycleViewDivider(mContext,
                LinearLayoutManager.HORIZONTAL,
                30,
                ContextCompat.getColor(mContext, R.color.recycler_view_divider_gray)
                ));
    }

    @Override
    protected void lazyLoad() {
        // Example: on the first onCreateView, isPrepared is true and mHasLoadedOnce is false, so
        // the request goes out; after a 200 response, every later call returns here.
        if (!isPrepared || mHasLoadedOnce) {
            return;
        }
        mPresenter.getPersonalActivityResult(mUid);
    }

    @Override
    public void showProgress() {
        CustomProgressDialog.showLoading(mContext, "努力加载中，请稍后...", false);
    }

    @Override
    public void hideProgress() {
        CustomProgressDialog.stopLoading();
    }

    @Override
    public void onRequestSuccess(PersonalActivityBean result) {

        // The list is read only once the code is 200.
        if (result.getCode() == 200) {
            List<PersonalActivityBean.DataBean.NumberBean> list = result.getData().getNumber();
            mEmptyWarning.setVisibility(View.GONE);
            // Appends rather than replaces, which is why refreshData clears the adapter before
            // asking again.
            mAdapter.appendData(list);
            mAdapter.setFooterStatus(1);
            mAdapter.setFooterViewStatus(1);
            mAdapter.notifyDataSetChanged();
            mHasLoadedOnce = true;
        } else if (result.getCode() == 408) {
            mEmptyWarning.setVisibility(View.VISIBLE);
        }
        if (mRefreshLayout != null) {
            if (mRefreshLayout.isRefreshing()) {
                mRefreshLayout.setRefreshing(false);
            }
        }
    }

    @Override
    public void onRequestFailed(Throwable t) {
        Toast.makeText(mContext, "网络异常", Toast.LENGTH_SHORT).show();
        if (mRefreshLayout != null) {
            if (mRefreshLayout.isRefreshing()) {
                mRefreshLayout.setRefreshing(false);
            }
        }
        FooterView footerView = mAdapter.getFooterView();
        // Only a footer in status 2 is set back to 0; a null footer or any other status is left
        // unchanged.
        if (footerView != null && footerView.getStatus() == 2) {
            footerView.setStatus(0);
        }
    }

    /**
     * Calls the presenter directly and skips the lazyLoad guard, so it requests even after a
     * successful load.
     */
    public void refreshData(SwipeRefreshLayout refreshLayout) {
        mRefreshLayout = refreshLayout;
        mAdapter.clearData();
        mAdapter.setFooterViewStatus(1);
        mPresenter.getPersonalActivityResult(mUid);
    }
}
