/*
 * Shows two horizontal lists for one user, one in mRvMyAttention and one in mRvMyFans, each with
 * its own empty warning and banner. onCreateView builds the view once, creates two adapters and
 * the presenter, wires the click listeners and calls lazyLoad for the first request.
 * onRequestSuccess splits the response's form and to lists across the two adapters and updates
 * warnings and banners. refreshData clears both adapters and requests again, and the
 * SwipeRefreshLayout it is given has its spinner stopped by the next success or failure.
 */
package com.veltarel.tianshuai.tianshuai.mine.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.bingoogolapple.bgabanner.BGAOnNoDoubleClickListener;

import com.veltarel.tianshuai.tianshuai.R;
import com.veltarel.tianshuai.tianshuai.activity.PersonalIndexActivity;
import com.veltarel.tianshuai.tianshuai.adapter.PersonalAttentionAdapter;
import com.veltarel.tianshuai.tianshuai.entity.PersonalAttentionBean;
import com.veltarel.tianshuai.tianshuai.fragment.BaseLazyLoadFragment;
import com.veltarel.tianshuai.tianshuai.mine.presenter.PersonalAttentionPresenter;
import com.veltarel.tianshuai.tianshuai.mine.view.PersonalAttentionViewImpl;

import java.util.List;

public class PersonalAttentionFragment extends BaseLazyLoadFragment implements PersonalAttentionViewImpl {
    @BindView(R.id.rv_my_attention)
    RecyclerView mRvMyAttention;
    @BindView(R.id.rv_my_fans)
    RecyclerView mRvMyFans;
    @BindView(R.id.rl_followed_banner)
    RelativeLayout mRlFollowedBanner;
    @BindView(R.id.rl_fans_banner)
    RelativeLayout mRlFansBanner;
    @BindView(R.id.txt_followed_empty_warning)
    TextView mTxtFollowedEmptyWarning;
    @BindView(R.id.txt_fans_empty_warning)
    TextView mTxtFansEmptyWarning;
    @BindView(R.id.btn_all_follow)
    TextView mBtnAllFollow;
    @BindView(R.id.btn_all_fans)
    TextView mBtnAllFans;
    private Context mContext;

    /**
     * Set on every successful response, even when both lists are empty; after that, lazyLoad no
     * longer requests.
     */
    private boolean mHasLoadedOnce;
    /**
     * Fed from the response's to list and shown in mRvMyFans; a click on one of its items opens
     * the index page for the item's uid.
     */
    private PersonalAttentionAdapter mFromAdapter;
    /**
     * Fed from the response's form list and shown in mRvMyAttention; a click on one of its items
     * opens the index page for the item's toUid.
     */
    private PersonalAttentionAdapter mToAdapter;
    private PersonalAttentionPresenter mPresenter;
    private String mUid;
    private SwipeRefreshLayout mRefreshLayout;

    /**
     * Kept across onCreateView calls so both lists and their loaded data are reused rather than
     * rebuilt.
     */
    private View mContentView;
    Unbinder unbinder;


    public static PersonalAttentionFragment newInstance(String uid) {
        PersonalAttentionFragment fragment = new PersonalAttentionFragment();
        Bundle bundle = new Bundle();
        bundle.putString("uid", uid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        if (mContentView == null) {
            mContentView = inflater.inflate(R.layout.fragment_personal_attention, container, false);
            ButterKnife.bind(this, mContentView);
            mContext = getActivity();
            Bundle bundle = getArguments();
            if (bundle != null) {
                mUid = bundle.getString("uid");
            }
            mPresenter = new PersonalAttentionPresenter(this);
            isPrepared = true;
            mFromAdapter = new PersonalAttentionAdapter(mContext);
            mToAdapter = new PersonalAttentionAdapter(mContext);
            initHorizontalRecyclerView(mRvMyAttention, mToAdapter);
            initHorizontalRecyclerView(mRvMyFans, mFromAdapter);
            initListener();
            lazyLoad();
        }
        // A View can have only one parent, so the cached view is detached from its old container
        // before it is returned; adding it again would otherwise throw.
        ViewGroup parent = (ViewGroup) mContentView.getParent();
        if (parent != null) {
            parent.removeView(mContentView);
        }
        return mContentView;
    }

    /**
     * Both buttons open MyAttentionActivity for the same uid; pageType is 0 from the follow button
     * and 1 from the fans button.
     */
    private void initListener() {
        mBtnAllFollow.setOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                Intent intent = new Intent(mContext, MyAttentionActivity.class);
                intent.putExtra("pageType", 0);
                intent.putExtra("uid", mUid);
                startActivity(intent);
            }
        });
        mBtnAllFans.setOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                Intent intent = new Intent(mContext, MyAttentionActivity.class);
                intent.putExtra("pageType", 1);
                intent.putExtra("uid", mUid);
                startActivity(intent);
            }
        });
        mFromAdapter.setListener(new PersonalAttentionAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(int position, String uid, String toUid) {
                Intent intent = new Intent(mContext, PersonalIndexActivity.class);
                intent.putExtra("uid", uid);
                mContext.startActivity(intent);
            }
        });
        mToAdapter.setListener(new PersonalAttentionAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(int position, String uid, String toUid) {
                Intent intent = new Intent(mContext, PersonalIndexActivity.class);
                intent.putExtra("uid", toUid);
                mContext.startActivity(intent);
            }
        });
    }

    private void initHorizontalRecyclerView(RecyclerView recyclerView, PersonalAttentionAdapter adapter) {

        recyclerView.setAdapter(adapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        // Without this orientation the items would stack vertically instead of forming a single
        // scrolling row.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(linearLayoutManager);

        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Gives every item 30 px on the left, 10 px on the right and 5 px above and below.
                outRect.set(30, 5, 10, 5);
            }
        });
    }

    @Override
    protected void lazyLoad() {
        // The request is skipped until onCreateView has set isPrepared, and also after any
        // successful load.
        if (!isPrepared || mHasLoadedOnce) {
            return;
        }
        mPresenter.getPersonalAttentionResult(mUid);
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void onRequestSuccess(PersonalAttentionBean result) {

        // getData() is dereferenced without a check, so a success must carry a data object; either
        // list may be null or empty.
        List<PersonalAttentionBean.DataBean.FormBean> formList = result.getData().getForm();
        List<PersonalAttentionBean.DataBean.FormBean> toList = result.getData().getTo();
        // The second block runs after the first, so its settings win. Example: with form empty and
        // to non-empty, the first block shows the followed warning and the second hides both
        // warnings. With form non-empty and to empty, the followed warning ends hidden and the
        // fans warning shown.
        if (formList != null && formList.size() > 0) {
            mToAdapter.appendData(formList);
            mToAdapter.notifyDataSetChanged();
            mTxtFansEmptyWarning.setVisibility(View.GONE);
            mTxtFollowedEmptyWarning.setVisibility(View.GONE);

        } else {
            mTxtFollowedEmptyWarning.setVisibility(View.VISIBLE);
        }
        if (toList != null && toList.size() > 0) {
            mFromAdapter.appendData(toList);
            mFromAdapter.notifyDataSetChanged();
            mTxtFollowedEmptyWarning.setVisibility(View.GONE);
            mTxtFansEmptyWarning.setVisibility(View.GONE);
        } else {
            mTxtFansEmptyWarning.setVisibility(View.VISIBLE);
        }

        // Banners are only ever made visible here and never hidden, so a banner shown once stays
        // shown after a refresh that returns an empty list.
        if (formList != null && formList.size() > 0) {
            mRlFollowedBanner.setVisibility(View.VISIBLE);
        }
        if (toList != null && toList.size() > 0) {
            mRlFansBanner.setVisibility(View.VISIBLE);
        }

        mHasLoadedOnce = true;
        if (mRefreshLayout != null) {
            if (mRefreshLayout.isRefreshing()) {
                mRefreshLayout.setRefreshing(false);
            }
        }
    }


    @Override
    public void onRequestFailed(Throwable t) {
        // Only a toast is shown and the spinner stopped; if refreshData had cleared the adapters,
        // both lists stay empty until a later success.
        Toast.makeText(mContext, "网络异常", Toast.LENGTH_SHORT).show();
        if (mRefreshLayout != null) {
            if (mRefreshLayout.isRefreshing()) {
                mRefreshLayout.setRefreshing(false);
            }
        }
    }

    /**
     * Calls the presenter directly and skips the lazyLoad guard; warnings and banners keep their
     * old state until the response arrives.
     */
    public void refreshData(SwipeRefreshLayout refreshLayout) {
        mRefreshLayout = refreshLayout;
        mFromAdapter.clearData();
        mToAdapter.clearData();
        mPresenter.getPersonalAttentionResult(mUid);
    }
}
