/*
 * Shows the activities a user (extra uid) has collected, with pull-down refresh and removal of
 * single entries. The first load is started in init, and later loads come from a pull-down and
 * from a successful delete. Tapping a row rebuilds the entry as an activity bean and opens the
 * activity detail page. The delete button asks for confirmation, sends the delete through the
 * presenter and remembers the row; onDelResult then removes that row and reloads.
 */
package com.veltarel.tianshuai.tianshuai.mine.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.veltarel.tianshuai.tianshuai.R;
import com.veltarel.tianshuai.tianshuai.adapter.MyCollectionAdapter;
import com.veltarel.tianshuai.tianshuai.base.BaseActivity;
import com.veltarel.tianshuai.tianshuai.entity.CommonBean;
import com.veltarel.tianshuai.tianshuai.entity.HuoDongItemBean;
import com.veltarel.tianshuai.tianshuai.entity.MyCollectionBean;
import com.veltarel.tianshuai.tianshuai.huodong.HuoDongDetailActivity;
import com.veltarel.tianshuai.tianshuai.mine.presenter.MyCollectionPresenter;
import com.veltarel.tianshuai.tianshuai.mine.view.MyCollectionViewImpl;
import com.veltarel.tianshuai.tianshuai.util.LogUtils;
import com.veltarel.tianshuai.tianshuai.widget.CustomDialog;
import com.veltarel.tianshuai.tianshuai.widget.MyRefreshHeader;
import com.veltarel.tianshuai.tianshuai.widget.RecycleViewDivider;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏   MyCollectionActivity
 */

public class MyCollectionActivity extends BaseActivity implements MyCollectionViewImpl {

    private static final String TAG = "MyCollectionActivity";
    private Context mContext;
    private String mUid;
    private MyCollectionAdapter mAdapter;
    private MyCollectionPresenter mPresenter;
    /**
     * Shared with the adapter, which is built on this very list object. It is changed in place and
     * then the adapter is notified.
     */
    private List<MyCollectionBean.DataBean.NumberBean> mAttentionList;
    /**
     * Row index of the last confirmed delete. It is kept so that onDelResult, which only receives
     * the server reply, knows which row to remove.
     */
    private int mPosition;


    @BindView(R.id.toolbar_navigation)
    ImageView mToolbarNavigation;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.rv_my_collection)
    RecyclerView mRvMyCollection;
    @BindView(R.id.srl_my_refresh_layout)
    SmartRefreshLayout mSrlMyRefreshLayout;

    @BindView(R.id.txt_empty_warning)
    TextView mEmptyWarning;   //空数据提示View
    private Unbinder mUnbinder;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_collection;
    }

    @Override
    protected void init() {
        // Views are bound first because the init steps after this use them. initListener comes
        // after initRecyclerView because it needs mAdapter.
        mUnbinder = ButterKnife.bind(this);
        mContext = this;
        mUid = getIntent().getStringExtra("uid");
        initToolbar();
        initRefreshLayout();
        initRecyclerView();
        initPresenter();
        initListener();
    }

    private void initToolbar(){
        mToolbarNavigation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void initRefreshLayout() {
        mSrlMyRefreshLayout.setRefreshHeader(new MyRefreshHeader(mContext));
        mSrlMyRefreshLayout.setEnableLoadmore(false);
        mSrlMyRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mPresenter.getCollectionResult(mUid);
            }
        });
    }

    private void initRecyclerView() {

        mAttentionList = new ArrayList<>();

        mAdapter = new MyCollectionAdapter(mContext,mAttentionList,mUid);

        mRvMyCollection.setAdapter(mAdapter);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);

        mRvMyCollection.setNestedScrollingEnabled(false);

        mRvMyCollection.setLayoutManager(linearLayoutManager);

        mRvMyCollection.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.HORIZONTAL, 1,
                ContextCompat.getColor(mContext, R.color.textColorGrayDark)));
    }

    private void initPresenter(){
        mPresenter = new MyCollectionPresenter(this);
        // The first load starts here, so this screen, unlike the follow list, does not reload in
        // onResume.
        mPresenter.getCollectionResult(mUid);
    }

    private void initListener() {
        mAdapter.setListener(new MyCollectionAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(int position, MyCollectionBean.DataBean.NumberBean bean) {
                // The detail screen takes an ActiveBean, so the collected entry's fields are
                // copied into a new one. count and much have no source here and are fixed to "0".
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
                bundle.putSerializable("active", activeBean);
                intent.putExtras(bundle);
                // The id is sent twice: inside the serialized bean under active, and on its own as
                // active_id.
                intent.putExtra("active_id", activeBean.getId());

                startActivity(intent);
            }


            @Override
            public void onDelItemListener(final int position, final MyCollectionBean.DataBean.NumberBean bean) {
                // Nothing is deleted until the dialog is confirmed. The cancel button and a touch
                // outside the dialog only close it.
                CustomDialog customDialog = new CustomDialog(mContext, R.style.dialog, "确定取消收藏这个活动吗？", new CustomDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        if (confirm) {
                            mPresenter.getDelResult(mUid,bean.getId());
                            // The position is stored for onDelResult. It is the adapter position
                            // passed in when the delete button was pressed.
                            mPosition = position;
                            dialog.dismiss();
                        } else {
                            dialog.dismiss();
                        }
                    }
                });
                customDialog.setTitle("提示");
                customDialog.setCanceledOnTouchOutside(true);
                customDialog.show();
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
    public void onRequestSuccess(MyCollectionBean bean) {
        if (mSrlMyRefreshLayout.isRefreshing()){
            mSrlMyRefreshLayout.finishRefresh();
        }
         List<MyCollectionBean.DataBean.NumberBean> number = bean.getData() == null ? null : bean.getData().getNumber();
        // A reply without data, such as the empty-collection code 408, shows the hint.
        if (number != null && number.size()>0){
            mEmptyWarning.setVisibility(View.GONE);
            // Clearing first replaces the previous rows rather than appending to them.
            mAttentionList.clear();
            mAttentionList.addAll(number);
            mAdapter.notifyDataSetChanged();
            LogUtils.i("onRequestSuccess: " + bean.getData().toString(), TAG);
        }else {
            // Unlike the follow screen, this branch does not clear the list. After the last entry
            // is deleted, the rows are already empty, because onDelResult removed that entry
            // before reloading.
            mEmptyWarning.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onRequestFailed(Throwable throwable) {
        if (mSrlMyRefreshLayout.isRefreshing()) {
            mSrlMyRefreshLayout.finishRefresh();
        }
        // On failure the current rows stay and nothing is logged. Only the spinner stops and a
        // toast appears.
        Toast.makeText(mContext,"网络异常",Toast.LENGTH_SHORT).show();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding sets the view fields to null, so no code may touch them after onDestroy.
        mUnbinder.unbind();
    }

    @Override
    public void onDelResult(CommonBean bean) {
        // Only code 200 counts as success. For example, deleting row 2 of 5 removes index 2
        // locally and the rows formerly at 3 and 4 slide up with the removal animation; the full
        // reload then replaces the list with the server's copy.
        if (bean.getCode()==200){
            mAttentionList.remove(mPosition);
            mAdapter.notifyItemRemoved(mPosition);
            mPresenter.getCollectionResult(mUid);
        }else {
            // On any other code the list is left unchanged.
            Toast.makeText(mContext,"删除失败",Toast.LENGTH_SHORT).show();
        }
    }
}
