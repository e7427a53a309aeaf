/*
 * Shows a list of users for the uid passed in, either fetched with getMyAttentionResult (page type
 * 0) or getMyFansResult (page type 1), and lets the current user follow or unfollow from each row.
 * init reads the arguments, builds the list and adapter, creates MyAttentionPresenter and sends
 * the first request, then attaches the adapter's two click callbacks. Results come back through
 * the MyAttentionViewImpl callbacks: onRequestSuccess fills the adapter or shows the empty
 * warning, onRequestFailed retries, and onFollowSuccess updates rows by response code and page
 * type. The list is requested again each time the fragment is shown after being hidden.
 */
package com.veltarel.tianshuai.tianshuai.mine.ui.fragment;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.veltarel.tianshuai.tianshuai.R;
import com.veltarel.tianshuai.tianshuai.adapter.FansAndIdolAdapter;
import com.veltarel.tianshuai.tianshuai.base.BaseFragment;
import com.veltarel.tianshuai.tianshuai.entity.FollowResultBean;
import com.veltarel.tianshuai.tianshuai.entity.MyAttentionBean;
import com.veltarel.tianshuai.tianshuai.entity.UserInfoBean;
import com.veltarel.tianshuai.tianshuai.mine.presenter.MyAttentionPresenter;
import com.veltarel.tianshuai.tianshuai.mine.view.MyAttentionViewImpl;
import com.veltarel.tianshuai.tianshuai.util.DensityUtils;
import com.veltarel.tianshuai.tianshuai.widget.RecycleViewDivider;

import java.util.List;

public class FansAndIdolFragment extends BaseFragment implements MyAttentionViewImpl {

    @BindView(R.id.tv_empty_warning)
    TextView mEmptyWarning;
    @BindView(R.id.rv_fans_and_idol)
    RecyclerView mRvFansAndIdol;
    private MyAttentionPresenter mPresenter;
    /*
    区分当前页为粉丝页还是偶像页
     */
    private int mPageType;
    private FansAndIdolAdapter mAdapter;
    private int retryConnectionCount;
    /*
    粉丝页或者偶像页的uid
     */
    private String mToUid;

    /**
     * Arguments go into a Bundle so they survive fragment recreation; init reads them back under
     * the same keys "type" and "toUid".
     */
    public static FansAndIdolFragment newInstance(int type, String toUid) {
        FansAndIdolFragment fragment = new FansAndIdolFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("toUid", toUid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_fans_and_idol;
    }

    @Override
    protected void init(View mView) {
        Bundle arguments = getArguments();
        if (arguments != null) {
            mPageType = arguments.getInt("type");
            mToUid = arguments.getString("toUid");

            // Order matters: mAdapter must exist before the first request can report into it and
            // before initListener attaches callbacks to it.
            initRecyclerView();
            initPresenter();
            initListener();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The null check covers calls before init has run or when init skipped setup for missing
        // arguments.
        if(!hidden && mPresenter != null){
            requestData();
        }
    }

    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        mRvFansAndIdol.setLayoutManager(manager);
        // The divider is 0.5dp converted to pixels, drawn in the common gray background colour.
        mRvFansAndIdol.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.HORIZONTAL,
                DensityUtils.dp2px(mContext,0.5f),ContextCompat.getColor(mContext, R.color.common_gray_background)));
        //防止notifyItemChanged的时候recyclerview闪烁
        ((SimpleItemAnimator)mRvFansAndIdol.getItemAnimator()).setSupportsChangeAnimations(false);

        // The adapter gets the page type so it can lay out rows for the right page.
        mAdapter = new FansAndIdolAdapter(mContext, mPageType);
        mRvFansAndIdol.setAdapter(mAdapter);
    }


    private void initPresenter() {
        mPresenter = new MyAttentionPresenter(this);
        requestData();
    }

    private void initListener() {
        // Both callbacks make the same presenter call with the row bean, position and page type;
        // the response code, not which listener fired, decides later how onFollowSuccess changes
        // the row.
        mAdapter.setOnCancelFollowClickListener(new FansAndIdolAdapter.OnCancelFollowClickListener() {
            @Override
            public void onCancelFollow(MyAttentionBean.DataBean.ConcernBean bean,int position) {
                mPresenter.requestFollow(UserInfoBean.getUid(mContext), bean,position,mPageType);
            }
        });
        mAdapter.setOnFollowClickListener(new FansAndIdolAdapter.OnFollowClickListener() {
            @Override
            public void onFollow(MyAttentionBean.DataBean.ConcernBean bean, int position) {
                mPresenter.requestFollow(UserInfoBean.getUid(mContext), bean,position,mPageType);
            }
        });
    }


    /**
     * Any page type other than 0 or 1 sends no request.
     */
    private void requestData() {
        switch (mPageType) {
            case 0:
                mPresenter.getMyAttentionResult(mToUid);
                break;
            case 1:
                mPresenter.getMyFansResult(mToUid);
                break;
        }
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void onRequestSuccess(MyAttentionBean bean) {
        // Responses with a code other than 200 are ignored, leaving the list and warning as they
        // were.
        if (bean.getCode() == 200) {
            List<MyAttentionBean.DataBean.ConcernBean> beanList = bean.getData().getConcern();
            if (!beanList.isEmpty()) {
                mEmptyWarning.setVisibility(View.GONE);
                mAdapter.updateData(beanList);
            } else {
                mEmptyWarning.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    public void onRequestFailed(Throwable throwable) {
        // The counter allows five retries: the first failure moves it from 0 to 1 and retries, and
        // the sixth failure finds it at 5, resets it to 0 and shows the toast.
        if (retryConnectionCount < 5) {
            retryConnectionCount++;
            requestData();
        } else {
            retryConnectionCount = 0;
            Toast.makeText(mContext, "请求失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 从网络请求数据并更新完成数据，然后刷新
     * @param bean
     * @param position
     * @param concernBean
     */
    @Override
    public void onFollowSuccess(FollowResultBean bean, int position, MyAttentionBean.DataBean.ConcernBean concernBean) {
        // Cases by code and page: 204 on page 0 removes the row, 204 on page 1 sets M to 0, 203 on
        // page 1 sets M to 1; any other combination changes nothing.
        if(bean.getCode() == 204 && mPageType == 0){
            //取消关注成功
            mAdapter.removeData(position);
            int size = mAdapter.getList().size();
            mAdapter.notifyItemChanged(size);
            // Removing the last row leaves size 0, so the empty warning is shown again.
            if(size == 0){
                mEmptyWarning.setVisibility(View.VISIBLE);
            }
        }else if(bean.getCode() == 204 && mPageType == 1){
            //取消关注成功
            concernBean.setM(0);
            // On page 1 the row stays in the list; only its flag changes and that one position is
            // redrawn.
            mAdapter.notifyItemChanged(position);
        }else if(bean.getCode() == 203 && mPageType == 1){
            //成功关注
            concernBean.setM(1);
            mAdapter.notifyItemChanged(position);
        }
    }

    @Override
    public void onFollowError(Throwable throwable) {
        // On error only a toast is shown; the row keeps its previous state.
        Toast.makeText(mContext, "操作失败", Toast.LENGTH_SHORT).show();
    }
}
