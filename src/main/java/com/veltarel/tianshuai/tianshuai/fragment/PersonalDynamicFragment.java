/*
 * Shows one user's posts as a paged list: the first page loads lazily through
 * PersonalDynamicPresenter, and later pages are appended through loadMoreData. The presenter
 * reports back through onRequestSuccess, onRequestFailed, getDelNormal and getDelRelay.
 * mLastItemNum is the shared offset that refresh, load-more and delete all read or adjust. Clicks
 * on adapter items open detail, forward or profile activities, or an action sheet whose onClick
 * asks the presenter to delete. onCreateView must run first, because it creates mAdapter and
 * mPresenter; only lazyLoad checks for this, through isPrepared.
 */
package com.veltarel.tianshuai.tianshuai.fragment;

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
import com.veltarel.tianshuai.tianshuai.activity.PersonalIndexActivity;
import com.veltarel.tianshuai.tianshuai.adapter.PersonalDynamicAdapter;
import com.veltarel.tianshuai.tianshuai.anim.LikeAnimator;
import com.veltarel.tianshuai.tianshuai.dongtai.DynamicForwardActivity;
import com.veltarel.tianshuai.tianshuai.dongtai.DynamicRelayDetailActivity;
import com.veltarel.tianshuai.tianshuai.dongtai.view.DynamicDetailActivity;
import com.veltarel.tianshuai.tianshuai.entity.DynamicBean;
import com.veltarel.tianshuai.tianshuai.entity.CommonBean;
import com.veltarel.tianshuai.tianshuai.entity.PersonalDynamicBean;
import com.veltarel.tianshuai.tianshuai.entity.PersonalInfoBean;
import com.veltarel.tianshuai.tianshuai.entity.UserInfoBean;
import com.veltarel.tianshuai.tianshuai.presenter.PersonalDynamicPresenter;
import com.veltarel.tianshuai.tianshuai.view.PersonalDynamicViewImpl;
import com.veltarel.tianshuai.tianshuai.widget.ActionSheet;
import com.veltarel.tianshuai.tianshuai.widget.CustomProgressDialog;
import com.veltarel.tianshuai.tianshuai.widget.FooterView;
import com.veltarel.tianshuai.tianshuai.widget.LoadMoreRecyclerView;
import com.veltarel.tianshuai.tianshuai.widget.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;

public class PersonalDynamicFragment extends BaseLazyLoadFragment implements ActionSheet.OnSheetItemClickListener, PersonalDynamicViewImpl {

    /**
     * Created once in initRecyclerView; receives each page through appendData and is emptied by
     * clearData on refresh.
     */
    private PersonalDynamicAdapter mAdapter;
    /**
     * Sent as the limit with every request; a page with fewer items than this is taken as the last
     * one.
     */
    public static final int PAGE_SIZE = 10;
    private static final String TAG = "PersonalDynamicFragment";


    /**
     * Becomes true only after onCreateView has built the presenter and adapter; lazyLoad does
     * nothing before then.
     */
    private boolean isPrepared;
    /**
     * mHasLoadedOnce turns true after the first successful response, so the empty warning appears
     * only when the very first page is empty.
     */
    private boolean mHasLoadedOnce;
    /**
     * Blocks a second initial request while one is pending; onRequestFailed clears it so a later
     * lazyLoad can retry.
     */
    private boolean mFirstLoadRequested;

    /**
     * Count of items received so far, used as the offset of the next request; for example, after
     * two full pages it is 20, so the next page is requested from 20. Each delete lowers it by
     * one.
     */
    private int mLastItemNum;
    /**
     * Set when a page shorter than PAGE_SIZE arrives; loadMoreData then stops until refreshData
     * resets it.
     */
    private boolean isLoadFinished;

    private PersonalDynamicPresenter mPresenter;
    private SwipeRefreshLayout mRefreshLayout;
    private Context mContext;
    /**
     * uid is the logged-in user's id; mUid is the profile being shown, taken from the arguments.
     * Comparing the two decides which menu item is offered and whether onClick acts.
     */
    private String uid;
    private String mUid;
    /**
     * Remember the item whose menu is open, because the ActionSheet callback only receives the
     * chosen item index.
     */
    private int mPosition;
    private PersonalDynamicBean.DataBean.NumberBean mBean;

    @BindView(R.id.txt_empty_warning) TextView mEmptyWarning;
    @BindView(R.id.rv_dynamics) LoadMoreRecyclerView mDynamics;

    /**
     * Stores the profile id under "uid", which onCreateView reads back into mUid.
     */
    public static PersonalDynamicFragment newInstance(String uid) {
        Bundle bundle = new Bundle();
        bundle.putString("uid", uid);
        PersonalDynamicFragment fragment = new PersonalDynamicFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Kept across view recreation so the list, adapter and presenter survive; only the first
     * onCreateView inflates, binds and initialises.
     */
    private View mContentView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mContentView == null) {
            mContentView = inflater.inflate(R.layout.fragment_personal_dynamic, container, false);
            mUnbinder = ButterKnife.bind(this, mContentView);

            mContext = getActivity();
            uid = UserInfoBean.getUid(mContext);
            Bundle bundle = getArguments();
            if (bundle != null) {
                mUid = bundle.getString("uid");
            }

            mPresenter = new PersonalDynamicPresenter(this);
            // Set before initialisation finishes so that the lazyLoad call at the end of
            // onCreateView can issue the first request.
            isPrepared = true;

            initRecyclerView();
            initListener();
        }

        //缓存的contentView需要判断是否已经被加入到parent中，因为不能重复添加到parent
        //所以需要移除，如果已经被移除，则不需要
        ViewGroup parent = (ViewGroup) mContentView.getParent();
        if (parent != null) {
            parent.removeView(mContentView);
        }

        // Runs on every view creation, including when the cached view is reused; lazyLoad
        // requests the first page only once.
        lazyLoad();

        return mContentView;
    }

    private void initRecyclerView() {
        mAdapter = new PersonalDynamicAdapter(mContext, new PersonalInfoBean());

        mDynamics.setAdapter(mAdapter);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);

        // The list takes no part in nested scrolling with its parents.
        mDynamics.setNestedScrollingEnabled(false);

        mDynamics.setLayoutManager(linearLayoutManager);
        mDynamics.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.HORIZONTAL, 3, ContextCompat.getColor(mContext, R.color.recycler_view_divider_gray)));
    }

    private void initListener() {
        mAdapter.setListener(new PersonalDynamicAdapter.OnItemClickListener() {
            @Override
            public void OnCommentClickListener(int position, PersonalDynamicBean.DataBean.NumberBean bean) {

                // Copies the item into a DynamicsBean because the detail activities receive that
                // type as the "dynamic" extra; pictures are converted one by one.
                DynamicBean.DataBean.DynamicsBean dynamicsBean = new DynamicBean.DataBean.DynamicsBean();
                dynamicsBean.setContent(bean.getContent());
                dynamicsBean.setName(bean.getName());

                List<PersonalDynamicBean.DataBean.NumberBean.PicBean> pic = bean.getPic();
                List<DynamicBean.DataBean.DynamicsBean.PicBean> pics = new ArrayList<>();
                for (PersonalDynamicBean.DataBean.NumberBean.PicBean picBean : pic) {
                    DynamicBean.DataBean.DynamicsBean.PicBean rBean = new DynamicBean.DataBean.DynamicsBean.PicBean();
                    rBean.setDid(picBean.getDid());
                    rBean.setId(picBean.getId());
                    rBean.setPicname(picBean.getPicname());
                    pics.add(rBean);
                }
                dynamicsBean.setPhoto(bean.getPhoto());
                dynamicsBean.setUnit(bean.getUnit());
                dynamicsBean.setIsThing(bean.getIsThing());
                dynamicsBean.setThing(bean.getThing());
                dynamicsBean.setRelay(bean.getRelay());

                dynamicsBean.setPic(pics);
                dynamicsBean.setUid(bean.getUid());
                dynamicsBean.setId(bean.getId());

                Intent forward_intent = new Intent();
                // A table type of "1" opens the normal detail screen; any other value, including
                // null, opens the relay detail screen.
                if ("1".equals(bean.getTableType())) {
                    forward_intent.setClass(getActivity(), DynamicDetailActivity.class);
                } else {
                    forward_intent.setClass(getActivity(), DynamicRelayDetailActivity.class);
                }

                // The id passed as "dynamic_id" comes from getIdOne, not from getId.
                forward_intent.putExtra("dynamic_id", bean.getIdOne());

                Bundle forward_bundle = new Bundle();
                forward_bundle.putSerializable("dynamic", dynamicsBean);
                forward_intent.putExtras(forward_bundle);

                startActivity(forward_intent);
            }

            @Override
            public void OnLikeClickListener(int position, boolean isLiked, View view, String aid, String rid, TextView tvAddOne) {
                TextView likeView = (TextView)view;
                // The current count is read back from the view's own text, so that text must be a
                // plain integer.
                int likeNum = Integer.parseInt(likeView.getText().toString());

                // Updates the count on screen before the server answers: an item already liked
                // goes from 5 to 4, otherwise from 5 to 6, with the extra thumb and "+1"
                // animations. The request is sent in both cases.
                if (isLiked) {
                    likeNum = likeNum - 1;
                    LikeAnimator.disLikeAnimator(mContext, likeView);
                } else {
                    likeNum = likeNum + 1;
                    LikeAnimator.thumbAnimator(mContext, likeView);
                    LikeAnimator.addOneTextAnimator(mContext, tvAddOne);
                }
                likeView.setText(String.valueOf(likeNum));
                mPresenter.setLikeState(UserInfoBean.getUid(mContext), aid, mUid);
            }

            @Override
            public void OnReprintClickListener(int position, PersonalDynamicBean.DataBean.NumberBean bean) {
                // Copies fewer fields than the comment path (content, name, pictures, uid, id)
                // before opening the forward screen.
                DynamicBean.DataBean.DynamicsBean dynamicsBean = new DynamicBean.DataBean.DynamicsBean();
                dynamicsBean.setContent(bean.getContent());
                dynamicsBean.setName(bean.getName());

                List<PersonalDynamicBean.DataBean.NumberBean.PicBean> pic = bean.getPic();
                List<DynamicBean.DataBean.DynamicsBean.PicBean> pics = new ArrayList<>();
                for (PersonalDynamicBean.DataBean.NumberBean.PicBean picBean : pic) {
                    DynamicBean.DataBean.DynamicsBean.PicBean rBean = new DynamicBean.DataBean.DynamicsBean.PicBean();
                    rBean.setDid(picBean.getDid());
                    rBean.setId(picBean.getId());
                    rBean.setPicname(picBean.getPicname());
                    pics.add(rBean);
                }
                dynamicsBean.setPic(pics);
                dynamicsBean.setUid(bean.getUid());

                dynamicsBean.setId(bean.getId());

                Intent forward_intent = new Intent();
                forward_intent.setClass(getActivity(), DynamicForwardActivity.class);

                Bundle forward_bundle = new Bundle();
                forward_bundle.putSerializable("dynamic", dynamicsBean);
                forward_intent.putExtras(forward_bundle);

                startActivity(forward_intent);
            }

            @Override
            public void OnMenuClickListener(int position, PersonalDynamicBean.DataBean.NumberBean bean) {
                showDynamicMenu(mContext, position, bean);
            }

            @Override
            public void OnRNameClickListener(int position, PersonalDynamicBean.DataBean.NumberBean bean) {
                // Opens the profile of the post's author rather than the profile being viewed.
                String fromUid = bean.getUid();

                Intent intent = new Intent(mContext, PersonalIndexActivity.class);
                intent.putExtra("uid", fromUid);
                startActivity(intent);
            }
        });

    }

    public void showDynamicMenu(Context context, final int position, PersonalDynamicBean.DataBean.NumberBean bean){

        // Stored before the sheet opens, for onClick to use.
        mPosition = position;
        mBean = bean;
        ActionSheet actionSheet = new ActionSheet(context);
        // On the user's own profile the single item is delete; on anyone else's it is block. Both
        // register this fragment as the listener.
        if (UserInfoBean.getUid(mContext).equals(mUid)) {
            actionSheet.builder()
                    .setCancelable(true)
                    .setCanceledOnTouchOutside(true)
                    .addSheetItem("删除", ActionSheet.SheetItemColor.Blue,
                            this)
                    .show();
        } else {
            actionSheet.builder()
                    .setCancelable(true)
                    .setCanceledOnTouchOutside(true)
                    .addSheetItem("屏蔽", ActionSheet.SheetItemColor.Blue,
                            this)
                    .show();
        }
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
    public void onRequestSuccess(PersonalDynamicBean bean) {
        // Three cases by page size. With 0 items the list is finished, and the empty warning shows
        // only if nothing had loaded before. With 1 to 9 items they are appended and the list is
        // finished. With 10 items more pages may follow. For example, 7 items on the second page
        // make the offset 17 and stop load-more.
        List<PersonalDynamicBean.DataBean.NumberBean> number = bean.getData().getNumber();
        int size = number.size();

        if (size == 0) {
            //没有数据
            if (!mHasLoadedOnce) {
                mEmptyWarning.setVisibility(View.VISIBLE);
            }
            isLoadFinished = true;
            mAdapter.setFooterStatus(4);
            mAdapter.setFooterViewStatus(4);
        } else if (size > 0 && size < PAGE_SIZE) {
            //加载完毕
            isLoadFinished = true;
            mAdapter.appendData(number);
            mAdapter.setFooterStatus(4);
            mAdapter.setFooterViewStatus(4);
        } else {
            //刷新完毕
            mAdapter.appendData(number);
            mAdapter.setFooterStatus(1);
            mAdapter.setFooterViewStatus(1);
        }

        mAdapter.notifyDataSetChanged();
        // Advances the offset by the number of items received, including 0.
        mLastItemNum = mLastItemNum + size;

        mHasLoadedOnce = true;

        // Stops the spinner only when a refresh started it; refreshData is what stores
        // mRefreshLayout.
        if (mRefreshLayout != null && mRefreshLayout.isRefreshing()) {
            mRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onRequestFailed(Throwable throwable) {

        Toast.makeText(mContext, "网络异常", Toast.LENGTH_SHORT).show();
        // Lets lazyLoad send the first request again.
        mFirstLoadRequested = false;

        if (mRefreshLayout != null && mRefreshLayout.isRefreshing()) {
            mRefreshLayout.setRefreshing(false);
        }

        //还原Footer状态，解决网络请求失败后无法加载更多的问题
        FooterView footerView = mAdapter.getFooterView();
        // Status 2 is set by loadMoreData while a request is pending and makes it skip further
        // calls; resetting it to 0 lets the next load-more go ahead.
        if (footerView != null) {
            int status = footerView.getStatus();
            if (status == 2) {
                footerView.setStatus(0);
            }
        }
    }

    @Override
    protected void lazyLoad() {
        // Loads only after the view exists and only while nothing has loaded or been requested
        // yet; onCreateView also calls this, so only the first call issues the request.
        if (!isPrepared || mHasLoadedOnce || mFirstLoadRequested) {
            return;
        }
        // Set before the request, so the repeated calls from onCreateView do not send it twice.
        mFirstLoadRequested = true;

        //加载数据
        mPresenter.getPersonalDynamicResult(uid, mUid, mLastItemNum, PAGE_SIZE);
    }


    /**
     * The layout is kept so onRequestSuccess and onRequestFailed can stop its spinner; the offset
     * and finished flag are reset before the adapter is cleared, so the request starts from 0.
     */
    public void refreshData(SwipeRefreshLayout mRefreshLayout) {
        this.mRefreshLayout = mRefreshLayout;

        mLastItemNum = 0;
        isLoadFinished = false;

        // The list empties at once, before the new first page arrives.
        mAdapter.clearData();
        mAdapter.setFooterViewStatus(1);

        mPresenter.getPersonalDynamicResult(uid, mUid, mLastItemNum, PAGE_SIZE);
    }

    public void loadMoreData() {
        // Returns early after the last page, or while a load-more request is still pending.
        if (isLoadFinished) {
            return;
        }
        if (mAdapter.getFooterView().getStatus() == 2) {
            return;
        }

        mPresenter.getPersonalDynamicResult(uid, mUid, mLastItemNum, PAGE_SIZE);
        // Marks the request as pending only after sending it; onRequestSuccess or onRequestFailed
        // later replace this status.
        mAdapter.setFooterViewStatus(2);
    }

    @Override
    public void onClick(int which) {
        // Acts only on the user's own profile, so choosing block on another profile does nothing
        // here; index 1 is the single sheet item.
        if (UserInfoBean.getUid(mContext).equals(mUid)) {
            switch (which) {
                case 1:
                    // A table type of "0" is deleted as a relay; any other value is deleted as a
                    // normal post, using the id from getIdOne.
                    if ("0".equals(mBean.getTableType())) {
                        mPresenter.deleteRelay(mUid, mBean.getIdOne(), mPosition);
                    } else {
                        mPresenter.deleteDynamic(mUid, mBean.getIdOne(), mPosition);
                    }
                    break;
            }
        }
    }

    @Override
    public void getDelNormal(CommonBean bean) {
        // Removes one item from the offset so the next page stays aligned. When the offset falls
        // to 0 or below (for example, from 1 to 0), the list is cleared and the empty warning
        // shows instead of removing a single row.
        mLastItemNum = mLastItemNum - 1;
        if (mLastItemNum > 0) {
            mAdapter.removeData(mPosition);
        } else {
            mAdapter.clearData();
            mEmptyWarning.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void getDelRelay(CommonBean bean) {
        // Follows the same steps as getDelNormal for deleted relays.
        mLastItemNum = mLastItemNum - 1;
        if (mLastItemNum > 0) {
            mAdapter.removeData(mPosition);
        } else {
            mAdapter.clearData();
            mEmptyWarning.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only call the base class.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

}
