/*
 * Shows a paged list of activities with pull-to-refresh and load-more. HuoDongAllPresenter is
 * built with this fragment as its view and fetches pages, using currentRow as the page number and
 * listRows as the page size. showAllHuoDong appends a page and refreshHuoDong replaces the list.
 * Both advance currentRow and set isLoadFinish when a page comes back short. activeList is shared
 * by the adapter and every click handler, so taps look items up by adapter position. Taps inside
 * an item open the publisher's profile, the sign-up screen, an external ticket page or the detail
 * screen.
 */
package com.veltarel.tianshuai.tianshuai.huodong;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.veltarel.tianshuai.tianshuai.R;
import com.veltarel.tianshuai.tianshuai.adapter.HuoDong_RVAdapter;
import com.veltarel.tianshuai.tianshuai.entity.HuoDongItemBean;
import com.veltarel.tianshuai.tianshuai.entity.UserInfoBean;
import com.veltarel.tianshuai.tianshuai.fragment.BaseLazyLoadFragment;
import com.veltarel.tianshuai.tianshuai.huodong.presenter.HuoDongAllPresenter;
import com.veltarel.tianshuai.tianshuai.huodong.view.HuoDongAllViewImpl;
import com.veltarel.tianshuai.tianshuai.mine.ui.LoginActivity;
import com.veltarel.tianshuai.tianshuai.mine.ui.NewPersonalIndexActivity;
import com.veltarel.tianshuai.tianshuai.util.ToastUtils;
import com.veltarel.tianshuai.tianshuai.widget.CustomDialog;
import com.veltarel.tianshuai.tianshuai.widget.CustomProgressDialog;
import com.veltarel.tianshuai.tianshuai.widget.MyRefreshHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HuoDongAllFragment extends BaseLazyLoadFragment implements HuoDongAllViewImpl {

    /**
     * Bound from the layout. It is a different object from the header that setRefreshLayout
     * installs on mRefreshLayout.
     */
    @BindView(R.id.huodong_refresh_header)
    MyRefreshHeader mRefreshHeader;
    @BindView(R.id.huodong_recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    /**
     * Page size sent with every request; a page with fewer items than this is treated as the last
     * one.
     */
    private static final int listRows = 9;
    /**
     * Owned by mAdapter and only assigned in initRecyclerView. Later changes add to or clear it in
     * place, so the adapter always sees the same list.
     */
    private List<HuoDongItemBean.DataBean.ActiveBean> activeList;
    /**
     * 1-based number of the next page to request. It is reset to 1 on pull-to-refresh and
     * incremented after each non-empty page.
     */
    private int currentRow = 1;
    private HuoDong_RVAdapter mAdapter;
    private HuoDongAllPresenter mPresenter;
    /**
     * Set once a page returns fewer than listRows items, or none. Load-more then only shows a
     * toast and closes the footer.
     */
    private boolean isLoadFinish;
    /**
     * Lets showProgress show the loading dialog for the first request only.
     */
    private boolean isFirstLoad = true;
    private String huoDongId;



    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view survives view re-creation, so binding, list setup and the first
        // request run once. The refresh listeners are attached on every call.
        if (mContentView == null) {
            mContentView = inflater.inflate(R.layout.fragment_huodong_item, container, false);
            mUnbinder = ButterKnife.bind(this, mContentView);
            mContext = getActivity();
            mToast = new ToastUtils(mContext);
            initRecyclerView();
            // Runs after initRecyclerView so activeList and mAdapter exist before the first page
            // is requested.
            setPresenter();
        }
        setRefreshLayout();
        return mContentView;
    }

    /**
     * Requests page 1 right away with flag 0, the same flag load-more uses.
     */
    private void setPresenter() {
        mPresenter = new HuoDongAllPresenter(this);
        mPresenter.getAllHuoDong(currentRow, listRows, 0);
    }

    /**
     * 设置刷新
     */
    private void setRefreshLayout() {
        mRefreshLayout.setRefreshHeader(new MyRefreshHeader(mContext));
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh restarts from page 1 and passes flag 1; the initial request and
                // load-more pass 0.
                currentRow = 1;
                mPresenter.getAllHuoDong(currentRow, listRows, 1);
                mRefreshHeader.onFinish(mRefreshLayout, true);
            }
        });

        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {

            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // currentRow was already advanced by the last page callback, so after a first page
                // of 9 items this asks for page 2.
                if (!isLoadFinish) {
                    mPresenter.getAllHuoDong(currentRow, listRows, 0);
                } else {
                    mToast.showToast(mContext, "已加载全部内容");
                    mRefreshLayout.finishLoadmore();
                }
            }
        });
    }


    /**
     * 初始化列表
     */
    private void initRecyclerView() {
        activeList = new ArrayList<>();
        mAdapter = new HuoDong_RVAdapter(activeList, getActivity());
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(),
                LinearLayoutManager.VERTICAL, false);
        // With nested scrolling off, the list does not hand scroll events to a scrolling parent.
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemViewClickListener(new HuoDong_RVAdapter.OnItemViewClickListener() {
            @Override
            public void onItemViewClick(View v, final int position) {
                // Dispatches on the id of the view tapped inside an item; position indexes
                // activeList.
                switch (v.getId()) {

                    case R.id.llheader:
                        // 跳转到个人中心，并清除items的点击事件
                        Intent intent1 = new Intent(getActivity(), NewPersonalIndexActivity.class);
                        intent1.putExtra("uid", activeList.
                                get(position).getUid());
                        startActivity(intent1);
                        mAdapter.setOnItemClickListener(null);
                        break;

                    case R.id.huodong_price:
                        // 跳转到票务预定界面之前要先清除items的点击事件
                        mAdapter.setOnItemClickListener(null);
                        // Without a stored uid the user is sent to login and nothing is booked.
                        if (TextUtils.isEmpty(UserInfoBean.getUid(mContext))) {
                            startActivity(new Intent(mContext, LoginActivity.class));
                        } else {
                            // An is_three value of "1" marks a third-party ticket and opens the
                            // confirmation dialog. getIs_three() must be non-null here or equals
                            // throws.
                            if (activeList.get(position).getIs_three().equals("1")) {
                                showBookingDialog(position);
                            } else {
                                // getCount() must be empty or a numeric string, or parseInt throws
                                // NumberFormatException; empty, zero or less means sold out.
                                if (!TextUtils.isEmpty(activeList.get(position).getCount()) && Integer.parseInt(
                                        activeList.get(position).getCount()) > 0) {
                                    // Passes the id, getStrech() as "aname" and the remaining
                                    // count, still a string, to the sign-up screen.
                                    Intent order_intent = new Intent();
                                    order_intent.setClass(mContext, HuoDongSignUpActivity.class);
                                    order_intent.putExtra("aid", activeList.get(position).getId());
                                    order_intent.putExtra("aname", activeList.get(position).getStrech());
                                    order_intent.putExtra("active_count", activeList.get(position).getCount());
                                    startActivity(order_intent);
                                } else {
                                    mToast.showToast(mContext, "暂时没有多余的票了");
                                }
                            }
                        }
                        break;

                    default:
                        // Only taps in this default branch install the item click listener that
                        // opens the detail screen; the avatar and price branches set it back to
                        // null.
                        mAdapter.setOnItemClickListener(new HuoDong_RVAdapter.OnItemClickListenter() {
                            @Override
                            public void onItemClick(View v, int position) {
                                Intent intent = new Intent(getActivity(),
                                        HuoDongDetailActivity.class);
                                Bundle bundle = new Bundle();
                                // The whole item goes under "active" and its id again under
                                // "active_id". The cast throws ClassCastException unless
                                // ActiveBean is Serializable.
                                bundle.putSerializable("active", (Serializable)
                                        activeList.get(position));
                                intent.putExtras(bundle);
                                intent.putExtra("active_id", activeList.get(position)
                                        .getId());
                                startActivity(intent);
                            }
                        });
                        break;

                }
            }
        });
    }

    /**
     * 第三方票务的处理方式
     */
    private void showBookingDialog(final int position) {
        // The tapped position is captured so that the item's three_url is read only when the user
        // confirms.
        CustomDialog customDialog = new CustomDialog(mContext, R.style.dialog,
                "此票为第三方平台出售，点击确定跳转到购票地址", new CustomDialog.OnCloseListener() {

            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                // The dialog closes on either button before the choice is checked.
                dialog.dismiss();
                if (!confirm) {
                    return;
                }
                // A null or empty three_url has no page to open, so nothing is started.
                String threeUrl = activeList.get(position).getThree_url();
                if (TextUtils.isEmpty(threeUrl)) {
                    return;
                }
                Uri bookingUri = Uri.parse(threeUrl);
                Intent intent = new Intent(Intent.ACTION_VIEW, bookingUri);
                startActivity(intent);
            }
        }).setTitle("提示");
        customDialog.setCanceledOnTouchOutside(true);
        customDialog.show();
    }

    @Override
    public void showAllHuoDong(HuoDongItemBean bean) {
        // Assumes getData() and getActive() are non-null.
        List<HuoDongItemBean.DataBean.ActiveBean> activeBeen = bean.getData().getActive();
        int size = activeBeen.size();
        // With listRows 9: 0 items keeps currentRow and stops loading. 5 items are appended,
        // currentRow goes from 1 to 2, and loading stops. 9 items are appended, currentRow goes to
        // 2, and another load-more is allowed.
        if (size == 0) {
            isLoadFinish = true;
            mToast.showToast(mContext, "已加载全部内容");
        } else if (size < listRows) {
            isLoadFinish = true;
            currentRow++;
            activeList.addAll(activeBeen);
            mAdapter.notifyDataSetChanged();
        } else {
            isLoadFinish = false;
            currentRow++;
            activeList.addAll(activeBeen);
            mAdapter.notifyDataSetChanged();
        }

        // mRefreshLayout can be null after unbinding. Both header and footer are finished because
        // either gesture may have started the request.
        if (mRefreshLayout != null) {
            if (mRefreshLayout.isRefreshing() || mRefreshLayout.isLoading()) {
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadmore();
            }
        }

        // Marks a page as delivered so lazyLoad stops requesting; refreshHuoDong does not set
        // this.
        isLoadedOnce = true;
    }

    @Override
    public void refreshHuoDong(HuoDongItemBean bean) {
        // Same size rules as showAllHuoDong, but each non-empty branch clears activeList first so
        // only the new page is shown. If currentRow was reset to 1, it becomes 2.
        List<HuoDongItemBean.DataBean.ActiveBean> activeBeen = bean.getData().getActive();
        int size = activeBeen.size();
        // An empty refresh empties the list and stops further loading.
        if (size == 0) {
            isLoadFinish = true;
            activeList.clear();
            mAdapter.notifyDataSetChanged();
            mToast.showToast(mContext, "已加载全部内容");
        } else if (size < listRows) {
            isLoadFinish = true;
            currentRow++;
            activeList.clear();
            activeList.addAll(activeBeen);
            mAdapter.notifyDataSetChanged();
        } else {
            isLoadFinish = false;
            currentRow++;
            activeList.clear();
            activeList.addAll(activeBeen);
            mAdapter.notifyDataSetChanged();
        }

        if (mRefreshLayout != null) {
            if (mRefreshLayout.isRefreshing() || mRefreshLayout.isLoading()) {
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadmore();
            }
        }
    }

    @Override
    public void showProgress() {
        if (isFirstLoad) {
            CustomProgressDialog.showLoading(mContext, "请稍候，正在努力加载...", true);
            isFirstLoad = false;
        }
    }

    @Override
    public void hideProgress() {
        // Stops the dialog on every call, even when showProgress showed nothing.
        CustomProgressDialog.stopLoading();
    }

    @Override
    public void showError(int errorType) {
        // Only error type 0 is handled; other values leave any running header or footer as it is.
        switch (errorType) {
            // 网络错误
            case 0:
                mToast.showToast(mContext, "数据获取错误，请检查您的网络");
                if (mRefreshLayout != null) {
                    if (mRefreshLayout.isRefreshing() || mRefreshLayout.isLoading()) {
                        // Passing false finishes the header and footer in their failed state.
                        mRefreshLayout.finishRefresh(false);
                        mRefreshLayout.finishLoadmore(false);
                    }
                }
                break;

            default:
                break;
        }
    }

    @Override
    protected void lazyLoad() {
        // Requests only when the inherited flags say the view is prepared, isVisible is false and
        // no page has been delivered yet.
        if (isPrepared && !isVisible && !isLoadedOnce) {
            mPresenter.getAllHuoDong(currentRow, listRows, 0);
        }
    }

}
