/*
 * Shows one video's detail screen. It loads the video info, a row of recommended videos and a
 * paged comment list through the presenter, plays the video page in a WebView, and lets the user
 * praise, follow, comment, reply, delete and share. onCreate binds the views and listeners, and
 * initPresenter sends the first request. The presenter answers through the view-interface
 * callbacks (onRequestSuccess, getMoreReplySuccess and the rest), which refill the adapter and
 * update the paging fields pageNum, isRefresh, isLoadFinished and mCode that all requests share.
 * The comment-item menu fills the isReplyComment and mReplied* fields, and the submit button reads
 * them; they are cleared after a successful post, or when the empty input box loses focus. Sharing
 * depends on mVideoInfoBean, which is set only after a successful detail response.
 */
package com.veltarel.tianshuai.tianshuai.interest;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.bgabanner.BGAOnNoDoubleClickListener;

import com.veltarel.tianshuai.tianshuai.R;
import com.veltarel.tianshuai.tianshuai.adapter.InterestVideoDetailReplyAdapter;
import com.veltarel.tianshuai.tianshuai.entity.CodeBean;
import com.veltarel.tianshuai.tianshuai.entity.FollowResultBean;
import com.veltarel.tianshuai.tianshuai.entity.UserInfoBean;
import com.veltarel.tianshuai.tianshuai.interest.entity.InterestVideoDetailBean;
import com.veltarel.tianshuai.tianshuai.interest.presenter.InterestVideoDetailPresenter;
import com.veltarel.tianshuai.tianshuai.interest.view.InterestVideoDetailViewImpl;
import com.veltarel.tianshuai.tianshuai.mine.ui.LoginActivity;
import com.veltarel.tianshuai.tianshuai.mine.ui.NewPersonalIndexActivity;
import com.veltarel.tianshuai.tianshuai.rx.MsgEvent;
import com.veltarel.tianshuai.tianshuai.rx.RxBus;
import com.veltarel.tianshuai.tianshuai.util.DensityUtils;
import com.veltarel.tianshuai.tianshuai.util.DisplayUtil;
import com.veltarel.tianshuai.tianshuai.util.LogUtils;
import com.veltarel.tianshuai.tianshuai.util.NetBitmapUtils;
import com.veltarel.tianshuai.tianshuai.util.ScreenUtils;
import com.veltarel.tianshuai.tianshuai.widget.CircleImageView;
import com.veltarel.tianshuai.tianshuai.widget.CustomProgressDialog;
import com.veltarel.tianshuai.tianshuai.widget.MyRefreshHeader;
import com.veltarel.tianshuai.tianshuai.widget.RoundAngleImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.connect.share.QQShare;
import com.tencent.connect.share.QzoneShare;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.open.utils.ThreadManager;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.tianshuai.easypopup.EasyPopup;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import me.shihao.library.XStatusBarHelper;

/**
 * Implements the presenter's view interface, so every network result comes back through the
 * callback methods further down and not through return values.
 */
public class InterestVideoDetailActivity extends AppCompatActivity implements InterestVideoDetailViewImpl {

    /**
     * Views injected by ButterKnife.bind in onCreate; they are null until that call, so no field
     * initializer or earlier code may use them.
     */
    @BindView(R.id.btn_back)
    ImageButton mBtnBack;
    @BindView(R.id.wv_video_container)
    WebView mWvVideoContainer;
    @BindView(R.id.civ_user_avatar)
    CircleImageView mUserAvatar;
    @BindView(R.id.tv_user_name)
    TextView mUserNickname;
    @BindView(R.id.tv_is_followed)
    TextView mTvIsFollowed;
    @BindView(R.id.btn_share_video)
    ImageButton mBtnShareVideo;
    @BindView(R.id.rv_reply)
    RecyclerView mRvReply;
    @BindView(R.id.tv_video_up)
    TextView mTvVideoUp;
    @BindView(R.id.btn_order_by)
    ImageButton mBtnOrderBy;
    @BindView(R.id.srl_my_refresh_layout)
    SmartRefreshLayout mSrlMyRefreshLayout;
    @BindView(R.id.et_video_reply)
    EditText mEtVideoReply;
    @BindView(R.id.loading_background)
    View mLoadingBackground;
    @BindView(R.id.interest_header)
    MyRefreshHeader mInterestHeader;
    @BindView(R.id.interest_footer)
    ClassicsFooter mInterestFooter;
    @BindView(R.id.tv_video_title)
    TextView mTvVideoTitle;
    @BindView(R.id.rl_video_container)
    RelativeLayout mHeaderContentView;
    @BindView(R.id.ll_recommend_video_container)
    LinearLayout mLlRecommendVideoContainer;
    @BindView(R.id.btn_submit_reply)
    TextView mBtnSubmitReply;
    @BindView(R.id.txt_empty_warning)
    TextView mCommentEmptyWarning;
    @BindView(R.id.tv_user_university)
    TextView mUserUniversity;

    /**
     * The activity itself, used for intents, toasts, Glide and resources; the QQ share methods
     * cast it back to InterestVideoDetailActivity.
     */
    private Context mContext;
    /**
     * Set only after the WebView's onPause was invoked successfully, so onResume resumes the
     * WebView only when it was really paused.
     */
    private boolean isOnPause;
    /**
     * Sort-order popup built once in onCreate; initPopupWindow binds its item listeners again on
     * every click of the order button.
     */
    private EasyPopup mPopup;

    private InterestVideoDetailPresenter mPresenter;
    /**
     * First element of the video-info list from the latest successful detail response; it stays
     * null until then, and the share button checks it before opening the dialog.
     */
    private InterestVideoDetailBean.DataBean.VideoInfoBean mVideoInfoBean;
    private InterestVideoDetailReplyAdapter mAdapter;
    /**
     * Prefix of the shared web link; the video id is appended as the last path segment, so id "57"
     * becomes this prefix followed by "57".
     */
    private static final String URL = "http://www.videoshare.example/index.php/Home/video/video_web/id/";
    /**
     * Video id from the intent extra "vid", sent with every detail, comment and praise request;
     * the praise click parses it as an int, so there it must be numeric.
     */
    private String mVid;
    private Tencent mTencent;
    /**
     * Rebuilt on every showShareDialog call; kept in a field so each share target's click can
     * dismiss it.
     */
    private Dialog bottomDialog;
    /**
     * Written on the background thread started by the WeChat share, then attached to the message
     * as its thumbnail.
     */
    private Bitmap thumb;
    /**
     * Sent as the page size, but a page is taken as full only when the response has PAGE_SIZE * 2
     * = 8 comments.
     */
    public static final int PAGE_SIZE = 4;
    /**
     * One-based page index: reset to 1 on refresh or when the sort changes, raised before each
     * load-more, and lowered again when load-more fails so the retry asks for the same page.
     */
    private int pageNum = 1;
    /**
     * isRefresh stays false until the first pull-to-refresh or sort change, and after that
     * onRequestSuccess no longer rebuilds the WebView and header; isLoadFinished becomes true once
     * a short page arrives and blocks further load-more requests.
     */
    private boolean isRefresh, isLoadFinished;
    /**
     * Never reset by a success, so a screen allows five retries in total across its lifetime; the
     * next failure after those resets it to 0 and closes the screen.
     */
    private int retryRequestDetailCount = 0; // 请求视频详情的重试次数
    /**
     * True while the user is answering an existing comment; it makes submit call addCommentReply
     * instead of submitReply.
     */
    private boolean isReplyComment = false;
    /**
     * Sort code sent with detail and load-more requests: the time entry toggles it between 0 and
     * 1, and the hot entry sets 2.
     */
    private int mCode = 0;
    /**
     * For a top-level comment (table type "0") this holds its uid; for a reply (type "2") it holds
     * the reply's formUid.
     */
    private String mRepliedToUid;
    /**
     * For type "0" this is the comment's own id; for type "2" it is the parent comment id taken
     * from getCid.
     */
    private String mRepliedCId;
    /**
     * "-1" when answering a top-level comment, otherwise the id of the reply being answered.
     */
    private String mRepliedRId;
    private String mRepliedContent;
    private String mRepliedTableType;
    /**
     * Video praise count kept as a decimal string from the server; each praise tap parses it with
     * Integer.valueOf, so a non-numeric value throws NumberFormatException.
     */
    private String mThingNum;
    /**
     * Set true when the response's checkThing is 0, and inverted on every praise tap; after the
     * inversion, true lowers the count and false raises it.
     */
    private boolean isThing;
    /**
     * Uploader uid. It stays null until the first detail response, which disables the follow
     * click, and it is the recipient of top-level comments.
     */
    private String mToUid;

    /**
     * Order matters: the adapter is created in initRecyclerView before initListener registers its
     * callbacks. initPresenter starts the request with pageNum 1 and mCode 0.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interest_video_detail);
        mContext = this;
        ButterKnife.bind(this);

        mPopup = new EasyPopup(mContext)
                .setContentView(R.layout.menu_video_reply_order_by)
                .setAnimationStyle(R.style.QQPopAnim)
                .setFocusAndOutsideEnable(true)
                .createPopup();

        // Cancelable loading dialog; cancelling it closes the screen, because nothing can be shown
        // before the details arrive.
        CustomProgressDialog.showLoading(mContext, "", true);
        CustomProgressDialog.setCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                finish();
            }
        });

        // 0xFF000000 is opaque black in ARGB.
        XStatusBarHelper.tintStatusBar(this, 0xFF000000);
        Intent intent = getIntent();
        // One Tencent instance per screen, shared by shareToQQ and shareToQZone.
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", mContext);
        // Read before initPresenter, because the first request needs it.
        mVid = intent.getStringExtra("vid");
        initRefreshLayout();
        initRecyclerView();
        initVideoHeight();
        initPresenter();

        // 点击监听
        initListener();
    }

    // 根据屏幕宽高比设置视频容器的高度
    private void initVideoHeight() {
        // Changes the container height only when the screen is no taller than 16:9 (ratio up to
        // 1.78).
        ViewGroup.LayoutParams layoutParams = mHeaderContentView.getLayoutParams();
        // For 1920×1080 the ratio is 1920/1080 ≈ 1.778, so the container gets 204 dp; for
        // 2160×1080 the ratio is 2.0 and the height from the layout file stays.
        if (((float) ScreenUtils.getScreenHeight(mContext) / ScreenUtils.getScreenWidth(mContext)) <= 1.78) {
            layoutParams.height = DisplayUtil.dip2px(mContext, 205);
            if (((float) ScreenUtils.getScreenHeight(mContext) / ScreenUtils.getScreenWidth(mContext)) <= 1.78) {
                layoutParams.height = DisplayUtil.dip2px(mContext, 204);
                mHeaderContentView.setLayoutParams(layoutParams);
            } else {
                layoutParams.height = DisplayUtil.dip2px(mContext, 234);
                mHeaderContentView.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * Pull-to-refresh reloads page 1 of the details; pull-up sends cursor-based load-more requests
     * that getMoreReplySuccess appends.
     */
    private void initRefreshLayout() {
        mSrlMyRefreshLayout.setRefreshHeader(new MyRefreshHeader(mContext));
        mSrlMyRefreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        mSrlMyRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting isRefresh makes onRequestSuccess refresh only the praise, follow and
                // comment parts, leaving the playing WebView alone.
                pageNum = 1;
                isRefresh = true;
                isLoadFinished = false;
                // Re-enables the footer in case an earlier short page had closed it.
                mSrlMyRefreshLayout.setLoadmoreFinished(false);
                mPresenter.getVideoDetail(mVid, "", String.valueOf(PAGE_SIZE), pageNum,
                        UserInfoBean.getUid(mContext), mCode);
            }
        });
        mSrlMyRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            // These cursors live as long as the listener; if the list holds no item of a type, the
            // previous value (at first "") is sent again.
            private String mLastRid = "";
            private String mLastCid = "";

            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                if (!isLoadFinished) {
                    pageNum++;
                    List<InterestVideoDetailBean.DataBean.VideoCommentBean> list = mAdapter.getList();
                    // Scans from the end for the last top-level comment; e.g. a list [c10(type 0),
                    // r3(type 2), c11(type 0), r5(type 2)] gives cid "11", and the loop below
                    // gives rid "5".
                    for (int i = list.size() - 1; i >= 0; i--) {
                        InterestVideoDetailBean.DataBean.VideoCommentBean bean = list.get(i);
                        if ("0".equals(bean.getTableType())) {
                            mLastCid = bean.getId();
                            break;
                        }
                    }
                    for (int i = list.size() - 1; i >= 0; i--) {
                        InterestVideoDetailBean.DataBean.VideoCommentBean bean = list.get(i);
                        if ("2".equals(bean.getTableType())) {
                            mLastRid = bean.getId();
                            break;
                        }
                    }
                    // Sends both cursors together with the already raised pageNum;
                    // getMoreReplyError lowers pageNum again if the call fails.
                    mPresenter.getMoreReply(mVid, mLastCid, String.valueOf(PAGE_SIZE),
                            pageNum, UserInfoBean.getUid(mContext), mLastRid, mCode);
                } else {
                    // The last page is already known, so the footer is closed at once and no
                    // request is sent.
                    mSrlMyRefreshLayout.setLoadmoreFinished(true);
                    mSrlMyRefreshLayout.finishLoadmore(true);
                }
            }
        });
    }


    /**
     * Vertical list of comments and replies; all item interaction goes through the listeners set
     * on mAdapter in initListener.
     */
    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext,
                LinearLayoutManager.VERTICAL, false);
        // Turns off nested scrolling for the list, so it does not take part in nested scrolling
        // inside its container.
        mRvReply.setNestedScrollingEnabled(false);
        mRvReply.setLayoutManager(linearLayoutManager);
        mAdapter = new InterestVideoDetailReplyAdapter(mContext);
        mRvReply.setAdapter(mAdapter);
    }

    private void initPresenter() {
        // The presenter keeps this activity as its view and reports every result through the
        // interface methods.
        mPresenter = new InterestVideoDetailPresenter(this);
        // The empty second argument matches the one used on refresh and sort change; only
        // load-more sends a comment cursor there.
        mPresenter.getVideoDetail(mVid, "", String.valueOf(PAGE_SIZE),
                pageNum, UserInfoBean.getUid(mContext), mCode);
    }

    private void initListener() {

        mBtnOrderBy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Binds the popup item listeners again before each show, so they see the current
                // state of this activity.
                initPopupWindow();
                // Horizontal offset is half the button's layout-params width in pixels plus 6 dp;
                // with a fixed 80 px width at density 2 this gives 40 + 12 = 52 px, and the
                // vertical offset of -15 dp lifts the popup.
                int forGravity = view.getLayoutParams().width / 2 +
                        DensityUtils.dp2px(mContext, 6);
                mPopup.showAtAnchorView(view, 2, 4, forGravity,
                        -DensityUtils.dp2px(mContext, 15));
            }
        });

        // The "reply to" name on a reply item opens the profile of that reply's recipient (toUid).
        mAdapter.setOnUsernameReplyToClickListener(new InterestVideoDetailReplyAdapter.OnUsernameReplyToClickListener() {
            @Override
            public void onUsernameReplyToClick(View view, InterestVideoDetailBean.DataBean.VideoCommentBean bean) {
                Intent intent = new Intent(mContext, NewPersonalIndexActivity.class);
                intent.putExtra("uid", bean.getToUid());
                startActivity(intent);
            }
        });

        mAdapter.setAvatarClickListener(new InterestVideoDetailReplyAdapter.OnAvatarClickListener() {
            @Override
            public void onAvatarClick(InterestVideoDetailBean.DataBean.VideoCommentBean bean,
                                      int position) {
                // The author field depends on the row type: top-level comments ("0") use uid,
                // replies ("2") use formUid; other types ignore the click.
                if (TextUtils.equals(bean.getTableType(), "0")) {
                    Intent intent = new Intent(mContext, NewPersonalIndexActivity.class);
                    intent.putExtra("uid", bean.getUid());
                    startActivity(intent);
                } else if (TextUtils.equals(bean.getTableType(), "2")) {
                    Intent intent = new Intent(mContext, NewPersonalIndexActivity.class);
                    intent.putExtra("uid", bean.getFormUid());
                    startActivity(intent);
                }
            }
        });

        mAdapter.setItemClickListener(new InterestVideoDetailReplyAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(TextView tv, final InterestVideoDetailBean.DataBean.VideoCommentBean bean, final int position) {
                // If the logged-in user wrote the item (as uid or formUid), the menu offers
                // delete; otherwise it offers reply.
                if (TextUtils.equals(UserInfoBean.getUid(mContext), bean.getUid())
                        || TextUtils.equals(UserInfoBean.getUid(mContext),
                        bean.getFormUid())) {
                    PopupMenu popupMenu = new PopupMenu(mContext, tv);
                    popupMenu.inflate(R.menu.menu_interest_reply);
                    popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem item) {
                            int itemId = item.getItemId();
                            switch (itemId) {
                                case R.id.item_delete:
                                    // The server's type code differs from the list's: a top-level
                                    // row "0" is deleted as type "1", and a reply "2" as "2". The
                                    // position is passed through so onDelReplySuccess removes the
                                    // same row.
                                    switch (bean.getTableType()) {
                                        case "0":
                                            mPresenter.deleteReply(bean.getId(), bean.getUid(), position, "1");
                                            break;
                                        case "2":
                                            mPresenter.deleteReply(bean.getId(), bean.getFormUid(), position, "2");
                                            break;
                                        default:
                                            break;
                                    }
                                    break;
                                default:
                                    break;
                            }
                            return false;
                        }
                    });
                    popupMenu.show();
                } else {
                    PopupMenu popupMenu = new PopupMenu(mContext, tv);
                    popupMenu.inflate(R.menu.menu_interest_reply_others);
                    popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem item) {
                            int itemId = item.getItemId();
                            switch (itemId) {
                                // Replying needs a login; without a uid, the login screen opens
                                // and no reply state is set.
                                case R.id.item_reply:
                                    String uid = UserInfoBean.getUid(mContext);
                                    if (TextUtils.isEmpty(uid)) {
                                        Intent intent = new Intent(mContext, LoginActivity.class);
                                        startActivity(intent);
                                    } else {
                                        mEtVideoReply.requestFocus();
                                        mEtVideoReply.setHint("回复 " + bean.getName());
                                        // The keyboard is requested 250 ms after the focus request
                                        // above, not in the same step.
                                        mEtVideoReply.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                                if (imm != null) {
                                                    imm.showSoftInput(mEtVideoReply, 0);
                                                }
                                            }
                                        }, 250);
                                        // Captures what submit will need; e.g. answering reply id
                                        // "8" under comment "3" stores cid "3", rid "8" and the
                                        // reply's formUid as recipient.
                                        isReplyComment = true;
                                        mRepliedContent = bean.getContent();
                                        mRepliedTableType = bean.getTableType();
                                        if ("0".equals(mRepliedTableType)) {
                                            mRepliedCId = bean.getId();
                                            mRepliedRId = "-1";
                                            mRepliedToUid = bean.getUid();
                                        } else if ("2".equals(mRepliedTableType)) {
                                            mRepliedCId = bean.getCid();
                                            mRepliedRId = bean.getId();
                                            mRepliedToUid = bean.getFormUid();
                                        }
                                    }
                                    break;
                                default:
                                    break;
                            }
                            return false;
                        }
                    });
                    popupMenu.show();
                }
            }
        });

        // Once the static loading dialog is dismissed, the overlay that covers the page fades out.
        CustomProgressDialog.setListener(new CustomProgressDialog.OnDismiss() {
            @Override
            public void onDismissListener() {
                setHideAnimation(mLoadingBackground);
            }
        });

        // Praise on a comment or reply is applied locally at once: the request is sent, then the
        // icon, flag and count flip without waiting for the result.
        mAdapter.setListener(new InterestVideoDetailReplyAdapter.OnUpClickListener() {
            @Override
            public void onUpClickListener(View v, InterestVideoDetailBean.DataBean.VideoCommentBean bean) {
                String uid = UserInfoBean.getUid(mContext);
                if (TextUtils.isEmpty(uid)) {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    startActivity(intent);
                } else {
                    String toUid = bean.getToUid();
                    String cId = bean.getId();
                    String vid = bean.getVid();
                    int thingNum = 0;
                    boolean thing = false;
                    if (TextUtils.equals(bean.getTableType(), "0")) {
                        mPresenter.setPraiseReply(cId, vid, uid, toUid);
                        // Integer.valueOf throws on a non-numeric count; a flag of 1 means already
                        // praised, so e.g. "12" with flag 1 becomes "11" with flag 0.
                        thingNum = Integer.valueOf(bean.getThing()).intValue();
                        thing = bean.getVideoCommentThing() == 1 ? true : false;
                        Drawable isThingDrawable = mContext.getResources().getDrawable(thing ? R.drawable.ic_comment_up : R.drawable.ic_video_up_checked);
                        // setCompoundDrawables uses the drawable's own bounds, so the bounds are
                        // set first or the icon would not show; the icon goes in the right-hand
                        // slot.
                        isThingDrawable.setBounds(0, 0, isThingDrawable.getMinimumWidth(), isThingDrawable.getMinimumHeight());
                        ((TextView) v).setCompoundDrawables(null, null, isThingDrawable, null);

                        if (thing) {
                            thingNum--;
                            bean.setVideoCommentThing(0);
                        } else {
                            thingNum++;
                            bean.setVideoCommentThing(1);
                        }
                        bean.setThing(String.valueOf(thingNum));
                        ((TextView) v).setText(bean.getThing());
                    } else if (TextUtils.equals(bean.getTableType(), "2")) {
                        // Praise on a reply sends the parent comment id and the reply's own id,
                        // and keeps its state in the separate videoReplyThing flag.
                        mPresenter.setPraiseCommentReply(bean.getCid(), vid, uid, toUid, bean.getId());
                        thingNum = Integer.valueOf(bean.getThing()).intValue();
                        thing = bean.getVideoReplyThing() == 1 ? true : false;
                        Drawable isThingDrawable = mContext.getResources().getDrawable(thing ? R.drawable.ic_comment_up : R.drawable.ic_video_up_checked);
                        isThingDrawable.setBounds(0, 0, isThingDrawable.getMinimumWidth(), isThingDrawable.getMinimumHeight());
                        ((TextView) v).setCompoundDrawables(null, null, isThingDrawable, null);

                        if (thing) {
                            thingNum--;
                            bean.setVideoReplyThing(0);
                        } else {
                            thingNum++;
                            bean.setVideoReplyThing(1);
                        }
                        bean.setThing(String.valueOf(thingNum));
                        ((TextView) v).setText(bean.getThing());
                    }
                }

            }
        });

        mBtnShareVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 视频详情请求失败，禁止掉分享点击事件
                if (mVideoInfoBean != null) {
                    showShareDialog();
                }
            }
        });

        // The no-double-click listener drops rapid repeat taps; the result comes back as code 203
        // or 204 in onFollowedSuccess, which sets the label.
        mTvIsFollowed.setOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // mToUid is null before details load, so the button does nothing until then.
                if (!TextUtils.isEmpty(mToUid)) {
                    String uid = UserInfoBean.getUid(mContext);
                    if (TextUtils.isEmpty(uid)) {
                        Intent intent = new Intent(mContext, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        mPresenter.setFollowed(uid, mToUid);
                    }
                }
            }
        });

        mBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        mTvVideoUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String uid = UserInfoBean.getUid(mContext);
                if (TextUtils.isEmpty(uid)) {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    startActivity(intent);
                } else {
                    // Sends the request, then flips the UI at once; e.g. count "5" with isThing
                    // true becomes false after the toggle, shows "6" and the checked icon.
                    mPresenter.getPraiseResult(mVid, uid, "1");

                    isThing = !isThing;

                    // Posts the new isThing value and the numeric video id on the RxBus; mVid must
                    // parse as an int here.
                    RxBus.getInstanceBus().post(new MsgEvent<>("视频详情点赞", isThing,
                            Integer.valueOf(mVid).intValue()));

                    mThingNum = String.valueOf(isThing ? Integer.valueOf(mThingNum).intValue() - 1 :
                            Integer.valueOf(mThingNum).intValue() + 1);
                    Drawable drawable = getResources().getDrawable(isThing ? R.drawable.ic_comment_up : R.drawable.ic_video_up_checked);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    // The video praise icon goes in the left-hand slot, unlike comment praise,
                    // which uses the right.
                    mTvVideoUp.setCompoundDrawables(drawable, null, null, null);
                    mTvVideoUp.setText(mThingNum);
                }
            }
        });

        // While the box has focus the submit button replaces the share button; losing focus swaps
        // them back, which is why dispatchTouchEvent leaves focus alone for taps on submit.
        mEtVideoReply.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    mBtnShareVideo.setVisibility(View.GONE);
                    mBtnSubmitReply.setVisibility(View.VISIBLE);
                } else {
                    mBtnShareVideo.setVisibility(View.VISIBLE);
                    mBtnSubmitReply.setVisibility(View.GONE);
                }
            }
        });

        mEtVideoReply.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Handles only the IME send action; returning false leaves the event unconsumed
                // for the editor's default handling.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    String uid = UserInfoBean.getUid(mContext);
                    if (TextUtils.isEmpty(uid)) {
                        Intent intent = new Intent(mContext, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        String content = mEtVideoReply.getText().toString().trim();
                        if (TextUtils.isEmpty(content)) {
                            Toast.makeText(mContext, "您还什么都没有说呢~", Toast.LENGTH_SHORT).show();
                        } else {
                            mBtnSubmitReply.setEnabled(false);
                            mEtVideoReply.clearFocus();
                            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                            if (imm != null) {
                                imm.hideSoftInputFromWindow(v != null ? v.getWindowToken() : null, 0);
                            }
                            // 与提交按钮相同：编码内容，回复评论时提交回复
                            mBtnSubmitReply.performClick();

                        }
                    }
                }
                return false;
            }
        });

        mEtVideoReply.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable s) {
                // Gray background while the trimmed text is empty, blue otherwise; spaces alone
                // count as empty.
                mBtnSubmitReply.setBackground(ContextCompat.getDrawable(mContext,
                        TextUtils.isEmpty(s.toString().trim()) ? R.drawable.publish_gray : R.drawable.publish_blue));
            }
        });

        mBtnSubmitReply.setOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                String uid = UserInfoBean.getUid(mContext);
                if (TextUtils.isEmpty(uid)) {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    startActivity(intent);
                } else {
                    String content = mEtVideoReply.getText().toString().trim();
                    if (TextUtils.isEmpty(content)) {
                        Toast.makeText(mContext, "您还什么都没有说呢~", Toast.LENGTH_SHORT).show();
                    } else {
                        try {
                            // Encodes as UTF-8 form data before sending, e.g. "hi there" becomes
                            // "hi+there"; if encoding failed, the raw text would be sent.
                            content = URLEncoder.encode(content, "UTF-8");
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        // Disabled until getAddReplySuccess or getAddReplyError enables it again,
                        // which blocks duplicate posts while the request is in flight.
                        mBtnSubmitReply.setEnabled(false);
                        mEtVideoReply.clearFocus();
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (imm != null) {
                            imm.hideSoftInputFromWindow(v != null ? v.getWindowToken() : null, 0);
                        }
                        // 执行提交回复方法
                        if (!isReplyComment) {
                            // A top-level comment addresses the uploader (mToUid).
                            mPresenter.submitReply(mVid, UserInfoBean.getUid(mContext), mToUid, content);
                        } else {
                            switch (mRepliedTableType) {
                                case "0":
                                    // Answers to a top-level comment go as type "1" with rid "-1";
                                    // answers to a reply go as type "2" with the reply id. Both
                                    // send the quoted text and the parent comment id.
                                    mPresenter.addCommentReply(mVid, mRepliedRId, UserInfoBean.getUid(mContext),
                                            mRepliedToUid, content, mRepliedContent, "1", mRepliedCId);
                                    break;
                                case "2":
                                    mPresenter.addCommentReply(mVid, mRepliedRId, UserInfoBean.getUid(mContext),
                                            mRepliedToUid, content, mRepliedContent, "2", mRepliedCId);
                                    break;
                                default:
                                    break;
                            }
                        }
                    }
                }
            }
        });
    }

    // 重写dispatchTouchEvent，在Activity接收到View的Touch事件时调用
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is examined; the event is still passed on, so the tapped view gets its
        // click as usual.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            // 如果不是落在EditText区域，则需要隐藏键盘和清除focus
            if (isShouldHideInput(v, ev) && !isSubmitReply(ev)) {
                if (v != null) {
                    v.clearFocus();
                    // 回复评论状态下输入框为空时，恢复为普通评论状态
                    if (v.getId() == R.id.et_video_reply && TextUtils.isEmpty(((EditText) v).getText())) {
                        if (isReplyComment) {
                            isReplyComment = false;
                            ((EditText) v).setHint("添加评论");
                        }
                    }
                }
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v != null ? v.getWindowToken() : null, 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    // 初始化排序方式弹窗
    private void initPopupWindow() {
        // Both entries restart paging at page 1 and set isRefresh, so only the comment-related
        // parts of onRequestSuccess run.
        TextView tvOrderByTime = (TextView) mPopup.getView(R.id.action_order_by_time);
        TextView tvOrderByHot = (TextView) mPopup.getView(R.id.action_order_by_hot);
        tvOrderByTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pageNum = 1;
                isRefresh = true;
                isLoadFinished = false;
                // Toggles the time order: 0 becomes 1, while 1 or 2 (hot) becomes 0.
                mCode = (mCode == 0 ? 1 : 0);
                mPresenter.getVideoDetail(mVid, "", String.valueOf(PAGE_SIZE),
                        pageNum, UserInfoBean.getUid(mContext), mCode);
                mPopup.dismiss();
            }
        });
        tvOrderByHot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pageNum = 1;
                isRefresh = true;
                isLoadFinished = false;
                // Hot order always sends code 2, no matter which order was active before.
                mCode = 2;
                mPresenter.getVideoDetail(mVid, "", String.valueOf(PAGE_SIZE),
                        pageNum, UserInfoBean.getUid(mContext), mCode);
                mPopup.dismiss();
            }
        });
    }

    // 判断屏幕点击区域是否是提交按钮
    private boolean isSubmitReply(MotionEvent ev) {
        // Tests the touch point against the button's rectangle in window coordinates with strict
        // bounds; a button at (900, 1700) sized 150×90 counts a touch at (950, 1750) but not one
        // at exactly x = 900.
        int[] submitButtonLocation = {0, 0};
        mBtnSubmitReply.getLocationInWindow(submitButtonLocation);
        int x0 = submitButtonLocation[0];
        int y0 = submitButtonLocation[1];
        int w0 = mBtnSubmitReply.getWidth();
        int h0 = mBtnSubmitReply.getHeight();
        if (ev.getX() > x0 && ev.getX() < (x0 + w0) && (ev.getY() > y0 && ev.getY() < (y0 + h0))) {
            return true;
        }
        return false;
    }

    // 判断用户的点击区域是否是输入框，如果否，则隐藏输入法
    public boolean isShouldHideInput(View v, MotionEvent event) {
        // Returns true only when an EditText has focus and the touch falls outside it; any other
        // focused view, or none, returns false and the keyboard stays.
        if (v != null && v instanceof EditText) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    // 底部弹窗
    private void showShareDialog() {
        // Builds a new bottom dialog on every tap; the four targets share the same link, title and
        // description, taken from mVideoInfoBean.
        bottomDialog = new Dialog(mContext, R.style.BottomDialog);
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_interest_detail_bottom_share, null);
        RadioButton weChatFriends = (RadioButton) contentView.findViewById(R.id.rb_wechat_friends);
        RadioButton weChatCircle = (RadioButton) contentView.findViewById(R.id.rb_wechat_circle);
        RadioButton qqFriends = (RadioButton) contentView.findViewById(R.id.rb_qq_friends);
        RadioButton qqZone = (RadioButton) contentView.findViewById(R.id.rb_qzone);

        // 微信好友
        weChatFriends.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The last argument is the WeChat scene: 0 sends to a chat, 1 posts to the
                // timeline.
                shareToWeChatWithWebPage(mVideoInfoBean, mContext, URL + mVideoInfoBean.getId(), mVideoInfoBean.getTitle(),
                        mVideoInfoBean.getContent(), 0);
                bottomDialog.dismiss();
            }
        });

        // 微信朋友圈
        weChatCircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareToWeChatWithWebPage(mVideoInfoBean, mContext, URL + mVideoInfoBean.getId(), mVideoInfoBean.getTitle(),
                        mVideoInfoBean.getContent(), 1);
                bottomDialog.dismiss();
            }
        });

        // QQ好友
        qqFriends.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareToQQ(mVideoInfoBean.getTitle(), mVideoInfoBean.getContent(), URL + mVideoInfoBean.getId());
                bottomDialog.dismiss();
            }
        });

        // QQ空间
        qqZone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareToQZone(mVideoInfoBean.getTitle(), mVideoInfoBean.getContent(), URL + mVideoInfoBean.getId());
                bottomDialog.dismiss();
            }
        });

        bottomDialog.setContentView(contentView);
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        // Makes the sheet exactly as wide as the screen in pixels.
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

    // 分享到微信朋友或朋友圈
    private void shareToWeChatWithWebPage(final InterestVideoDetailBean.DataBean.VideoInfoBean bean,
                                          Context context, String url, String title, String description, final int scene) {
        // A missing WeChat app only produces a toast; otherwise a web-page message is built from
        // the link, title and description.
        final IWXAPI iwxapi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
        if (!iwxapi.isWXAppInstalled()) {
            Toast.makeText(context, "您尚未安装微信", Toast.LENGTH_SHORT).show();
        } else {
            final WXWebpageObject wxWebpageObject = new WXWebpageObject();
            wxWebpageObject.webpageUrl = url;
            final WXMediaMessage wxMediaMessage = new WXMediaMessage(wxWebpageObject);
            wxMediaMessage.mediaObject = wxWebpageObject;
            wxMediaMessage.title = title;
            wxMediaMessage.description = description;

            // The cover is fetched on a new thread; the bitmap is scaled to 200×200 before it is
            // attached as the thumbnail, and the request is sent from that thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    thumb = NetBitmapUtils.getBitmap("http://www.videoshare.example/Public/Home/Uploads/video/" +
                            bean.getCover());
                    thumb = Bitmap.createScaledBitmap(thumb, 200, 200, true);
                    wxMediaMessage.setThumbImage(thumb);
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    // The current time in milliseconds serves as the request's transaction id.
                    req.transaction = String.valueOf(System.currentTimeMillis());
                    req.message = wxMediaMessage;
                    req.scene = scene;
                    iwxapi.sendReq(req);
                }
            }).start();
        }
    }

    // 分享到QQ好友
    private void shareToQQ(String title, String summary, String url) {
        // Default QQ share type with title, summary and link; the share call is posted to the main
        // handler, and mIUiListener reports the outcome.
        final Bundle params = new Bundle();
        params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
        params.putString(QQShare.SHARE_TO_QQ_TITLE, title);
        params.putString(QQShare.SHARE_TO_QQ_SUMMARY, summary);
        params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, url);
        ThreadManager.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                mTencent.shareToQQ((InterestVideoDetailActivity) mContext, params, mIUiListener);
            }
        });
    }

    // 分享到QQ空间
    private void shareToQZone(String title, String summary, String url) {
        final Bundle params = new Bundle();
        // Q-Zone shares use the image-and-text type; the image-URL list is sent empty.
        params.putInt(QzoneShare.SHARE_TO_QZONE_KEY_TYPE,
                QzoneShare.SHARE_TO_QZONE_TYPE_IMAGE_TEXT);
        params.putString(QzoneShare.SHARE_TO_QQ_TITLE, title);
        params.putString(QzoneShare.SHARE_TO_QQ_SUMMARY, summary);
        params.putString(QzoneShare.SHARE_TO_QQ_TARGET_URL, url);
        ArrayList<String> list = new ArrayList<>();
        params.putStringArrayList(QzoneShare.SHARE_TO_QQ_IMAGE_URL, list);
        ThreadManager.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                mTencent.shareToQzone((InterestVideoDetailActivity) mContext, params, mIUiListener);
            }
        });
    }

    /**
     * Shared by both QQ share paths; it only shows a toast for success, error or cancel.
     */
    private IUiListener mIUiListener = new IUiListener() {
        @Override
        public void onComplete(Object o) {
            Toast.makeText(mContext, "分享成功", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(UiError uiError) {
            Toast.makeText(mContext, "分享失败", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel() {
            Toast.makeText(mContext, "取消分享", Toast.LENGTH_SHORT).show();
        }
    };

    //  加载视频详情时的蒙层隐藏动画
    private AlphaAnimation mHideAnimation;

    /**
     * Cancels a fade still running, then fades the view from opaque to transparent over 888 ms;
     * fillAfter keeps it transparent, and GONE at the end takes it out of layout and touch
     * handling. A null view is ignored.
     */
    public void setHideAnimation(final View view) {
        if (null == view) {
            return;
        }

        if (null != mHideAnimation) {
            mHideAnimation.cancel();
        }

        mHideAnimation = new AlphaAnimation(1, 0);
        mHideAnimation.setDuration(888);
        mHideAnimation.setFillAfter(true);
        mHideAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation arg0) {
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {
            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                view.setVisibility(View.GONE);
            }
        });
        view.startAnimation(mHideAnimation);
    }

    /**
     * Left empty: loading is shown from onCreate through CustomProgressDialog and stopped in
     * onRequestSuccess, when the page reaches 100 %, and in onDestroy.
     */
    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void onRequestSuccess(InterestVideoDetailBean bean) {
        // Only code 200 updates the screen; any other code still reaches stopLoading at the end.
        int code = bean.getCode();

        switch (code) {
            case 200:
                if (mSrlMyRefreshLayout.isRefreshing()) {
                    mSrlMyRefreshLayout.finishRefresh(true);
                }
                InterestVideoDetailBean.DataBean data = bean.getData();
                // Uses the first entry of videoInfo, and the uploader uid from it becomes the
                // follow and comment target.
                mVideoInfoBean = data.getVideoInfo().get(0);

                mToUid = mVideoInfoBean.getUid();

                RequestOptions avatarOptions = new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .centerCrop()
                        .placeholder(R.mipmap.default_avatar)
                        .override(350, 350);
                // The WebView, title, avatar, name, recommendations and school text are built only
                // on the first load; refreshes and sort changes skip them, so the playing video is
                // not reloaded.
                if (!isRefresh) {
                    initWebView(mVideoInfoBean.getUrl());
                    // 影片标题
                    mTvVideoTitle.setText(mVideoInfoBean.getTitle());

                    // 头像加载处理
                    Glide.with(mContext.getApplicationContext())
                            .load("http://www.videoshare.example/Public/Home/Uploads/user/" + mVideoInfoBean.getPhoto())
                            .apply(avatarOptions)
                            .into(mUserAvatar);

                    mUserAvatar.setOnClickListener(new BGAOnNoDoubleClickListener() {
                        @Override
                        public void onNoDoubleClick(View view) {
                            Intent intent = new Intent(mContext, NewPersonalIndexActivity.class);
                            intent.putExtra("uid", mVideoInfoBean.getUid());
                            startActivity(intent);
                        }
                    });

                    // 视频上传用户昵称
                    mUserNickname.setText(mVideoInfoBean.getName());

                    // 初始化推荐视频列表
                    initRecommendVideos(data.getVideoShow());
                    // 初始化用户学校简要信息
                    mUserUniversity.setText(mVideoInfoBean.getUnit());
                }

                // checkThing 0 gives isThing true and the unchecked icon; the count string from
                // the server replaces any local value.
                isThing = data.getCheckThing() == 0 ? true : false;
                // 初始化视频点赞数和点赞情况
                Drawable isThingDrawable = getResources().getDrawable(isThing ? R.drawable.ic_comment_up : R.drawable.ic_video_up_checked);
                isThingDrawable.setBounds(0, 0, isThingDrawable.getMinimumWidth(), isThingDrawable.getMinimumHeight());
                mTvVideoUp.setCompoundDrawables(isThingDrawable, null, null, null);
                mThingNum = mVideoInfoBean.getThingNum();
                mTvVideoUp.setText(mThingNum);

                // 初始化是否关注当前视频上传用户的控件UI显示状态
                if (!TextUtils.equals(mToUid, UserInfoBean.getUid(mContext))) {
                    mTvIsFollowed.setVisibility(View.VISIBLE);
                    mTvIsFollowed.setText(mVideoInfoBean.getToConcern() == 0 ? "关注" : "已关注");
                }
                // 初始化留言列表
                List<InterestVideoDetailBean.DataBean.VideoCommentBean> videoComment = data.getVideoComment();
                // An empty page marks the list finished and shows the empty notice; 8 items
                // (PAGE_SIZE * 2) means more may follow; e.g. 5 items marks this as the last page.
                int size = videoComment.size();
                // 如果返回的list为空，表示无数据
                if (size == 0) {
                    isLoadFinished = true;
                    mCommentEmptyWarning.setVisibility(View.VISIBLE);
                } else {
                    // 如果返回的数据达到PAGE_SIZE * 2条，证明可能还有下一页数据，因此将isLoadFinished置为false
                    if (size == PAGE_SIZE * 2) {
                        isLoadFinished = false;
                        mCommentEmptyWarning.setVisibility(View.GONE);
                        mAdapter.updateData(videoComment);
                    } else {
                        isLoadFinished = true;
                        mCommentEmptyWarning.setVisibility(View.GONE);
                        mAdapter.updateData(videoComment);
                    }
                }
                break;
            default:
                break;
        }
        // 停止加载框
        CustomProgressDialog.stopLoading();
    }

    @Override
    public void onRequestFailed(Throwable e) {
        // Repeats the same request with unchanged page and sort. Because the counter is not reset
        // on success, five retries are allowed in total, and the sixth failure shows a toast and
        // closes the screen.
        if (retryRequestDetailCount < 5) {
            mPresenter.getVideoDetail(mVid, "", String.valueOf(PAGE_SIZE),
                    pageNum, UserInfoBean.getUid(mContext), mCode);
            retryRequestDetailCount++;
        } else {
            retryRequestDetailCount = 0;
            Toast.makeText(this, "获取视频详情失败", Toast.LENGTH_SHORT).show();
            finish();
        }
        // Ends a pull-to-refresh so the header does not keep spinning; the error is logged only in
        // that case.
        if (mSrlMyRefreshLayout.isRefreshing()) {
            mSrlMyRefreshLayout.finishRefresh(true);
            LogUtils.e(e.getMessage(), "InterestVideoDetail");
        }
    }

    /**
     * 初始化视频容器
     * @param requestUrl 视频的URL地址
     */
    private void initWebView(String requestUrl) {
        if (mWvVideoContainer != null) {
            // Turns on JavaScript, DOM storage and the wide viewport with overview mode, and
            // disables the cache, so the video page is loaded fresh each time.
            WebSettings settings = mWvVideoContainer.getSettings();
            settings.setSupportZoom(true);
            settings.setJavaScriptEnabled(true);
            settings.setDomStorageEnabled(true);
            settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            settings.setUseWideViewPort(true);
            settings.setLoadWithOverviewMode(true);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // From Lollipop on, the page may load http content even when it is itself served
                // over https.
                settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            }

            // 页面内跳转的链接交给外部应用打开
            mWvVideoContainer.setWebViewClient(new WebViewClient() {
                // Every navigation after the first loadUrl goes to an external app through
                // ACTION_VIEW, and returning true keeps the WebView from loading it; without a
                // matching app the link is only logged.
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    String REPLACE_CHAR = "&";
                    // Unescapes HTML entities first, e.g. "a?x=1&amp;y=2" becomes "a?x=1&y=2";
                    // "&quot;" is removed rather than turned into a quote.
                    String VIDEO_URL = url.replaceAll("&lt;", "<").replaceAll("&gt;", ">").replaceAll("&quot;", "").replaceAll("&amp;", REPLACE_CHAR);
                    Uri uri = Uri.parse(VIDEO_URL);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                    return true;
                }
            });

            LogUtils.i(requestUrl, "URL");

            // Same unescaping for the server URL; "&lt;" is replaced before "&amp;", so "&amp;lt;"
            // ends as "&lt;", not "<".
            String url = requestUrl.replaceAll("&lt;", "<").replaceAll("&gt;", ">").replaceAll("&quot;", "").replaceAll("&amp;", "&");
            mWvVideoContainer.loadUrl(url);

            mWvVideoContainer.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    // The loading dialog is also closed when the page finishes, which triggers the
                    // overlay fade through the dismiss listener.
                    if (newProgress == 100) {
                        CustomProgressDialog.stopLoading();
                    }
                    super.onProgressChanged(view, newProgress);
                }
            });
        }
    }

    // 初始化推荐视频列表
    private void initRecommendVideos(List<InterestVideoDetailBean.DataBean.VideoShowBean> videoShow) {
        // Cleared first, so calling this again rebuilds the row instead of adding to it.
        mLlRecommendVideoContainer.removeAllViews();

        final RequestOptions coverOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .centerCrop()
                .placeholder(R.drawable.img_loading_background)
                .override(710, 400);

        final RequestOptions avatarOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .centerCrop()
                .placeholder(R.mipmap.default_avatar)
                .override(350, 350);

        int videoShowSize;
        if ((videoShowSize = videoShow.size()) != 0) {
            for (int i = 0; i < videoShowSize; i++) {
                final InterestVideoDetailBean.DataBean.VideoShowBean videoShowBean = videoShow.get(i);
                View recommendVideo = View.inflate(mContext, R.layout.item_recommend_video, null);
                // The last item hides its divider.
                if (i == videoShowSize - 1) {
                    recommendVideo.findViewById(R.id.divider).setVisibility(View.GONE);
                }
                RoundAngleImageView cover = (RoundAngleImageView) recommendVideo.findViewById(R.id.riv_cover);
                Glide.with(mContext.getApplicationContext())
                        .load("http://www.videoshare.example/Public/Home/Uploads/video/" + videoShowBean.getCover())
                        .apply(coverOptions)
                        .into(cover);

                CircleImageView userAvatar = (CircleImageView) recommendVideo.findViewById(R.id.civ_user_avatar);
                Glide.with(mContext.getApplicationContext())
                        .load("http://www.videoshare.example/Public/Home/Uploads/user/" + videoShowBean.getPhoto())
                        .apply(avatarOptions)
                        .into(userAvatar);

                TextView username = (TextView) recommendVideo.findViewById(R.id.tv_user_name);
                username.setText(videoShowBean.getName());
                // 点击头像或昵称进入用户主页
                userAvatar.setOnClickListener(new BGAOnNoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View view) {
                        Intent intent = new Intent(mContext, NewPersonalIndexActivity.class);
                        intent.putExtra("uid", videoShowBean.getUid());
                        startActivity(intent);
                    }
                });
                username.setOnClickListener(new BGAOnNoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View view) {
                        Intent intent = new Intent(mContext, NewPersonalIndexActivity.class);
                        intent.putExtra("uid", videoShowBean.getUid());
                        startActivity(intent);
                    }
                });

                TextView videoTitle = (TextView) recommendVideo.findViewById(R.id.tv_title);
                videoTitle.setText(videoShowBean.getTitle());

                TextView viewCount = (TextView) recommendVideo.findViewById(R.id.tv_view_count);
                // If getView returns a number, MessageFormat groups its digits, e.g. 12345 shows
                // as "12,345次播放".
                viewCount.setText(MessageFormat.format("{0}次播放", videoShowBean.getView()));

                recommendVideo.setOnClickListener(new BGAOnNoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View view) {
                        // Opens another detail screen for the recommended id on top of this one
                        // rather than reloading this one.
                        Intent intent = new Intent(mContext, InterestVideoDetailActivity.class);
                        intent.putExtra("vid", videoShowBean.getId());
                        startActivity(intent);
                    }
                });

                mLlRecommendVideoContainer.addView(recommendVideo);
            }
        }
    }

    @Override
    public void getMoreReplySuccess(InterestVideoDetailBean bean) {
        // Only code 200 is processed; the same size rules as the first page decide whether the
        // footer is closed, and the items are appended rather than replacing the list.
        if (mAdapter != null) {
            if (bean.getCode() == 200) {
                mSrlMyRefreshLayout.finishLoadmore();

                List<InterestVideoDetailBean.DataBean.VideoCommentBean> videoComment =
                        bean.getData().getVideoComment();
                int size = videoComment.size();
                // 如果返回的list为空，表示无数据
                if (size == 0) {
                    isLoadFinished = true;
                    mSrlMyRefreshLayout.setLoadmoreFinished(true);
                    mSrlMyRefreshLayout.finishLoadmore();
                } else {
                    // 如果返回的数据达到PAGE_SIZE * 2条，证明可能还有下一页数据，因此将isLoadFinished置为false
                    if (size == PAGE_SIZE * 2) {
                        isLoadFinished = false;
                        mSrlMyRefreshLayout.finishLoadmore(true);
                        mAdapter.appendData(videoComment);
                    } else {
                        isLoadFinished = true;
                        mSrlMyRefreshLayout.setLoadmoreFinished(true);
                        mSrlMyRefreshLayout.finishLoadmore();
                        mAdapter.appendData(videoComment);
                    }
                }

            }
        }
    }

    @Override
    public void getMoreReplyError(Throwable e) {
        // Rolls back the increment made in onLoadmore, so the next pull-up asks for the same page;
        // the footer is marked as failed.
        pageNum--;
        mSrlMyRefreshLayout.finishLoadmore(false);
    }

    @Override
    public void getAddReplySuccess(CodeBean bean) {

        // On 200 the input is cleared, reply mode ends, and autoRefresh runs the refresh listener,
        // which reloads page 1 so the new comment shows up.
        if (bean.getCode() == 200) {
            mEtVideoReply.setText("");
            if (isReplyComment) {
                mEtVideoReply.setHint("添加评论");
                isReplyComment = false;
            }
            // Both branches enable submit again, since the click handler disabled it before
            // sending.
            mBtnSubmitReply.setEnabled(true);
            Toast.makeText(this, "评论成功", Toast.LENGTH_SHORT).show();
            mSrlMyRefreshLayout.autoRefresh();
        } else {
            Toast.makeText(this, "评论失败", Toast.LENGTH_SHORT).show();
            mBtnSubmitReply.setEnabled(true);
        }

    }

    @Override
    public void getAddReplyError(Throwable e) {
        Toast.makeText(this, "评论失败", Toast.LENGTH_SHORT).show();
        mBtnSubmitReply.setEnabled(true);
    }

    @Override
    public void onFollowedSuccess(FollowResultBean bean) {
        int code = bean.getCode();

        switch (code) {
            // 203 means now followed and 204 means not followed; other codes leave the label
            // unchanged.
            case 203:
                mTvIsFollowed.setText("已关注");
                break;
            case 204:
                mTvIsFollowed.setText("关注");
                break;
            default:
                break;
        }
    }

    @Override
    public void onFollowedError(Throwable e) {
        LogUtils.e(e.getMessage(), "onFollowedError");
        Toast.makeText(InterestVideoDetailActivity.this, "关注失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDelReplySuccess(CodeBean bean, int position) {
        int code = bean.getCode();

        switch (code) {
            case 200:
                // Removes the row at the position captured when the menu opened; an empty list
                // brings back the empty notice. 406 sends the user to login.
                mAdapter.removeData(position);
                List<InterestVideoDetailBean.DataBean.VideoCommentBean> list = mAdapter.getList();
                if (list.isEmpty()) {
                    mCommentEmptyWarning.setVisibility(View.VISIBLE);
                }
                break;
            case 400:
                Toast.makeText(this, "删除失败", Toast.LENGTH_SHORT).show();
                break;
            case 406:
                Intent intent = new Intent(mContext, LoginActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDelReplyError(Throwable e) {
        LogUtils.e(e.getMessage(), "onDelReplyError");
        Toast.makeText(InterestVideoDetailActivity.this, "请求失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            if (isOnPause) {
                if (mWvVideoContainer != null) {
                    // WebView.onResume is called by reflection; any failure is only printed, and
                    // the flag is cleared either way once the call was attempted.
                    mWvVideoContainer.getClass().getMethod("onResume").invoke(mWvVideoContainer, (Object[]) null);
                }
                isOnPause = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            if (mWvVideoContainer != null) {
                // WebView.onPause is called by reflection; isOnPause is set only if the call
                // returned without an exception.
                mWvVideoContainer.getClass().getMethod("onPause").invoke(mWvVideoContainer, (Object[]) null);
                isOnPause = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is hidden and destroyed, then the field is nulled, so initWebView and the
        // lifecycle methods skip it from then on.
        if (mWvVideoContainer != null) {
            mWvVideoContainer.getSettings().setBuiltInZoomControls(true);
            mWvVideoContainer.setVisibility(View.GONE);
            mWvVideoContainer.destroy();
            mWvVideoContainer = null;
        }
        isOnPause = false;
        // Closes the static loading dialog so it does not outlive this activity.
        CustomProgressDialog.stopLoading();
        super.onDestroy();
    }
}
