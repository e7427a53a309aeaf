/*
 * Shows one activity category as a paged list with pull-to-refresh and load-more, and routes taps
 * on its rows. onCreateView inflates and binds once, builds the list and presenter, and asks for
 * page 1. The presenter answers through the HuoDongItemViewImpl callbacks, which append to or
 * replace activeList, the list handed to the adapter. currentRow and isLoadFinish carry the paging
 * state between the first load, refresh, load-more and lazyLoad. A row tap opens a user page, a
 * detail screen or a ticket screen, or opens an outside booking page after a confirm dialog.
 */
package com.veltarel.tianshuai.tianshuai.huodong.view;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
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
import com.veltarel.tianshuai.tianshuai.entity.HuoDongDetailBean;
import com.veltarel.tianshuai.tianshuai.entity.HuoDongItemBean;
import com.veltarel.tianshuai.tianshuai.entity.UserInfoBean;
import com.veltarel.tianshuai.tianshuai.fragment.BaseLazyLoadFragment;
import com.veltarel.tianshuai.tianshuai.huodong.HuoDongDetailActivity;
import com.veltarel.tianshuai.tianshuai.huodong.HuoDongSignUpActivity;
import com.veltarel.tianshuai.tianshuai.huodong.presenter.HuoDongItemPresenter;
import com.veltarel.tianshuai.tianshuai.mine.ui.NewPersonalIndexActivity;
import com.veltarel.tianshuai.tianshuai.mine.ui.SignUpActivity;
import com.veltarel.tianshuai.tianshuai.util.ToastUtils;
import com.veltarel.tianshuai.tianshuai.widget.CustomDialog;
import com.veltarel.tianshuai.tianshuai.widget.CustomProgressDialog;
import com.veltarel.tianshuai.tianshuai.widget.MyRefreshHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HuoDongItemFragment extends BaseLazyLoadFragment implements HuoDongItemViewImpl {

    @BindView(R.id.huodong_recycler)
    RecyclerView huodongRecycler;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mSmtRefreshLayout;    //SmartRefreshLayout刷新控件
    @BindView(R.id.huodong_refresh_header)
    MyRefreshHeader mRefreshHeader;

    private HuoDong_RVAdapter mAdapter;    //适配器

    private HuoDongItemPresenter mPresenter;

    /**
     * Handed to mAdapter in initRecyclerView; the callbacks change it in place and then call
     * notifyDataSetChanged.
     */
    private List<HuoDongItemBean.DataBean.ActiveBean> activeList;
    /**
     * Page size: each request asks for 9 rows, and a reply shorter than this marks the end of the
     * data.
     */
    private static final int listRows = 9;
    /**
     * Number of the next page to request, starting at 1; each non-empty reply moves it up by one.
     */
    private int currentRow = 1;
    /**
     * Lets showProgress show the loading dialog only on its first call.
     */
    private boolean isFirstLoad = true;
    /**
     * Set once a reply has fewer than listRows items; while it is true, load-more only shows a
     * toast and sends no request.
     */
    private boolean isLoadFinish;
    private ClassicsHeader classicsHeader;

    private HuoDongDetailBean.DataBean.ActiveBean activeBean;
    private String huoDongId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept in mContentView, so binding, list setup and the first request
        // run only the first time; later calls reuse the view and its state.
        if (mContentView == null) {
            mContentView = inflater.inflate(R.layout.fragment_huodong_item, container, false);
            mUnbinder = ButterKnife.bind(this, mContentView);
            mContext = getActivity();
            mToast = new ToastUtils(mContext);

            Bundle bundle = getArguments();
            if (bundle != null) {
                huoDongId = bundle.getString("id");
            }

            isPrepared = true;
            initRecyclerView();
            setPresenter();

            // The first fetch starts at page 1 with an empty list; its last argument is 0, as on
            // load-more, while pull-to-refresh passes 1.
            currentRow = 1;
            activeList.clear();
            mPresenter.getHuoDong(huoDongId, currentRow, listRows, 0);

        }

        // Runs on every call, so the header, the footer and both listeners are set again each time
        // the view is returned.
        setRefreshLayout();

        // A cached view can still be attached to a container from an earlier creation, and Android
        // will not add a view that already has a parent, so it is detached first.
        ViewGroup parent = (ViewGroup) mContentView.getParent();
        if (parent != null) {
            parent.removeView(mContentView);
        }
        return mContentView;
    }

    /**
     * 创建带有活动分类 id 参数的实例
     * @return Fragment
     */
    public static HuoDongItemFragment newInstance(String id) {
        HuoDongItemFragment fragment = new HuoDongItemFragment();
        Bundle args = new Bundle();
        // The key must match the one read in onCreateView.
        args.putString("id", id);
        fragment.setArguments(args);
        return fragment;
    }

    private void setRefreshLayout() {
        //设置 Header
        mSmtRefreshLayout.setRefreshHeader(new MyRefreshHeader(mContext));
        //设置 Footer
        mSmtRefreshLayout.setRefreshFooter(new ClassicsFooter(mContext));

        mSmtRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh starts paging again at page 1 and passes 1 as the last argument.
                currentRow = 1;
                mPresenter.getHuoDong(huoDongId, currentRow, listRows, 1);
                mRefreshHeader.onFinish(mSmtRefreshLayout, true);
            }
        });

        mSmtRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // isLoadFinish goes back to false only when a full page of listRows arrives, so
                // after a short page every load-more ends at once with the toast.
                if (!isLoadFinish) {
                    mPresenter.getHuoDong(huoDongId, currentRow, listRows, 0);
                } else {
                    mToast.showToast(mContext, "已加载全部内容");
                    // No reply will come to close the footer's loading state, so it is closed
                    // here.
                    mSmtRefreshLayout.finishLoadmore();
                }
            }
        });
    }

    private void setPresenter() {
        mPresenter = new HuoDongItemPresenter(this);
    }

    private void initRecyclerView() {
        activeList = new ArrayList<>();
        mAdapter = new HuoDong_RVAdapter(activeList, getActivity());
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        huodongRecycler.setNestedScrollingEnabled(false);
        huodongRecycler.setLayoutManager(manager);
        huodongRecycler.setAdapter(mAdapter);

        // Clicks on named child views of a row arrive here with the row position; the view id
        // picks the action and whether the adapter keeps a row listener.
        mAdapter.setOnItemViewClickListener(new HuoDong_RVAdapter.OnItemViewClickListener() {
            @Override
            public void onItemViewClick(View v, int position) {
                switch (v.getId()) {
                    case R.id.llheader:
                        Intent intent1 = new Intent(getActivity(), NewPersonalIndexActivity.class);
                        intent1.putExtra("uid", activeList.get(position).getUid());
                        startActivity(intent1);
                        // Each named view clears the adapter's row listener; only a click on some
                        // other view sets it again, to open the detail screen.
                        mAdapter.setOnItemClickListener(null);
                        break;
                    case R.id.huodong_more:
                        mAdapter.setOnItemClickListener(null);
                        break;
                    case R.id.huodong_price:
                        mAdapter.setOnItemClickListener(null);
                        // An empty stored uid sends the tap to SignUpActivity instead of any
                        // ticket flow.
                        if (TextUtils.isEmpty(UserInfoBean.getUid(mContext))) {
                            startActivity(new Intent(mContext, SignUpActivity.class));
                        } else {
                            // An is_three of "1" leads to the outside booking dialog; any other
                            // value goes on to the in-app ticket count check.
                            if (activeList.get(position).getIs_three().equals("1")) {
                                //第三方购票
                                showBookingDialog(position);
                            } else {
                                // count arrives as a string; an empty one counts as no tickets, any
                                // other value that is not numeric throws NumberFormatException.
                                String count = activeList.get(position).getCount();
                                int ticketNum = TextUtils.isEmpty(count) ? 0 : Integer.parseInt(count);
                                if (ticketNum > 0) {
                                    Intent order_intent = new Intent();
                                    order_intent.setClass(mContext, HuoDongSignUpActivity.class);
                                    // The count is passed on as the original string, not as the
                                    // parsed ticketNum.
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
                        // Installs a row listener that opens HuoDongDetailActivity for the tapped
                        // row, sending the row both as a Serializable extra and as its id.
                        mAdapter.setOnItemClickListener(new HuoDong_RVAdapter.OnItemClickListenter() {
                            @Override
                            public void onItemClick(View v, int position) {
                                Intent intent = new Intent(getActivity(), HuoDongDetailActivity.class);
                                intent.setClass(getActivity(), HuoDongDetailActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("active", (Serializable) activeList.get(position));
                                intent.putExtras(bundle);
                                intent.putExtra("active_id", activeList.get(position).getId());
                                startActivity(intent);
                            }
                        });
                        break;
                }
            }
        });
    }

    /**
     * The dialog callback gets whether the user confirmed. It always dismisses the dialog, and
     * only on confirm does it open the row's three_url.
     */
    private void showBookingDialog(final int position) {
        final CustomDialog dialog = new CustomDialog(mContext, R.style.dialog, "此票为第三方平台出售，点击确定跳转到购票地址", new CustomDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                dialog.dismiss();
                if (!confirm) {
                    return;
                }
                // A null or empty three_url has no page to open, so nothing is started.
                String threeUrl = activeList.get(position).getThree_url();
                if (TextUtils.isEmpty(threeUrl)) {
                    return;
                }
                // An ACTION_VIEW intent lets the system pick an app for the URI; if no app can
                // handle it, startActivity throws ActivityNotFoundException.
                Uri bookingUri = Uri.parse(threeUrl);
                Intent intent = new Intent(Intent.ACTION_VIEW, bookingUri);
                startActivity(intent);
            }
        }).setTitle("提示");

        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    @Override
    public void showProgress() {
        // Only the very first request shows the loading dialog; refreshes and load-more rely on
        // the refresh layout's own indicators.
        if (isFirstLoad) {
            CustomProgressDialog.showLoading(mContext, "请稍后，正在努力加载...", true);
            isFirstLoad = false;
        }
    }

    @Override
    public void hideProgress() {
        CustomProgressDialog.stopLoading();
    }

    @Override
    public void onRequestSuccess(HuoDongItemBean bean) {
        bean.getData().getActive().toString();
        // Appends one page. An empty reply marks the end; a reply shorter than listRows appends
        // and marks the end; a full reply appends and keeps loading open. For example, replies of
        // 9, 9 and 3 leave 21 rows, currentRow at 4 and isLoadFinish true.
        List<HuoDongItemBean.DataBean.ActiveBean> activeBeen = bean.getData().getActive();
        int size = activeBeen.size();

        if (size == 0) {
            // An empty page does not move currentRow, so a retry would ask for the same page
            // number.
            isLoadFinish = true;
            mToast.showToast(mContext, "已加载全部内容");
        } else {
            if (size < listRows) {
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
        }
        //刷新和加载结束
        if (mSmtRefreshLayout != null && (mSmtRefreshLayout.isRefreshing() || mSmtRefreshLayout.isLoading())) {
            mSmtRefreshLayout.finishRefresh();
            mSmtRefreshLayout.finishLoadmore();
        }

        // Marks the first load as done, so lazyLoad sends no more requests from here on.
        isLoadedOnce = true;
    }

    @Override
    public void refreshHuodongList(HuoDongItemBean bean) {
        // Uses the same paging rules as onRequestSuccess, but the reply replaces activeList
        // instead of adding to it, and an empty reply leaves the list empty. After a refresh sets
        // currentRow to 1, a full reply of 9 makes it 2, so the next load-more asks for page 2.
        // Unlike onRequestSuccess, this does not set isLoadedOnce.
        List<HuoDongItemBean.DataBean.ActiveBean> activeBeen = bean.getData().getActive();

        int size = activeBeen.size();
        if (size == 0) {
            isLoadFinish = true;
            activeList.clear();
            mAdapter.notifyDataSetChanged();
            mToast.showToast(mContext, "已加载全部内容");
        } else {
            if (size < listRows) {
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
        }

        if (mSmtRefreshLayout != null && (mSmtRefreshLayout.isRefreshing() || mSmtRefreshLayout.isLoading())) {
            mSmtRefreshLayout.finishRefresh();
            mSmtRefreshLayout.finishLoadmore();
        }
    }

    @Override
    public void onRequestFailed(Throwable throwable) {
        mToast.showToast(mContext, "数据获取错误，请检查您的网络");
        // The header and both indicators finish with false to show the failure; currentRow and
        // isLoadFinish stay as they were, so the next load-more asks for the same page again.
        mRefreshHeader.onFinish(mSmtRefreshLayout, false);

        //刷新和加载结束
        if (mSmtRefreshLayout != null && (mSmtRefreshLayout.isRefreshing() || mSmtRefreshLayout.isLoading())) {
            mSmtRefreshLayout.finishRefresh(false);
            mSmtRefreshLayout.finishLoadmore(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void lazyLoad() {
        // Sends a request only when the view is prepared, the fragment is visible and no
        // successful load has happened yet; it uses currentRow, which stays 1 until a non-empty
        // reply arrives.
        if (!isPrepared || !isVisible || isLoadedOnce) {
            return;
        }
        mPresenter.getHuoDong(huoDongId, currentRow, listRows, 0);
    }
}
