/*
 * Shows a paged, pull-to-refresh list of posts with like, detail and author-profile actions,
 * driven by DiscoveryPresenter through the DiscoveryViewImpl callbacks. init sets up the toolbar,
 * the list, the presenter (which issues the first page request), the refresh listeners and an
 * RxBus subscription, in that order. Results come back through showDiscovery, which appends a
 * page, or refreshDiscovery, which replaces the list; both advance page and set isLoadFinish,
 * which the load-more listener reads. Likes change counts on screen before any response, like
 * events on RxBus keep counts in step, and the static isPublished flag makes onResume reload after
 * publishing.
 */
package com.veltarel.tianshuai.tianshuai.freshnews.view;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.bingoogolapple.bgabanner.BGAOnNoDoubleClickListener;

import com.veltarel.tianshuai.tianshuai.R;
import com.veltarel.tianshuai.tianshuai.activity.NewDiscoveryPublishActivity;
import com.veltarel.tianshuai.tianshuai.adapter.FreshNews_RVAdapter;
import com.veltarel.tianshuai.tianshuai.anim.LikeAnimator;
import com.veltarel.tianshuai.tianshuai.base.BaseActivity;
import com.veltarel.tianshuai.tianshuai.entity.DiscoveryIsPraiseBean;
import com.veltarel.tianshuai.tianshuai.entity.FreshNewsListBean;
import com.veltarel.tianshuai.tianshuai.entity.UserInfoBean;
import com.veltarel.tianshuai.tianshuai.freshnews.DiscoveryDetailActivity;
import com.veltarel.tianshuai.tianshuai.freshnews.presenter.DiscoveryPresenter;
import com.veltarel.tianshuai.tianshuai.mine.ui.LoginActivity;
import com.veltarel.tianshuai.tianshuai.mine.ui.NewPersonalIndexActivity;
import com.veltarel.tianshuai.tianshuai.rx.MsgEvent;
import com.veltarel.tianshuai.tianshuai.rx.RxBus;
import com.veltarel.tianshuai.tianshuai.util.DensityUtils;
import com.veltarel.tianshuai.tianshuai.widget.CustomProgressDialog;
import com.veltarel.tianshuai.tianshuai.widget.MyRefreshHeader;
import com.veltarel.tianshuai.tianshuai.widget.RecycleViewDivider;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * 发现页面Activity
 */

public class DiscoveryActivity extends BaseActivity implements DiscoveryViewImpl {
    @BindView(R.id.toolbar_tv_title)
    TextView toolbarTvTitle;
    @BindView(R.id.toolbar_iv_back)
    ImageView toolbarIvBack;
    @BindView(R.id.toolbar_iv_publish)
    ImageView toolbarIvPublish;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.news_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSmtRefreshLayout;
    @BindView(R.id.refresh_header)
    MyRefreshHeader mRefreshHeader;
    @BindView(R.id.refresh_footer)
    ClassicsFooter mRefreshFooter;

    /**
     * Size of one page; a response with fewer items than this marks the end of the list.
     */
    private static final int PAGE_SIZE = 10; //每一页加载的新鲜事数量
    /**
     * Next page number to request; starts at 1, is advanced by each non-empty response and reset
     * to 1 by refreshData.
     */
    private int page = 1;
    /**
     * Number of banner pictures asked for with every request.
     */
    private int mPicNum = 10; //tilte中轮播图片数量

    private FreshNews_RVAdapter mAdapter;
    /**
     * Items of the most recent response, kept only until they are copied into mFreshBeanList.
     */
    private List<FreshNewsListBean.DataBean.FreshBean> freshBeen;
    private List<FreshNewsListBean.DataBean.PicBean> mPicBeanList;
    /**
     * Backing list of the adapter; it is changed in place (addAll, clear, item setters) followed
     * by notifyDataSetChanged, so it must stay the same list object the adapter was built with.
     */
    private List<FreshNewsListBean.DataBean.FreshBean> mFreshBeanList;
    /**
     * Cleared by whichever of showProgress or showDiscovery runs first, so the loading dialog and
     * the banner fill each happen at most once.
     */
    private boolean isFirstLoad = true;
    /**
     * True once a response returned fewer than PAGE_SIZE items; load-more then finishes without
     * sending a request.
     */
    private boolean isLoadFinish;
    private DiscoveryPresenter mPresenter;
    private String uid;
    private RxBus rxBus;
    /**
     * Static, so it is shared by all instances; set when the publish screen is opened and consumed
     * by onResume to reload the list.
     */
    private static boolean isPublished;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_fresh_news;
    }

    /**
     * The list and adapter must exist before setPresenter issues the first request, because its
     * results are added to them; listeners and the bus subscription are attached afterwards.
     */
    @Override
    protected void init() {
        uid = UserInfoBean.getUid(mContext);

        initToolbar();
        initRecyclerView();
        setPresenter();
        initListener();
        initRxBus();
    }

    private void initToolbar() {
        toolbarTvTitle.setText("发现");
        toolbarIvBack.setVisibility(View.VISIBLE);
        toolbarIvPublish.setVisibility(View.VISIBLE);
    }

    /**
     * Creates the presenter with this activity as its view and requests page 1 with 0 as the last
     * argument, the same value load-more passes; refreshData passes 1 instead.
     */
    public void setPresenter() {
        mPresenter = new DiscoveryPresenter(this);
        mPresenter.getDiscovery(uid, page, PAGE_SIZE, mPicNum, 0);
    }

    /**
     * Builds the adapter over the still-empty mFreshBeanList, adds a 0.5dp gray divider and
     * installs the handlers for row views, the like button and the author avatar.
     */
    private void initRecyclerView() {
        mPicBeanList = new ArrayList<>();
        mFreshBeanList = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setNestedScrollingEnabled(false);
        mAdapter = new FreshNews_RVAdapter(mFreshBeanList, mContext);
        //自定义线的样式
        mRecyclerView.addItemDecoration(new RecycleViewDivider(
                mContext, LinearLayoutManager.HORIZONTAL, DensityUtils.dp2px(mContext, 0.5f), ContextCompat.getColor(mContext, R.color.common_gray_background)));
        mRecyclerView.setAdapter(mAdapter);
                /*设置每一项的点击事件*/
        mAdapter.setOnItemViewClickListener(new FreshNews_RVAdapter.OnItemViewClickListener() {
            @Override
            public void onItemViewClick(View view, int position) {
                // Taps on the like or shield views remove the item click listener so the same tap
                // does not also open the detail page; any other view installs the listener that
                // opens DiscoveryDetailActivity with the position and the post id.
                switch (view.getId()) {
                    case R.id.discovery_like:
                        mAdapter.setOnItemClickListener(null); //防止频繁点击进入详情页面
                        mPresenter.praiseDiscovery(uid, mFreshBeanList.get(position).getId());
                        break;
                    case R.id.discovery_shield:
                        mAdapter.setOnItemClickListener(null); //防止频繁点击进入详情页面
                        mToast.showToast(mContext, "屏蔽");
                        break;
                    default:
                        mAdapter.setOnItemClickListener(new FreshNews_RVAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                Intent intent = new Intent();
                                intent.setClass(mContext, DiscoveryDetailActivity.class);
                                intent.putExtra("position", position);
                                intent.putExtra("fresh_id", mFreshBeanList.get(position).getId());
                                startActivity(intent);
                            }
                        });
                        break;
                }
            }

            // Without a login the user is sent to LoginActivity; otherwise the praise request is
            // sent and the count is changed on screen without waiting for the response.
            @Override
            public void onLikeClick(View view, int position, FreshNewsListBean.DataBean.FreshBean bean, TextView tvAddOne) {
                uid = UserInfoBean.getUid(mContext);
                if (TextUtils.isEmpty(uid)) {
                    startActivity(new Intent(mContext, LoginActivity.class));
                } else {
                    boolean isLiked = false; //判断是否点赞过
                    mAdapter.setOnItemClickListener(null); //防止频繁点击进入详情页面
                    mPresenter.praiseDiscovery(uid, bean.getId());
                    // An is_thing of 1 means the current user already liked this post, so this tap
                    // takes the like back.
                    if (bean.getIs_thing() == 1) {
                        isLiked = true;
                    }
                    TextView likeView = (TextView) view;
                    // The count is read back from the view's text, and Integer.valueOf throws
                    // NumberFormatException if that text is not a plain integer. Example: text 5
                    // with is_thing 0 becomes 6 with the thumb and +1 animations; with is_thing 1
                    // it becomes 4.
                    Integer likeNum = Integer.valueOf(likeView.getText().toString());
                    if (isLiked) {
                        likeNum--;
                        LikeAnimator.disLikeAnimator(mContext, likeView);
                    } else {
                        likeNum++;
                        LikeAnimator.thumbAnimator(mContext, likeView);
                        LikeAnimator.addOneTextAnimator(mContext, tvAddOne);
                    }
                    likeView.setText(String.valueOf(likeNum));
                    // The new count is also written into the bean so it survives the row being
                    // rebound.
                    bean.setPraise(String.valueOf(likeNum));
                }
            }

            // Opens the personal page of the post's author, passing the author's userid as uid.
            @Override
            public void onHeaderClick(View view, int position, FreshNewsListBean.DataBean.FreshBean bean) {
                Intent intent = new Intent(mContext, NewPersonalIndexActivity.class);
                intent.putExtra("uid", bean.getUserid());
                startActivity(intent);
            }
        });
    }

    /**
     * Load-more requests the current page unless isLoadFinish is set, in which case it only ends
     * the footer animation; pull-to-refresh goes through refreshData.
     */
    private void initListener() {
        mSmtRefreshLayout.setRefreshHeader(new MyRefreshHeader(mContext));
        mSmtRefreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        mSmtRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                if (!isLoadFinish) {
                    // Reads the uid again so a login made after init is used.
                    mPresenter.getDiscovery(UserInfoBean.getUid(mContext), page, PAGE_SIZE, mPicNum, 0);
                } else {
                    mSmtRefreshLayout.finishLoadmore();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refreshData();
            }
        });
        toolbarIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // BGAOnNoDoubleClickListener filters repeated quick taps, so a burst of taps does not
        // start several publish screens.
        toolbarIvPublish.setOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                String uid = UserInfoBean.getUid(mContext);
                //判断是否登陆
                if (!TextUtils.isEmpty(uid)) {
                    // 只有认证类型为3/4的用户才可以发布
                    String attestation = UserInfoBean.getAttestation(mContext);
                    // Only attestation values 3 and 4 may publish; 2 and every other value show a
                    // toast. A null attestation makes this string switch throw
                    // NullPointerException.
                    switch (attestation) {
                        case "3":
                        case "4":
                            // Set before the publish screen starts so that onResume reloads the
                            // list when the user comes back.
                            isPublished = true;
                            Intent intent = new Intent(mContext, NewDiscoveryPublishActivity.class);
                            intent.putExtra("type", 1);
                            startActivity(intent);
                            break;
                        case "2":
                        default:
                            Toast.makeText(mContext, "组织认证/企业认证”用户才可以发布噢~", Toast.LENGTH_SHORT).show();
                            break;
                    }
                } else {
                    startActivity(new Intent(mContext, LoginActivity.class));
                }
            }
        });
    }

    //进行刷新数据
    private void refreshData() {
        // Resets paging to the first page and passes 1 as the last argument; the header's finished
        // state is set right away, not when the response arrives.
        page = 1;
        mPresenter.getDiscovery(UserInfoBean.getUid(mContext), page, PAGE_SIZE, mPicNum, 1);
        mRefreshHeader.onFinish(mSmtRefreshLayout, true);
    }

    /**
     * Shows the loading dialog only while isFirstLoad is set; later requests rely on the refresh
     * header and footer.
     */
    @Override
    public void showProgress() {
        if (isFirstLoad) {
            CustomProgressDialog.showLoading(mContext, "请稍后，正在努力加载...", true);
            isFirstLoad = false;
        }
    }

    @Override
    public void hideProgress() {
        CustomProgressDialog.stopLoading();
    }

    /**
     * Empty page: only a toast, with page and isLoadFinish unchanged. Short page: appended and
     * isLoadFinish set. Full page: appended and isLoadFinish cleared. Example: pages of 10 then 4
     * items move page from 1 to 2 to 3 and set isLoadFinish, so the next load-more sends nothing.
     */
    @Override
    public void showDiscovery(FreshNewsListBean.DataBean dataBean) {
        // The banner pictures are taken from the first response only, and only if showProgress has
        // not already cleared isFirstLoad.
        if (isFirstLoad) {
            mPicBeanList.addAll(dataBean.getPic());
            mAdapter.notifyDataSetChanged();
            isFirstLoad = false;
        }
        freshBeen = dataBean.getFresh();
        int size = freshBeen.size();
        if (size == 0) {
            mToast.showToast(mContext, "已加载全部内容");
        } else if (size < PAGE_SIZE) {
            isLoadFinish = true;
            page++;
            mFreshBeanList.addAll(freshBeen);
            mAdapter.notifyDataSetChanged();
        } else {
            isLoadFinish = false;
            page++;
            mFreshBeanList.addAll(freshBeen);
            mAdapter.notifyDataSetChanged();
        }

        // Ends whichever refresh or load-more animation is running; the null check guards against
        // the bound view field having been cleared.
        if (mSmtRefreshLayout != null) {
            if (mSmtRefreshLayout.isRefreshing() || mSmtRefreshLayout.isLoading()) {
                mSmtRefreshLayout.finishRefresh();
                mSmtRefreshLayout.finishLoadmore();
            }
        }
    }

    /**
     * Follows the same page rules as showDiscovery, but a non-empty response replaces the list
     * contents instead of appending; an empty response keeps the old items.
     */
    @Override
    public void refreshDiscovery(FreshNewsListBean.DataBean dataBean) {
        freshBeen = dataBean.getFresh();
        int size = freshBeen.size();
        if (size == 0) {
            mToast.showToast(mContext, "已加载全部内容");
        } else if (size < PAGE_SIZE) {
            isLoadFinish = true;
            page++;
            mFreshBeanList.clear();
            mFreshBeanList.addAll(freshBeen);
            mAdapter.notifyDataSetChanged();
        } else {
            isLoadFinish = false;
            page++;
            mFreshBeanList.clear();
            mFreshBeanList.addAll(freshBeen);
            mAdapter.notifyDataSetChanged();
        }

        if (mSmtRefreshLayout != null) {
            if (mSmtRefreshLayout.isRefreshing() || mSmtRefreshLayout.isLoading()) {
                mSmtRefreshLayout.finishRefresh();
                mSmtRefreshLayout.finishLoadmore();
            }
        }
    }

    @Override
    public void showIsPraised(DiscoveryIsPraiseBean isPraiseBean) {

    }

    /**
     * Code 0 is a load failure: the header shows its failure text and any running refresh or
     * load-more ends as failed. Code 2 is a failed like and only shows a toast; other codes are
     * ignored.
     */
    @Override
    public void showError(int errorType) {
        switch (errorType) {
            case 0:
                mToast.showToast(mContext, "数据获取错误，请检查您的网络");
                mRefreshHeader.onFinish(mSmtRefreshLayout, false); //刷新的图标变为对应文字提示
                if (mSmtRefreshLayout != null) {
                    if (mSmtRefreshLayout.isRefreshing() || mSmtRefreshLayout.isLoading()) {
                        mSmtRefreshLayout.finishRefresh(false);
                        mSmtRefreshLayout.finishLoadmore(false);
                    }
                }
                break;
            case 2:
                mToast.showToast(mContext, "点赞失败");
                break;
        }
    }

    /**
     * Reloads from page 1 when returning from the publish screen; the flag is cleared on every
     * resume so one publish causes one reload.
     */
    @Override
    public void onResume() {
        super.onResume();
        //刷新页面
        if (isPublished) {
            refreshData();
        }
        isPublished = false;
    }

    /**
     * For a 新鲜事点赞 event, data 200 adds one like to the item at the event's position and marks it
     * liked, and 201 removes one and marks it not liked. Example: praise 7 becomes 8 with is_thing
     * 1.
     */
    private void initRxBus() {
        //RxBus的使用
        rxBus = RxBus.getInstanceBus();
        registerRxBus(MsgEvent.class, new Consumer<MsgEvent>() {
            @Override
            public void accept(@NonNull MsgEvent msgEvent) throws Exception {
                if (TextUtils.equals(msgEvent.getType(), "新鲜事点赞")) {
                    // The data is cast to Integer, so an event of this type carrying another type
                    // throws ClassCastException.
                    if ((Integer) msgEvent.getData() == 200) {
                        //赞
                        Log.i("新鲜事详情点赞", "点赞成功");
                        // The event's position must be a valid index into mFreshBeanList and the
                        // stored praise must parse as an integer, or an exception is thrown.
                        int newThing = Integer.parseInt(mFreshBeanList.get(msgEvent.getPosition()).getPraise());
                        mFreshBeanList.get(msgEvent.getPosition()).setPraise(newThing + 1 + "");
                        mFreshBeanList.get(msgEvent.getPosition()).setIs_thing(1);
                        mAdapter.notifyDataSetChanged();
                    } else if ((Integer) msgEvent.getData() == 201) {
                        //取消赞
                        int newThing = Integer.parseInt(mFreshBeanList.get(msgEvent.getPosition()).getPraise());
                        mFreshBeanList.get(msgEvent.getPosition()).setPraise(newThing - 1 + "");
                        mFreshBeanList.get(msgEvent.getPosition()).setIs_thing(0);
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    /**
     * RxBus的使用 register的封装
     */
    public <T> void registerRxBus(Class<T> eventType, Consumer<T> action) {
        // Subscribes action to events of eventType with an error consumer that does nothing, then
        // records the Disposable under this activity so onDestroy can release it; rxBus must
        // already be set by initRxBus.
        Disposable disposable = rxBus.doSubscribe(eventType, action, new Consumer<Throwable>() {
            @Override
            public void accept(@NonNull Throwable throwable) throws Exception {
                //订阅出错时不做处理
            }
        });
        //将订阅者加入管理站
        rxBus.addSubscription(this, disposable);
    }

    /**
     * Releases the subscriptions recorded under this activity by registerRxBus, so bus events stop
     * reaching it after destruction.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.getInstanceBus().unSubscribe(this);
    }
}
