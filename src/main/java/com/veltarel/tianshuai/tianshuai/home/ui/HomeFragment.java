/*
 * Fragment that builds the home screen: an image banner, a list of hot activities and one
 * recommendation list that mixes activities, fresh posts and videos, all filled through the
 * IHomeView callbacks of a HomePresenterImpl. init sets up the status bar, the banner adapter,
 * both RecyclerViews and the listeners, and only then creates the presenter and requests the first
 * content, so every callback finds its lists and adapters ready. Pull-to-refresh clears the four
 * lists and fetches the home content again, while load-more requests the page held in page and
 * appends the result. Scrolling fades the toolbar from transparent to white and switches the
 * status bar mode at a threshold, and onHiddenChanged reapplies that mode. Taps open detail,
 * profile, web or login screens, and several of them first check for a stored uid.
 */
package com.veltarel.tianshuai.tianshuai.home.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.jzvd.JZVideoPlayer;

import com.veltarel.tianshuai.tianshuai.R;
import com.veltarel.tianshuai.tianshuai.activity.WebViewActivity;
import com.veltarel.tianshuai.tianshuai.adapter.Home_RVAdapter;
import com.veltarel.tianshuai.tianshuai.adapter.HotActive_RVAdapter;
import com.veltarel.tianshuai.tianshuai.base.BaseFragment;
import com.veltarel.tianshuai.tianshuai.entity.HomeBean;
import com.veltarel.tianshuai.tianshuai.entity.IndexInfoBean;
import com.veltarel.tianshuai.tianshuai.entity.UserInfoBean;
import com.veltarel.tianshuai.tianshuai.freshnews.DiscoveryDetailActivity;
import com.veltarel.tianshuai.tianshuai.freshnews.view.DiscoveryActivity;
import com.veltarel.tianshuai.tianshuai.home.presenter.HomePresenterImpl;
import com.veltarel.tianshuai.tianshuai.home.view.IHomeView;
import com.veltarel.tianshuai.tianshuai.huodong.HuoDongDetailActivity;
import com.veltarel.tianshuai.tianshuai.huodong.view.HuoDongActivity;
import com.veltarel.tianshuai.tianshuai.interest.InterestVideoDetailActivity;
import com.veltarel.tianshuai.tianshuai.mine.ui.IdentificationStatusActivity;
import com.veltarel.tianshuai.tianshuai.mine.ui.LoginActivity;
import com.veltarel.tianshuai.tianshuai.mine.ui.NewPersonalIndexActivity;
import com.veltarel.tianshuai.tianshuai.util.DensityUtils;
import com.veltarel.tianshuai.tianshuai.util.DisplayUtil;
import com.veltarel.tianshuai.tianshuai.util.LogUtils;
import com.veltarel.tianshuai.tianshuai.widget.MyRefreshHeader;
import com.veltarel.tianshuai.tianshuai.widget.RecycleViewDivider;
import com.veltarel.tianshuai.tianshuai.widget.TranslucentScrollView;
import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 首页
 */
@SuppressWarnings("ALL")
public class HomeFragment extends BaseFragment implements IHomeView {

    @BindView(R.id.home_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tsv_scroll_view)
    TranslucentScrollView mScrollView;
    @BindView(R.id.home_banner)
    BGABanner mBanner;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.refresh_header)
    MyRefreshHeader mRefreshHeader;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.tv_search_recommend)
    TextView tvSearchRecommend;
    @BindView(R.id.rv_search)
    RelativeLayout rvSearch;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.home_discovery)
    TextView tvDiscovery;
    @BindView(R.id.home_active)
    TextView tvActive;
    @BindView(R.id.home_topic)
    TextView tvTopic;
    @BindView(R.id.tv_more_active)
    TextView tvMoreActive;
    @BindView(R.id.rv_hot_active)
    RecyclerView rvHotActive;
    @BindView(R.id.rv_recommend_content)
    RecyclerView rvRecommendContent;
    @BindView(R.id.view_split1)
    View viewSplit1;
    @BindView(R.id.view_split2)
    View viewSplit2;
    @BindView(R.id.toolbar_underline)
    View mToolbarUnderLine;
    @BindView(R.id.tv_hot_active)
    TextView tvHotActive;
    @BindView(R.id.iv_attestation)
    ImageView ivAttestation;
    @BindView(R.id.iv_scan)
    ImageView ivScan;

    /**
     * Toolbar opacity from 0 to 1, recomputed on every scroll and read again by onHiddenChanged;
     * it starts at 0, so the dark status bar mode applies until the user scrolls.
     */
    private float mOffset;
    private HotActive_RVAdapter hotActiveRvAdapter;
    /**
     * The four lists are changed only in place (addAll or clear) and the matching adapter is
     * notified afterwards; the click handlers read them by the position the adapter reports.
     */
    private List<HomeBean.DataBean.HotActiveBean> hotActiveBeanList;
    private List<HomeBean.DataBean.ActiveBean> activeBeanList;
    private List<HomeBean.DataBean.FreshBean> freshBeanList;
    private List<HomeBean.DataBean.VideoBean> videoBeanList;
    private Home_RVAdapter homeRvAdapter;
    private static final String TAG = "HomeFragment";
    /**
     * uid read once in initData; the first load and the automatic retries use it, but onRefresh
     * reads the uid again.
     */
    private String uid = "";
    private HomePresenterImpl mPresenter;
    /**
     * Page number sent with the next load-more. It starts at 2, goes back to 2 on refresh and
     * advances only in showHomeList, so a failed load-more asks for the same page again.
     */
    private int page = 2;

    /**
     * Page opened in WebViewActivity by the topic tab, and only when a uid is stored.
     */
    private String leWuUrl = "http://mall.sample-app.example/index.php/Home/index/app_index";

    /**
     * Count of automatic retries after the home content request fails; requestHomeContentFailed
     * allows five before it shows a toast.
     */
    private int retryConnectIndexDetail = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void init(View mView) {
        // Order matters: initRecyclerView creates the adapters that initListener attaches to, and
        // initPresenter comes last because its request ends in callbacks that write to those lists
        // and adapters.
        initStatusBar();
        initData();
        initRecyclerView();
        initListener();
        initPresenter();
    }

    private void initData() {
        // An empty or absent uid is what the click handlers treat as logged out when they check
        // UserInfoBean.getUid.
        uid = UserInfoBean.getUid(mContext);
        mBanner.setAdapter(new BGABanner.Adapter<ImageView, String>() {
            @Override
            public void fillBannerItem(BGABanner banner, ImageView itemView, String model, int position) {
                // Each banner model is an image URL built in showHomeContent, and Glide loads it
                // into the banner's ImageView.
                Glide.with(mContext).load(model).into(itemView);
            }
        });
    }

    private void initPresenter() {
        mPresenter = new HomePresenterImpl(this);
        // The result comes back through showHomeContent or requestHomeContentFailed.
        mPresenter.getHomeContent(uid);
    }

    private void initStatusBar() {
        QMUIStatusBarHelper.setStatusBarDarkMode(getActivity());
        QMUIStatusBarHelper.translucent(getActivity());
        // The translucent status bar lets content draw under it, so the toolbar is padded down by
        // the status bar height to keep its own content clear of it.
        int status = QMUIStatusBarHelper.getStatusbarHeight(getActivity());
        mToolbar.setPadding(0, status, 0, 0);
    }

    private void initRecyclerView() {

        //活动
        hotActiveBeanList = new ArrayList<>();
        LinearLayoutManager hotActiveManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        hotActiveRvAdapter = new HotActive_RVAdapter(mContext, hotActiveBeanList);
        // Nested scrolling is turned off for this list, so it does not join nested scrolling with
        // its parents.
        rvHotActive.setNestedScrollingEnabled(false);
        rvHotActive.setLayoutManager(hotActiveManager);

        // A horizontal divider 0.5dp thick in the common gray background color goes between rows.
        rvHotActive.addItemDecoration(
                new RecycleViewDivider(
                        mContext,
                        LinearLayoutManager.HORIZONTAL,
                        DensityUtils.dp2px(mContext, 0.5f),
                        ContextCompat.getColor(mContext, R.color.common_gray_background)
                )
        );
        rvHotActive.setAdapter(hotActiveRvAdapter);

        //推荐内容
        activeBeanList = new ArrayList<>();
        freshBeanList = new ArrayList<>();
        videoBeanList = new ArrayList<>();

        // One adapter receives all three lists, and the recommendation list shows activities,
        // fresh posts and videos together.
        homeRvAdapter = new Home_RVAdapter(mContext, activeBeanList, freshBeanList, videoBeanList);
        LinearLayoutManager recommendManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);

        rvRecommendContent.setLayoutManager(recommendManager);
        rvRecommendContent.setNestedScrollingEnabled(false);

        rvRecommendContent.addItemDecoration(
                new RecycleViewDivider(
                        mContext,
                        LinearLayoutManager.HORIZONTAL,
                        DensityUtils.dp2px(mContext, 0.5f),
                        ContextCompat.getColor(mContext, R.color.common_gray_background)
                )
        );
        rvRecommendContent.setAdapter(homeRvAdapter);
    }

    // 成功获取到首页内容
    @Override
    public void showHomeContent(HomeBean bean) {

        // Results are appended, not replaced: on the first load the lists are empty, and on
        // refresh onRefresh has already cleared them.
        HomeBean.DataBean homeBean = bean.getData();
        List<HomeBean.DataBean.HotActiveBean> hotActives = homeBean.getHotActive();
        hotActiveBeanList.addAll(hotActives);
        hotActiveRvAdapter.notifyDataSetChanged();

        List<HomeBean.DataBean.ActiveBean> actives = homeBean.getActive();
        activeBeanList.addAll(actives);
        List<HomeBean.DataBean.FreshBean> freshes = homeBean.getFresh();
        freshBeanList.addAll(freshes);
        List<HomeBean.DataBean.VideoBean> videos = homeBean.getVideo();
        videoBeanList.addAll(videos);
        homeRvAdapter.notifyDataSetChanged();

        // 轮播图
        final List<String> bannerPicUrls = new ArrayList<>();
        final List<String> bannerContentUrls = new ArrayList<>();
        // Each banner entry adds its cover file name, prefixed with the upload path, to
        // bannerPicUrls and its target URL to bannerContentUrls, so one index refers to the same
        // entry in both lists and the click position can index the second.
        for (HomeBean.DataBean.ActivePhotoBean i : bean.getData().getActivePhoto()) {
            bannerPicUrls.add("http://www.sample-app.example/Public/Home/Uploads/picture/" + i.getCover());
            bannerContentUrls.add(i.getUrl());
        }
        // 多于一张图时才自动轮播
        if (bannerPicUrls.size() > 1) {
            mBanner.setAutoPlayAble(true);
        } else {
            mBanner.setAutoPlayAble(false);
        }
        // Passing null as the second argument sets the banner images with no captions.
        mBanner.setData(bannerPicUrls, null);

        mBanner.setDelegate(new BGABanner.Delegate() {
            @Override
            public void onBannerItemClick(BGABanner banner, View itemView, Object model, int position) {
                // 没有地址就不跳了
                if (!bannerContentUrls.get(position).equals("")) {
                    // The login check reads the stored uid at tap time, so a login made after the
                    // content loaded still counts.
                    if (TextUtils.isEmpty(UserInfoBean.getUid(mContext))) {
                        startActivity(new Intent(mContext, LoginActivity.class));
                    } else {
                        Intent intent = new Intent(mContext, WebViewActivity.class);
                        intent.putExtra("url", bannerContentUrls.get(position));
                        startActivity(intent);
                    }
                }
            }
        });

        // A userAuth of "1" to "4" hides the verification icon, and any other value shows it. A
        // null value would make the string switch throw a NullPointerException.
        String attestation = bean.getData().getUserAuth();
        switch (attestation) {
            case "1":
            case "2":
            case "3":
            case "4":
                ivAttestation.setVisibility(View.GONE);
                break;
            default:
                ivAttestation.setVisibility(View.VISIBLE);
                break;
        }

        // Closes whichever indicator is active, refresh or load-more, and reports success.
        if (mRefreshLayout.isRefreshing() || mRefreshLayout.isLoading()) {
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadmore();
        }
    }

    /**
     * 首页上拉加载更多
     */
    @Override
    public void showHomeList(HomeBean bean) {

        // Load-more appends only to the three recommendation lists; the banner and the hot
        // activities stay as they are.
        HomeBean.DataBean homeBean = bean.getData();
        activeBeanList.addAll(homeBean.getActive());
        freshBeanList.addAll(homeBean.getFresh());
        videoBeanList.addAll(homeBean.getVideo());
        LogUtils.i(activeBeanList.size() + "", TAG + ":activeBeanList");
        LogUtils.i(freshBeanList.size() + "", TAG + ":freshBeanList");
        LogUtils.i(videoBeanList.size() + "", TAG + ":videoBeanList");

        homeRvAdapter.notifyDataSetChanged();

        // Example: the first load-more after start or refresh requests page 2, and on success page
        // becomes 3 for the next one.
        page++;

        if (mRefreshLayout.isRefreshing() || mRefreshLayout.isLoading()) {
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadmore();
        }
    }

    /**
     * 其他细节请求失败
     */
    @Override
    public void requestFailed() {

        // 上拉加载更多时, 收缩显示更多
        if (null != mRefreshLayout) {
            if (mRefreshLayout.isRefreshing() || mRefreshLayout.isLoading()) {
                // Passing false ends the indicators as failed instead of successful.
                mRefreshLayout.finishRefresh(false);
                mRefreshLayout.finishLoadmore(false);
            }
        }
    }

    /**
     * 首页轮播图和热门活动请求失败
     */
    @Override
    public void requestHomeContentFailed() {

        // The request is retried at once without a delay. Example: the first failure raises the
        // count from 0 to 1 and retries; failures keep retrying until the count is 5, then the
        // next failure shows the toast and sets the count back to 0, so five retries follow the
        // first request.
        if (retryConnectIndexDetail < 5) {
            retryConnectIndexDetail++;
            mPresenter.getHomeContent(uid);
        } else {
            Toast.makeText(mContext, "请求失败，请检查网络", Toast.LENGTH_SHORT).show();
            retryConnectIndexDetail = 0;
        }

        // 下拉刷新时, 收缩刷新更多
        if (null != mRefreshLayout) {
            if (mRefreshLayout.isRefreshing() || mRefreshLayout.isLoading()) {
                mRefreshLayout.finishRefresh(false);
                mRefreshLayout.finishLoadmore(false);
            }
        }
    }

    private void initListener() {

        hotActiveRvAdapter.setOnAuthorClickListener(new HotActive_RVAdapter.OnAuthorClickListener() {
            @Override
            public void onAuthorClick(View view, int position, HomeBean.DataBean.HotActiveBean bean) {

                // Logged-out users go to login instead of the author's profile page.
                String id = UserInfoBean.getUid(mContext);
                if (TextUtils.isEmpty(id)) {
                    Intent toLogin = new Intent(mContext, LoginActivity.class);
                    startActivity(toLogin);
                } else {

                    Intent intent = new Intent(mContext, NewPersonalIndexActivity.class);
                    intent.putExtra("uid", bean.getUid());
                    startActivity(intent);
                }
            }
        });

        // The header and footer are set in code here, in addition to the header view bound from
        // the layout.
        mRefreshLayout.setRefreshHeader(new MyRefreshHeader(mContext));
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        mRefreshLayout.setOnMultiPurposeListener(new OnMultiPurposeListener() {
            @Override
            public void onHeaderPulling(RefreshHeader header, float percent, int offset, int headerHeight, int extendHeight) {
                // The toolbar is hidden while the refresh header is pulled down and while its
                // animation runs.
                mToolbar.setVisibility(View.GONE);
            }

            @Override
            public void onHeaderReleasing(RefreshHeader header, float percent, int offset, int headerHeight, int extendHeight) {
                // The toolbar comes back if the header is released before being pulled its full
                // height, since such a release does not start a refresh.
                if (offset < headerHeight)
                    mToolbar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onHeaderStartAnimator(RefreshHeader header, int headerHeight, int extendHeight) {
                // The toolbar stays hidden during the refresh animation and returns in
                // onHeaderFinish, whether the refresh succeeded or failed.
                mToolbar.setVisibility(View.GONE);
            }

            @Override
            public void onHeaderFinish(RefreshHeader header, boolean success) {
                mToolbar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFooterPulling(RefreshFooter footer, float percent, int offset, int footerHeight, int extendHeight) {

            }

            @Override
            public void onFooterReleasing(RefreshFooter footer, float percent, int offset, int footerHeight, int extendHeight) {

            }

            @Override
            public void onFooterStartAnimator(RefreshFooter footer, int footerHeight, int extendHeight) {

            }

            @Override
            public void onFooterFinish(RefreshFooter footer, boolean success) {

            }

            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The result arrives in showHomeList on success or requestFailed on failure, and
                // both close the footer.
                mPresenter.getHomeList(page);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mToolbar.setVisibility(View.GONE);

                // All four lists are cleared before the refetch. showHomeContent appends to them,
                // so skipping this would duplicate every item after a refresh. The adapters are
                // notified right away so they never report items the lists no longer hold.
                hotActiveBeanList.clear();
                activeBeanList.clear();
                freshBeanList.clear();
                videoBeanList.clear();
                hotActiveRvAdapter.notifyDataSetChanged();
                homeRvAdapter.notifyDataSetChanged();
                // Paging restarts after a refresh, so the first load-more asks for page 2 again.
                page = 2;
                // The uid is read again here, unlike the initial load, so a login or logout since
                // the fragment started is picked up.
                mPresenter.getHomeContent(UserInfoBean.getUid(mContext));
            }

            @Override
            public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {

            }
        });

        // The activity tab and the more-activities link both open the same activity list.
        tvActive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), HuoDongActivity.class);
                startActivity(intent);
            }
        });

        tvDiscovery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), DiscoveryActivity.class));
            }
        });

        tvTopic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The topic page needs a stored uid; without one the user goes to login.
                if (!TextUtils.isEmpty(UserInfoBean.getUid(mContext))) {
                    Intent intent = new Intent(mContext, WebViewActivity.class);
                    intent.putExtra("url", leWuUrl);
                    startActivity(intent);
                } else {
                    startActivity(new Intent(mContext, LoginActivity.class));
                }

            }
        });

        tvMoreActive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), HuoDongActivity.class);
                startActivity(intent);
            }
        });

        ivAttestation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(UserInfoBean.getUid(mContext))) {
                    startActivity(new Intent(mContext, LoginActivity.class));
                } else {
                    // The stored verification value is passed to IdentificationStatusActivity
                    // under the "status" extra.
                    String attestation = UserInfoBean.getAttestation(mContext);
                    Intent intent = new Intent(mContext, IdentificationStatusActivity.class);
                    intent.putExtra("status", attestation);
                    startActivity(intent);
                }
            }
        });

        hotActiveRvAdapter.setOnItemClickListener(new HotActive_RVAdapter.OnItemClickListener() {
            @Override
            public void onItmClick(View view, int position) {
                Intent intent = new Intent(getActivity(), HuoDongDetailActivity.class);
                Bundle bundle = new Bundle();
                // The whole bean goes in the bundle under "active" and its id under "active_id";
                // the cast throws ClassCastException if the bean class does not implement
                // Serializable.
                bundle.putSerializable("active", (Serializable) hotActiveBeanList.get(position));
                intent.putExtras(bundle);
                intent.putExtra("active_id", hotActiveBeanList.get(position).getId());
                startActivity(intent);
            }
        });

        homeRvAdapter.setOnItemClickListener(new Home_RVAdapter.OnItemClickListener() {
            @Override
            public void onActiveClick(View view, int position) {
                Intent intent = new Intent(getActivity(), HuoDongDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("active", (Serializable) activeBeanList.get(position));
                intent.putExtras(bundle);
                intent.putExtra("active_id", activeBeanList.get(position).getId());
                startActivity(intent);
            }

            @Override
            public void onFreshClick(View view, int position) {
                // Only the post id is passed, under "fresh_id".
                Intent intent = new Intent(getActivity(), DiscoveryDetailActivity.class);
                intent.putExtra("fresh_id", freshBeanList.get(position).getId());
                startActivity(intent);
            }

            @Override
            public void onVideoClick(View view, int position) {
                // The video id and its type name go under "vid" and "typeName".
                Intent intent = new Intent(mContext, InterestVideoDetailActivity.class);
                intent.putExtra("vid", videoBeanList.get(position).getId());
                intent.putExtra("typeName", videoBeanList.get(position).getTname());
                startActivity(intent);
            }

            @Override
            public void onAuthorClick(View view, int position, Object object) {

                // The author uid comes from whichever of the three bean types is passed; for any
                // other object it stays null and a null "uid" extra is sent. Unlike the
                // hot-activity author click, this path does not check for login.
                String uid = null;
                if (object instanceof HomeBean.DataBean.VideoBean) {
                    uid = ((HomeBean.DataBean.VideoBean) object).getUid();
                } else if (object instanceof HomeBean.DataBean.ActiveBean) {
                    uid = ((HomeBean.DataBean.ActiveBean) object).getUid();
                } else if (object instanceof HomeBean.DataBean.FreshBean) {
                    uid = ((HomeBean.DataBean.FreshBean) object).getUId();
                }

                Intent intent = new Intent(mContext, NewPersonalIndexActivity.class);
                intent.putExtra("uid", uid);
                startActivity(intent);
            }
        });

        mScrollView.setOnScrollChangedListener(new TranslucentScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(ScrollView who, int l, int t, int oldl, int oldt, Boolean isBottom) {
                //1.拿到Y轴方向滑动的距离
                // Y=0, 滑动到顶部
                int y = who.getScrollY();
                // 屏幕的高度的40%
                int headerDelayY = (int) (DisplayUtil.getMobileHeight(mContext) * 0.4);
                // toolbar 默认高度
                float barOffset = getResources().getDimension(R.dimen.custom_action_bar_default_height_material);
                // Example: a 2000px screen gives headerDelayY 800, and with a 150px toolbar height
                // barOffsetY is 650.
                float barOffsetY = headerDelayY - barOffset;
                //计算一个比值
                mOffset = 1 - Math.max((barOffsetY - y) / barOffsetY, 0);

                if (y >= 0) {
                    // The toolbar is shown again in case a refresh gesture left it hidden.
                    if (mToolbar.getVisibility() == View.GONE) {
                        mToolbar.setVisibility(View.VISIBLE);
                    }
                    // 就是一点点改变后面的alpha值
                    int color = Color.argb((int) (mOffset * 255), 255, 255, 255);
                    mToolbar.setBackgroundColor(color);
                    mToolbarUnderLine.setBackgroundColor(Color.argb((int) (mOffset * 255), 0xef, 0xef, 0xef));
                    toolbarTitle.setTextColor(Color.argb((int) (mOffset * 255), 0, 0, 0));
                }

                // Example: with barOffsetY 650 the switch happens at y 520 (mOffset 0.8). Past it
                // the status bar goes to light mode and the search box turns gray; below it the
                // white style returns.
                if (mOffset >= 0.8) {
                    QMUIStatusBarHelper.setStatusBarLightMode(getActivity());
                    rvSearch.setBackground(getResources().getDrawable(R.drawable.bg_rect_search_gray));
                    tvSearchRecommend.setTextColor(Color.parseColor("#BCBCBC"));
                } else {
                    QMUIStatusBarHelper.setStatusBarDarkMode(getActivity()); // 将状态栏字体变为白色
                    rvSearch.setBackground(getResources().getDrawable(R.drawable.bg_rect_white));
                    tvSearchRecommend.setTextColor(Color.parseColor("#7F7F7F"));
                }
            }
        });

        rvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The search box opens the search screen without a login check.
                startActivity(new Intent(mContext, SearchActivity.class));
            }
        });

    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {

            // The status bar mode belongs to the activity window, so when this fragment is shown
            // again its mode is reapplied from the last scroll offset, with the same 0.8 threshold
            // as the scroll listener.
            if (mOffset >= 0.8) {
                QMUIStatusBarHelper.setStatusBarLightMode(getActivity());
            } else {
                QMUIStatusBarHelper.setStatusBarDarkMode(getActivity());
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Every JZVideoPlayer is released when the fragment pauses, so videos shown in the
        // recommendation list stop while it is off screen.
        JZVideoPlayer.releaseAllVideos();
    }

    /**
     * Sets the type on a new IndexInfoBean from the bean class: 1 for an activity, 2 for a fresh
     * post, 3 for a video; any other object leaves the type unset.
     */
    private void addDate(Object object) {
        IndexInfoBean bean = new IndexInfoBean();
        if (object instanceof HomeBean.DataBean.ActiveBean) {
            bean.setType(1);
        } else if (object instanceof HomeBean.DataBean.FreshBean) {
            bean.setType(2);
        } else if (object instanceof HomeBean.DataBean.VideoBean) {
            bean.setType(3);
        }
    }
}
