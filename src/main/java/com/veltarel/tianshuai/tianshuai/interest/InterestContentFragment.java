/*
 * Shows one category of videos as a paged, pull-to-refresh list and offers a bottom sheet for
 * sharing, following, praising, disparaging and reporting a video. The fragment is the view for
 * InterestPresenter: it asks the presenter for pages, and the presenter answers through
 * onRequestSuccess, onRequestFailed and onReportSuccess. Paging state lives in pageNum, isRefresh
 * and isLoadFinished. The refresh and load-more listeners set these before each request, and
 * onRequestSuccess reads them to decide whether to replace or append. The first page is requested
 * only once the view is built and the fragment is visible, and praise changes made on another
 * screen arrive over RxBus and update the adapter's beans in place.
 */
package com.veltarel.tianshuai.tianshuai.interest;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.bgabanner.BGAOnNoDoubleClickListener;
import cn.jzvd.JZVideoPlayer;

import com.veltarel.tianshuai.tianshuai.R;
import com.veltarel.tianshuai.tianshuai.activity.MainActivity;
import com.veltarel.tianshuai.tianshuai.adapter.InterestMainAdapter;
import com.veltarel.tianshuai.tianshuai.entity.CodeBean;
import com.veltarel.tianshuai.tianshuai.entity.FollowResultBean;
import com.veltarel.tianshuai.tianshuai.entity.UserInfoBean;
import com.veltarel.tianshuai.tianshuai.fragment.BaseLazyLoadFragment;
import com.veltarel.tianshuai.tianshuai.interest.entity.InterestBean;
import com.veltarel.tianshuai.tianshuai.interest.presenter.InterestPresenter;
import com.veltarel.tianshuai.tianshuai.interest.view.InterestViewImpl;
import com.veltarel.tianshuai.tianshuai.mine.ui.LoginActivity;
import com.veltarel.tianshuai.tianshuai.mine.ui.NewPersonalIndexActivity;
import com.veltarel.tianshuai.tianshuai.network.DataManager;
import com.veltarel.tianshuai.tianshuai.rx.MsgEvent;
import com.veltarel.tianshuai.tianshuai.rx.RxBus;
import com.veltarel.tianshuai.tianshuai.util.DensityUtils;
import com.veltarel.tianshuai.tianshuai.util.LogUtils;
import com.veltarel.tianshuai.tianshuai.util.NetBitmapUtils;
import com.veltarel.tianshuai.tianshuai.widget.CustomProgressDialog;
import com.veltarel.tianshuai.tianshuai.widget.MyRefreshHeader;
import com.veltarel.tianshuai.tianshuai.widget.RecycleViewDivider;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.open.utils.ThreadManager;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class InterestContentFragment extends BaseLazyLoadFragment implements InterestViewImpl {

    /**
     * Number of videos asked for per page; it is sent to the presenter as a string, e.g. "15", on
     * every list request.
     */
    private static final int PAGE_SIZE = 15;

    @BindView(R.id.interest_header)
    MyRefreshHeader mInterestHeader;
    @BindView(R.id.rv_interest)
    RecyclerView mRvInterest;
    @BindView(R.id.interest_footer)
    ClassicsFooter mInterestFooter;
    @BindView(R.id.srl_my_refresh_layout)
    SmartRefreshLayout mSrlMyRefreshLayout;
    @BindView(R.id.rl_empty_warning)
    RelativeLayout mEmptyWarning;

    /**
     * Inflated once and then reused by later onCreateView calls, so the list, adapter and
     * listeners outlive a recreated view.
     */
    private View mContentView;
    private InterestPresenter mPresenter;
    /**
     * Page counter that starts at 1. A refresh resets it to 1, load-more advances it, and failure
     * retries resend it unchanged.
     */
    private int pageNum = 1;
    private InterestMainAdapter mAdapter;
    /**
     * Category name read from the "type" argument and passed as the first parameter of every list
     * request.
     */
    private String mType;
    /**
     * Set when a load-more reply comes back empty. While it is true, load-more sends nothing until
     * a refresh clears it.
     */
    private boolean isLoadFinished;
    /**
     * Marks the request in flight as a pull-to-refresh. onRequestSuccess then replaces the list
     * instead of appending, and showProgress skips the blocking dialog.
     */
    private boolean isRefresh;

    private static final String TAG = "InterestContentFragment";

    /**
     * Stores the category under the "type" key, which onCreateView reads back into mType when it
     * first builds the view.
     */
    public static InterestContentFragment getInstance(String typeName) {
        InterestContentFragment fragment = new InterestContentFragment();
        Bundle args = new Bundle();
        args.putString("type", typeName);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 分享对话框
     */
    private Dialog bottomDialog;
    /**
     * Cover thumbnail for the WeChat share. It is written by the background download thread
     * started in shareToWeChatWithWebPage.
     */
    private Bitmap thumb;
    /**
     * Receives the outcome of both QQ and Qzone shares and reports success, failure or cancel as a
     * toast.
     */
    private IUiListener mIUiListener = new IUiListener() {
        @Override
        public void onComplete(Object o) {
            mToast.showToast(mContext, "分享成功");
        }

        @Override
        public void onError(UiError uiError) {
            mToast.showToast(mContext, "分享失败");
        }

        @Override
        public void onCancel() {
            mToast.showToast(mContext, "取消分享");
        }
    };
    /**
     * Base of the shared web link; each share target appends the video id to it.
     */
    private static final String URL = "http://www.video-site.example/index.php/Home/video/video_web/id/";

    /**
     * QQ SDK handle, created once the host activity exists and used by both shareToQQ and
     * shareToQZone.
     */
    private Tencent mTencent;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", mContext);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();
        // Only the first call inflates, binds views, reads arguments and wires listeners; every
        // later call skips this and returns the cached view.
        if (mContentView == null) {
            mContentView = inflater.inflate(R.layout.fragment_interest_content, container, false);
            mUnbinder = ButterKnife.bind(this, mContentView);
            Bundle arguments = getArguments();
            if (arguments != null) {
                mType = arguments.getString("type");
            }
            mPresenter = new InterestPresenter(InterestContentFragment.this);
            initRefreshLayout();
            initRecyclerView();
            initListener();
            initRxBus();

            // isPrepared has to be set before lazyLoad runs, because lazyLoad returns at once
            // while it is false.
            isPrepared = true;
            lazyLoad();
        }
        //缓存的contentView需要判断是否已经被加入到parent中，如果已经加入则需要先移除
        ViewGroup parent = (ViewGroup) mContentView.getParent();
        if (parent != null) {
            parent.removeView(mContentView);
        }
        return mContentView;
    }

    private void initRefreshLayout() {
        // Header and footer are created in code, so the refresh layout uses these instances for
        // its pull and load-more indicators.
        mSrlMyRefreshLayout.setRefreshHeader(new MyRefreshHeader(mContext));
        mSrlMyRefreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        mSrlMyRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                //下拉刷新，这里请求数据
                pageNum = 1;
                // Flags the request as a refresh and switches load-more back on, since an earlier
                // empty page may have turned it off.
                isRefresh = true;
                isLoadFinished = false;
                mSrlMyRefreshLayout.setLoadmoreFinished(false);

                // A refresh always asks for page 1 with an empty last id, whatever has been loaded
                // so far.
                mPresenter.getInterestInfo(mType, String.valueOf(PAGE_SIZE), "", UserInfoBean.getUid(mContext), pageNum);
            }
        });
        mSrlMyRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                //上拉加载
                if (!isLoadFinished) {
                    //传入上一页的最后一条数据的id
                    List<InterestBean.DataBean.VideoBean> list = mAdapter.getList();
                    // The next page is keyed by the id of the last item already shown as well as
                    // by pageNum. An empty adapter asks for the first page with an empty last id.
                    pageNum = list.isEmpty() ? 1 : pageNum + 1;
                    String lastId = list.isEmpty() ? "" : list.get(list.size() - 1).getId();
                    mPresenter.getInterestInfo(mType, String.valueOf(PAGE_SIZE), lastId, UserInfoBean.getUid(mContext), pageNum);

                    // Closes the load-more spinner as soon as the request is sent, not when the
                    // reply arrives.
                    mSrlMyRefreshLayout.finishLoadmore(true);
                }
            }
        });
    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL,
                false
        );
        mRvInterest.setNestedScrollingEnabled(false);
        mRvInterest.setLayoutManager(linearLayoutManager);

        // Draws a 1dp light-gray line between rows, converted to pixels for the screen density.
        mRvInterest.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.HORIZONTAL,
                DensityUtils.dp2px(mContext, 1),
                ContextCompat.getColor(mContext, R.color.divider_gray_light)
        ));

        mAdapter = new InterestMainAdapter(mContext);
        mRvInterest.setAdapter(mAdapter);
    }


    private void initListener() {
        // Avatar taps open the author's personal page, keyed by the video's uid.
        mAdapter.setOnAvatarClickListener(new InterestMainAdapter.OnAvatarClickListener() {
            @Override
            public void onAvatarClick(InterestBean.DataBean.VideoBean bean, int position) {
                Intent intent = new Intent(mContext, NewPersonalIndexActivity.class);
                intent.putExtra("uid", bean.getUid());
                startActivity(intent);
            }
        });

        mAdapter.setOnMoreClickListener(new InterestMainAdapter.OnMoreClickListener() {
            @Override
            public void onMoreClick(InterestBean.DataBean.VideoBean bean, int position) {
                // The "more" button opens the share sheet for that row's bean; the sheet's praise
                // buttons change this same object.
                showShareDialog(bean);
            }
        });

        mAdapter.setOnItemClickListener(new InterestMainAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(InterestBean.DataBean.VideoBean bean, int position) {
                // Row taps open the detail screen with the video id and its category name.
                Intent intent = new Intent(mContext, InterestVideoDetailActivity.class);
                intent.putExtra("vid", bean.getId());
                intent.putExtra("typeName", bean.getTypename());
                startActivity(intent);
            }
        });
    }


    @Override
    protected void lazyLoad() {
        // Requests only when all three hold: the view is built, no reply has reached
        // onRequestSuccess yet, and the fragment is visible.
        if (!isPrepared || isLoadedOnce || !isVisible) {
            return;
        }

        // This first request runs with isRefresh false, so its reply goes through the append
        // branch. That branch also shows the empty warning if nothing arrives.
        mPresenter.getInterestInfo(mType, String.valueOf(PAGE_SIZE), "", UserInfoBean.getUid(mContext), pageNum);
    }

    @Override
    public void showProgress() {
        // The blocking dialog is shown only for requests that are neither a pull-to-refresh nor a
        // load-more already showing its own spinner.
        if (!isRefresh && !mSrlMyRefreshLayout.isLoading()) {
            CustomProgressDialog.showLoading(mContext, "正在努力加载，请稍后...", true);
        }
    }

    @Override
    public void hideProgress() {
        // Always stops the shared loading dialog, even when showProgress did not open it.
        CustomProgressDialog.stopLoading();
    }

    @Override
    public void onRequestSuccess(InterestBean interestBean) {
        // Only code 200 touches the list; 400, 403 and 404 just show a toast, and any other code
        // does nothing here.
        switch (interestBean.getCode()) {
            case 200:
                List<InterestBean.DataBean.VideoBean> videoBeanList = interestBean.getData().getVideo();

                LogUtils.i(videoBeanList.toString(), TAG);

                // On a refresh, an empty reply leaves the old list and the empty warning as they
                // were and only ends the refresh animation.
                if (isRefresh) {
                    isRefresh = false;

                    int size = videoBeanList.size();
                    if (size > 0) {
                        mEmptyWarning.setVisibility(View.GONE);
                        mAdapter.updateData(videoBeanList);
                    }

                    mSrlMyRefreshLayout.finishRefresh();
                } else {
                    // Example: with 15 rows shown, a reply of 15 appends to make 30, while a reply
                    // of 0 sets isLoadFinished and turns off load-more. The empty warning appears
                    // only if the adapter holds no rows at all.
                    int dataSize = videoBeanList.size();
                    if (dataSize > 0) {
                        mEmptyWarning.setVisibility(View.GONE);
                        isLoadFinished = false;
                        mAdapter.appendData(videoBeanList);
                    } else {
                        isLoadFinished = true;

                        if (mAdapter.getList().isEmpty()) {
                            mEmptyWarning.setVisibility(View.VISIBLE);
                        }

                        mSrlMyRefreshLayout.setLoadmoreFinished(true);
                    }
                }
                break;

            case 400:
                //暂无数据
                Toast.makeText(mContext, "暂无数据", Toast.LENGTH_SHORT).show();
                break;

            case 403:
                //参数不足
                Toast.makeText(mContext, "获取参数失败", Toast.LENGTH_SHORT).show();
                break;

            case 404:
                //请求失败
                Toast.makeText(mContext, "获取数据失败", Toast.LENGTH_SHORT).show();
                break;

        }

        // Set after any reply that reaches this method, whatever its code, so lazyLoad never sends
        // the first request again.
        isLoadedOnce = true;
    }

    /**
     * Number of silent retries made so far. It is reset only when the limit is reached.
     */
    private int retryConnect;
    @Override
    public void onRequestFailed(Throwable throwable) {
        // Example: the first five failures each resend the request, raising the count to 5. The
        // sixth failure shows a toast, resets the count to 0 and ends a running refresh. Retries
        // always send an empty last id with the current pageNum.
        if (retryConnect < 5) {
            ++retryConnect;
            mPresenter.getInterestInfo(mType, String.valueOf(PAGE_SIZE), "", UserInfoBean.getUid(mContext), pageNum);
        } else {
            retryConnect = 0;
            isRefresh = false;
            Toast.makeText(mContext, "请求数据失败", Toast.LENGTH_SHORT).show();
            if (mSrlMyRefreshLayout.isRefreshing()) {
                mSrlMyRefreshLayout.finishRefresh();
            }

        }
    }

    /**
     * fragment缓存中加入预加载判断
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Every visibility change stops all playing videos before recording the new visibility
        // that lazyLoad checks.
        JZVideoPlayer.releaseAllVideos();
        isVisible = isVisibleToUser;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops playback whenever the fragment pauses, so no video keeps playing behind another
        // screen.
        JZVideoPlayer.releaseAllVideos();
    }

    private void showShareDialog(final InterestBean.DataBean.VideoBean bean) {
        // Each sheet gets a new Dialog stored in the shared bottomDialog field. Click handlers
        // dismiss whatever dialog that field holds at the moment of the click.
        bottomDialog = new Dialog(mContext, R.style.BottomDialog);
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_interest_bottom_share, null);
        RadioButton weChatFriends = contentView.findViewById(R.id.rb_wechat_friends);
        RadioButton weChatCircle = contentView.findViewById(R.id.rb_wechat_circle);
        RadioButton qqFriends = contentView.findViewById(R.id.rb_qq_friends);
        RadioButton qqZone = contentView.findViewById(R.id.rb_qzone);
        final Button btnShareFollowed = contentView.findViewById(R.id.btn_share_followed);
        final Button btnShareUp = contentView.findViewById(R.id.btn_share_up);
        // The up icon is shown checked only for 1, the down icon only for 2.
        Drawable upDrawableTop = getResources().getDrawable(bean.getPraise() == 1 ? R.drawable.ic_share_up_checked : R.drawable.ic_share_up);
        upDrawableTop.setBounds(0, 0, upDrawableTop.getMinimumWidth(), upDrawableTop.getMinimumHeight());
        btnShareUp.setCompoundDrawables(null, upDrawableTop, null, null);
        final Button btnShareDown = contentView.findViewById(R.id.btn_share_down);
        Drawable downDrawableTop = getResources().getDrawable((2==bean.getPraise()) ? R.drawable.ic_share_down_checked : R.drawable.ic_share_down);
        downDrawableTop.setBounds(0, 0, downDrawableTop.getMinimumWidth(), downDrawableTop.getMinimumHeight());
        btnShareDown.setCompoundDrawables(null, downDrawableTop, null, null);
        Button btnShareReport = contentView.findViewById(R.id.btn_share_report);

        weChatFriends.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both WeChat options send the same page; only the scene differs, chat session
                // here and moments timeline below.
                shareToWeChatWithWebPage(bean, mContext, URL + bean.getId(), bean.getTitle(), bean.getContent(), SendMessageToWX.Req.WXSceneSession);
                bottomDialog.dismiss();
            }
        });

        weChatCircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareToWeChatWithWebPage(bean, mContext, URL + bean.getId(), bean.getTitle(), bean.getContent(), SendMessageToWX.Req.WXSceneTimeline);
                bottomDialog.dismiss();
            }
        });

        qqFriends.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareToQQ(bean.getTitle(), bean.getContent(), URL + bean.getId());
                bottomDialog.dismiss();
            }
        });

        qqZone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareToQZone(bean.getTitle(), bean.getContent(), URL + bean.getId());
                bottomDialog.dismiss();
            }
        });


        btnShareFollowed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Following needs a logged-in uid; with none, the user is sent to login instead.
                String uid = UserInfoBean.getUid(mContext);
                if (TextUtils.isEmpty(uid)) {
                    toLogin();
                } else {
                    DataManager.getFollowResult(uid, bean.getUid())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<FollowResultBean>() {
                                @Override
                                public void accept(FollowResultBean result) {
                                    // A reply code of 203 sets the button to the followed label,
                                    // and any other code sets it back to the follow label.
                                    btnShareFollowed.setText(result.getCode() == 203 ? "已关注" : "关注");
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable e) {
                                    Toast.makeText(mContext, "关注失败", Toast.LENGTH_SHORT).show();
                                }
                            });
                }
            }
        });

        btnShareUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String uid = UserInfoBean.getUid(mContext);
                if (TextUtils.isEmpty(uid)) {
                    //跳转到登录界面
                    toLogin();
                } else {
                    // praise 0 becomes 1 and the icon turns checked, 1 is cleared to 0, and 2 only
                    // shows a notice with no request. Both requests send "1" to the presenter and
                    // change the local bean at once, before any reply.
                    switch (bean.getPraise()) {
                        case 0:
                            bean.setPraise(1);
                            if (v instanceof TextView) {
                                Button btnUp = (Button) v;
                                Drawable upDrawableTop = getResources().getDrawable(R.drawable.ic_share_up_checked);
                                upDrawableTop.setBounds(0, 0, upDrawableTop.getMinimumWidth(), upDrawableTop.getMinimumHeight());
                                btnUp.setCompoundDrawables(null, upDrawableTop, null, null);
                            }

                            mPresenter.getPriseResult(bean.getId(),  UserInfoBean.getUid(mContext), "1");

                            break;

                        case 2:
                            Toast.makeText(mContext, "您已经踩过这个视频哟~", Toast.LENGTH_SHORT).show();
                            break;

                        default:
                            bean.setPraise(0);
                            if (v instanceof TextView) {
                                Button btnUp = (Button) v;
                                Drawable downDrawableTop = getResources().getDrawable(R.drawable.ic_share_up);
                                downDrawableTop.setBounds(0, 0, downDrawableTop.getMinimumWidth(), downDrawableTop.getMinimumHeight());
                                btnUp.setCompoundDrawables(null, downDrawableTop, null, null);
                            }

                            mPresenter.getPriseResult(bean.getId(),  UserInfoBean.getUid(mContext), "1");

                            break;
                    }
                }
            }
        });

        btnShareDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String uid = UserInfoBean.getUid(mContext);
                if (TextUtils.isEmpty(uid)) {
                    //跳转到登录界面
                    toLogin();
                } else {
                    // The down button mirrors the up button. Praise 0 becomes 2 and the icon turns
                    // checked. Praise 1 only shows a notice. Praise 2 is cleared to 0. Both
                    // requests send "2", and any other value is ignored.
                    switch (bean.getPraise()) {
                        case 0:
                            bean.setPraise(2);
                            if (v instanceof TextView) {
                                Button btnUp = (Button) v;
                                Drawable upDrawableTop = getResources().getDrawable(R.drawable.ic_share_down_checked);
                                upDrawableTop.setBounds(0, 0, upDrawableTop.getMinimumWidth(), upDrawableTop.getMinimumHeight());
                                btnUp.setCompoundDrawables(null, upDrawableTop, null, null);
                            }

                            mPresenter.getPriseResult(bean.getId(),  UserInfoBean.getUid(mContext), "2");

                            break;

                        case 1:
                            Toast.makeText(mContext, "您已经赞过这个视频哟~", Toast.LENGTH_SHORT).show();
                            break;

                        case 2:
                            bean.setPraise(0);
                            if (v instanceof TextView) {
                                Button btnUp = (Button) v;
                                Drawable downDrawableTop = getResources().getDrawable(R.drawable.ic_share_down);
                                downDrawableTop.setBounds(0, 0, downDrawableTop.getMinimumWidth(), downDrawableTop.getMinimumHeight());
                                btnUp.setCompoundDrawables(null, downDrawableTop, null, null);
                            }
                            mPresenter.getPriseResult(bean.getId(),  UserInfoBean.getUid(mContext), "2");

                            break;

                        default:
                            break;
                    }
                }
            }
        });

        // Reporting needs a login. When logged in, the share sheet is closed and the report sheet
        // takes its place in bottomDialog.
        btnShareReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String uid = UserInfoBean.getUid(mContext);
                if (TextUtils.isEmpty(uid)) {
                    //跳转到登录界面
                    toLogin();
                } else {
                    bottomDialog.dismiss();
                    showReportDialog(bean);
                }
            }
        });

        bottomDialog.setContentView(contentView);
        // The inflated view has no layout params until setContentView attaches it, so the width
        // can only be stretched to the full screen after that call.
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        Window window = bottomDialog.getWindow();
        if (window != null) {
            // Anchors the sheet to the bottom of the screen and plays the bottom-sheet enter and
            // exit animation.
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.BottomDialog_Animation);
        }
        bottomDialog.show();
        bottomDialog.setCanceledOnTouchOutside(true);
    }

    /**
     * 举报对话框
     */
    private void showReportDialog(final InterestBean.DataBean.VideoBean bean) {
        bottomDialog = new Dialog(mContext, R.style.BottomDialog);
        final View contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_interest_bottom_report, null);
        final RadioGroup reportTypeGroup = contentView.findViewById(R.id.rg_feedback_type);
        LinearLayout btnOtherReason = contentView.findViewById(R.id.other_reason);
        Button btnSubmit = contentView.findViewById(R.id.btn_submit);

        // Choosing "other reason" swaps this sheet for the free-text report sheet.
        btnOtherReason.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
                showOtherReasonDialog(bean);
            }
        });

        // Ignores rapid repeat taps, so one press sends at most one report.
        btnSubmit.setOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                String uid = UserInfoBean.getUid(mContext);
                if (TextUtils.isEmpty(uid)) {
                    //跳转到登录界面
                    toLogin();
                } else {
                    // The report reason is the label text of the radio button checked in the
                    // group.
                    int radioButtonId = reportTypeGroup.getCheckedRadioButtonId();
                    RadioButton radioButton = contentView.findViewById(radioButtonId);
                    String reason = radioButton.getText().toString();

                    mPresenter.getVideoReport(bean.getId(), uid, reason);
                }

                // The sheet closes after every tap, including when the user was sent to login.
                bottomDialog.dismiss();
            }
        });

        bottomDialog.setContentView(contentView);
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        Window window = bottomDialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.BottomDialog_Animation);
        }
        bottomDialog.show();
        bottomDialog.setCanceledOnTouchOutside(true);
    }

    private void toLogin() {
        Intent intent = new Intent(mContext, LoginActivity.class);
        startActivity(intent);
    }

    /**
     * 其他原因
     */
    private void showOtherReasonDialog(final InterestBean.DataBean.VideoBean bean) {
        bottomDialog = new Dialog(mContext, R.style.BottomDialog);
        final View contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_interest_bottom_report_other_reason, null);
        final Button btnSubmit = contentView.findViewById(R.id.btn_submit);
        ImageButton btnBack = contentView.findViewById(R.id.other_reason_back);

        btnSubmit.setOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                String uid = UserInfoBean.getUid(mContext);
                if (TextUtils.isEmpty(uid)) {
                    toLogin();
                } else {
                    EditText etContent = contentView.findViewById(R.id.et_content);
                    // Empty input shows a notice and returns before the dismiss below, so the
                    // sheet stays open for typing.
                    if (TextUtils.isEmpty(etContent.getText())) {
                        Toast.makeText(mContext, "还没输入内容哟~", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    String reason = etContent.getText().toString();

                    mPresenter.getVideoReport(bean.getId(), uid, reason);
                }

                bottomDialog.dismiss();
            }
        });

        // Back closes this sheet and rebuilds the radio-button report sheet for the same video.
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
                showReportDialog(bean);
            }
        });

        bottomDialog.setContentView(contentView);
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        Window window = bottomDialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.BottomDialog_Animation);
        }
        bottomDialog.show();
        bottomDialog.setCanceledOnTouchOutside(true);
    }

    /**
     * 分享到微信
     */
    private void shareToWeChatWithWebPage(final InterestBean.DataBean.VideoBean bean, final Context context, String url, String title, String description, final int scene) {
        final IWXAPI iwxapi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
        // Stops with a toast when WeChat is not installed, before any message is built.
        if (!iwxapi.isWXAppInstalled()) {
            mToast.showToast(mContext, "您尚未安装微信");
            return;
        }

        final WXWebpageObject wxWebpageObject = new WXWebpageObject();
        wxWebpageObject.webpageUrl = url;//我们将url放进WXWebpageObject里面，将WXWebpageObject对象放进去WXMediaMessage
        final WXMediaMessage wxMediaMessage = new WXMediaMessage(wxWebpageObject);
        wxMediaMessage.mediaObject = wxWebpageObject;
        wxMediaMessage.title = title;//标题
        wxMediaMessage.description = description;//描述

        // The cover download is network I/O, so the thumbnail fetch and the send run on a new
        // thread rather than the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                thumb = NetBitmapUtils.getBitmap("http://www.video-site.example/Public/Home/Uploads/video/" + bean.getCover());
                // Scales the cover to a fixed 200x200 thumbnail before attaching it to the
                // message.
                thumb = Bitmap.createScaledBitmap(thumb, 200, 200, true);
                wxMediaMessage.setThumbImage(thumb);

                SendMessageToWX.Req req = new SendMessageToWX.Req();
                // The current time in milliseconds gives each share request its own transaction
                // string.
                req.transaction = String.valueOf(System.currentTimeMillis());
                req.message = wxMediaMessage;
                req.scene = scene;//分享的目标场景，可以选择SendMessageToWX.Req.WXSceneSession（会话）或者WXSendMessageToWX.Req.WXSenceTimeline（朋友圈）
                iwxapi.sendReq(req);//发送
            }
        }).start();
    }

    /**
     * 分享到QQ
     */
    private void shareToQQ(String title, String summary, String url) {
        final Bundle params = new Bundle();
        // QQ share parameters are passed as a Bundle of string keys, with the link itself under
        // "targetUrl".
        params.putInt("req_type", 1);
        params.putString("title", title);
        params.putString("summary", summary);
        params.putString("targetUrl", url);
        // The share call is posted to the main thread. It casts mContext to MainActivity, so this
        // fragment must be hosted by MainActivity.
        ThreadManager.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                mTencent.shareToQQ((MainActivity) mContext, params, mIUiListener);
            }
        });
    }

    /**
     * 分享到QQ空间
     */
    private void shareToQZone(String title, String summary, String url) {
        final Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", title);//标题
        params.putString("summary", summary);//摘要
        params.putString("targetUrl", url);//内容地址
        ArrayList<String> imgUrlList = new ArrayList<>();
        // Qzone is given an empty image list, so the share carries only title, summary and link.
        params.putStringArrayList("imageUrl", imgUrlList);
        ThreadManager.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                mTencent.shareToQzone((MainActivity) mContext, params, mIUiListener);
            }
        });
    }

    /**
     * 视频举报返回结果
     */
    @Override
    public void onReportSuccess(CodeBean bean) {
        // Maps the report reply code to a toast. 406 also opens the login screen, and unknown
        // codes are ignored.
        int code = bean.getCode();
        switch (code) {
            case 200:
                //举报成功
                Toast.makeText(mContext, "举报成功，感谢您的反馈。", Toast.LENGTH_SHORT).show();
                break;

            case 400:
                //举报失败请求失败
                Toast.makeText(mContext, "举报失败，请重试。", Toast.LENGTH_SHORT).show();
                break;

            case 403:
                Toast.makeText(mContext, "获取参数失败", Toast.LENGTH_SHORT).show();
                break;

            case 404:
                Toast.makeText(mContext, "获取数据失败", Toast.LENGTH_SHORT).show();
                break;

            case 406:
                Toast.makeText(mContext, "登录状态失效", Toast.LENGTH_SHORT).show();
                toLogin();
                break;

            default:
                break;
        }
    }

    /**
     * Starts the refresh animation, which fires the OnRefreshListener and so re-requests page 1.
     */
    public void updateData() {
        mSrlMyRefreshLayout.autoRefresh();
    }

    private RxBus rxBus;
    private void initRxBus() {
        rxBus = RxBus.getInstanceBus();
        registerRxBus(MsgEvent.class, new Consumer<MsgEvent>() {
            @Override
            public void accept(@io.reactivex.annotations.NonNull MsgEvent msgEvent) throws Exception {
                // Reacts only to events whose type matches this string, and only once the adapter
                // and its list exist.
                if(TextUtils.equals(msgEvent.getType(),"视频详情点赞")
                        && mAdapter != null
                        && mAdapter.getList() != null) {
                    // The event's position field holds the video id, so it is turned into a string
                    // to compare with each bean's id.
                    String vid = String.valueOf(msgEvent.getPosition());
                    // A true payload clears the praise to 0 and false sets it to 1. Only the first
                    // bean with a matching id is changed.
                    boolean isThing = (Boolean) msgEvent.getData();
                    for (InterestBean.DataBean.VideoBean videoBean : mAdapter.getList()) {
                        if (videoBean.getId().equals(vid)) {
                            videoBean.setPraise(isThing ? 0 : 1);
                            return;
                        }
                    }
                }
            }
        });
    }


    public <T> void registerRxBus(Class<T> eventType, Consumer<T> action) {
        // Errors from the bus are passed to an empty consumer and so are dropped.
        Disposable disposable = rxBus.doSubscribe(eventType, action, new Consumer<Throwable>() {
            @Override
            public void accept(@io.reactivex.annotations.NonNull Throwable throwable) throws Exception {

            }
        });
        // The subscription is filed under this fragment, so onDestroy can remove all of its
        // subscriptions in one call.
        rxBus.addSubscription(this, disposable);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes every bus subscription registered for this fragment, so events stop reaching a
        // destroyed fragment.
        RxBus.getInstanceBus().unSubscribe(this);
    }
}
