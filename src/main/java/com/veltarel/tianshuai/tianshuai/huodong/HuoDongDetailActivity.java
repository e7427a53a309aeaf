/*
 * Shows one activity's detail page: header, banner, embedded web description, comment list, and a
 * bottom bar for comment, praise and share. The activity id comes from the launching intent and
 * the user id from SPUtils. Both feed HuoDongDetailPresenter, which answers through the view
 * callbacks (showHuoDongDetail, showCommentList, showPraised and the rest). Those callbacks fill
 * the screen and update the shared comment list behind the adapter. Reply state (sendType, cid,
 * t_uid, t_name, comment, replyType, replyRid) is set when a comment row is tapped, read when Send
 * is pressed, and read again when the reply result comes back. Sharing goes through the WeChat and
 * QQ SDKs, and the location opens an external map app.
 */
package com.veltarel.tianshuai.tianshuai.huodong;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.bingoogolapple.bgabanner.BGAOnNoDoubleClickListener;

import com.veltarel.tianshuai.tianshuai.R;
import com.veltarel.tianshuai.tianshuai.adapter.HuoDongCommentAdapter;
import com.veltarel.tianshuai.tianshuai.base.BaseActivity;
import com.veltarel.tianshuai.tianshuai.easeui.EaseChatActivity;
import com.veltarel.tianshuai.tianshuai.entity.ActiveReplyBean;
import com.veltarel.tianshuai.tianshuai.entity.FollowBean;
import com.veltarel.tianshuai.tianshuai.entity.HuoDongCollectBean;
import com.veltarel.tianshuai.tianshuai.entity.HuoDongCommentBean;
import com.veltarel.tianshuai.tianshuai.entity.HuoDongDetailBean;
import com.veltarel.tianshuai.tianshuai.entity.HuoDongPraiseBean;
import com.veltarel.tianshuai.tianshuai.entity.UserInfoBean;
import com.veltarel.tianshuai.tianshuai.huodong.presenter.HuoDongDetailPresenter;
import com.veltarel.tianshuai.tianshuai.huodong.view.HuoDongDetailViewImpl;
import com.veltarel.tianshuai.tianshuai.mine.ui.LoginActivity;
import com.veltarel.tianshuai.tianshuai.mine.ui.NewPersonalIndexActivity;
import com.veltarel.tianshuai.tianshuai.util.AppUtils;
import com.veltarel.tianshuai.tianshuai.util.DateUtil;
import com.veltarel.tianshuai.tianshuai.util.DisplayUtil;
import com.veltarel.tianshuai.tianshuai.util.LogUtils;
import com.veltarel.tianshuai.tianshuai.util.NetBitmapUtils;
import com.veltarel.tianshuai.tianshuai.util.SPUtils;
import com.veltarel.tianshuai.tianshuai.widget.ActionSheet;
import com.veltarel.tianshuai.tianshuai.widget.CircleImageView;
import com.veltarel.tianshuai.tianshuai.widget.CustomDialog;
import com.veltarel.tianshuai.tianshuai.widget.CustomProgressDialog;
import com.veltarel.tianshuai.tianshuai.widget.RecycleViewDivider;
import com.veltarel.tianshuai.tianshuai.widget.ShowImageWebView;
import com.veltarel.tianshuai.tianshuai.widget.TranslucentScrollView;
import com.bumptech.glide.Glide;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.open.utils.ThreadManager;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.UnsupportedEncodingException;
import java.net.URISyntaxException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import me.shihao.library.XStatusBarHelper;

/**
 * description：活动详情
 */
public class HuoDongDetailActivity extends BaseActivity implements HuoDongDetailViewImpl,
        View.OnClickListener{

    // loading进度条
    @BindView(R.id.loading_background)          View mLoadingBackground;

    // ToolBar
    @BindView(R.id.toolbar_active)              Toolbar mToolBar;
    /**
     * Back arrow; its icon switches between white and black as the toolbar becomes opaque on
     * scroll.
     */
    @BindView(R.id.toolbar_iv_back)             ImageView mToolbarBack;
    @BindView(R.id.toolbar_tv_title)            TextView mToolbarTitle;
    @BindView(R.id.toolbar_iv_share)            ImageView mToolBarShare;
    /**
     * Thin line under the toolbar, faded in with the same alpha as the toolbar background.
     */
    @BindView(R.id.toolbar_underline)           View mToolbarUnderLine;

    // 导航栏以下整个item
    @BindView(R.id.tsv_scroll_view)             TranslucentScrollView mScrollView;
    /**
     * Banner with auto play turned off; showHuoDongDetail fills it with a single cover image.
     */
    @BindView(R.id.huodong_detail_banner)       BGABanner hdBanner;
    @BindView(R.id.huodong_detail_header)       CircleImageView hdHeader;
    @BindView(R.id.huodong_detail_sponsor)      TextView hdSponsor;
    /**
     * Follow button; its drawable is toFollowed or isFollowed depending on the code from the
     * presenter.
     */
    @BindView(R.id.huodong_detail_attention)    ImageView hdAttention;
    /**
     * Favourite icon; showHuoDongDetail sets a static image, and a successful collect swaps in an
     * AnimationDrawable and starts it.
     */
    @BindView(R.id.huodong_detail_like)         ImageView hdDetailLike;
    @BindView(R.id.huodong_detail_time)         TextView hdDetailTime;
    @BindView(R.id.huodong_detail_location)     TextView hdDetailLocation;
    @BindView(R.id.huodong_detail_signup_num)   TextView hdDetailSignUpNum;
    @BindView(R.id.huodong_detail_payment)      TextView hdDetailPayment;
    @BindView(R.id.huodong_detail_consult)      TextView hdDetailConsult;
    @BindView(R.id.huodong_detail_sign)         TextView hdDetailSign;
    @BindView(R.id.huodong_detail_tel)          TextView detailTel;//电话
    @BindView(R.id.huodong_detail_ll_sponsor)   LinearLayout hdllSponsor;
    @BindView(R.id.activity_detail_title)       TextView hdDetailTitle;
    /**
     * Web view that renders the activity description; after each page finishes it gets image click
     * handling and HTML parsing.
     */
    @BindView(R.id.huodong_detail_web)          ShowImageWebView hdWebView;
    @BindView(R.id.huodong_detail_comment)      TextView hdDetailComment;
    // 活动详情底部
    @BindView(R.id.detail_view)                 TextView detailView;
    @BindView(R.id.detail_share)                TextView detailShare;
    /**
     * Praise button for the whole activity; its left drawable and text show whether the user has
     * praised it.
     */
    @BindView(R.id.detail_praise)               TextView detailPraise;
    @BindView(R.id.detail_time)                 TextView detailTime;

    // 活动评论列表
    @BindView(R.id.huodong_comment)             TextView huodongComment;
    /**
     * Comment list; it scrolls with the outer ScrollView rather than on its own.
     */
    @BindView(R.id.huodong_detail_recycler)     RecyclerView mRecyclerView;

    // 评论
    @BindView(R.id.ll_bottom_menu)              LinearLayout llBottomMenu;
    @BindView(R.id.bottom_split)                View splitView;

    /**
     * Comment input bar; it is made visible both for a new comment and for a reply to a row.
     */
    @BindView(R.id.huodong_detail_ll_comment)   LinearLayout mLlComment;
    @BindView(R.id.huodong_detail_edit)         EditText mCommentEdit;
    @BindView(R.id.huodong_detail_send)         TextView mCommentSend;
    /**
     * Label next to the favourite icon; it reads 已收藏 or 收藏 and is kept in step with hdDetailLike.
     */
    @BindView(R.id.tv_is_followed)              TextView tvIsFollowed;

    /**
     * Id of the current user, read from SPUtils under "uid" in initData and read again in
     * onResume; it may be null while logged out.
     */
    private String uid;
    private String huodongId = null;
    /**
     * Filled from activeBean.getUid() once the detail arrives, and used for the follow query and
     * the follow toggle.
     */
    private String mToUid;//被关注者uid
    /**
     * Uid of the person being replied to; set on a row tap and copied into the local reply row by
     * addReply.
     */
    private String t_uid;
    /**
     * Display name of the reply target, copied into the local reply row as T_name.
     */
    private String t_name;
    private String f_uid;//回复用户的uid
    /**
     * Text of the comment being replied to; sent along with the reply and stored on the local
     * reply row.
     */
    private String comment;
    /**
     * 0 means Send posts a new top-level comment, 1 means it posts a reply; the comment button
     * sets 0 and tapping a row sets 1.
     */
    private int sendType;
    /**
     * Id of the top-level comment a reply belongs to: the row's own id for type "0" and the row's
     * cid for type "1".
     */
    private String cid;
    /**
     * Signed-up count parsed from the detail response; an empty value becomes 0.
     */
    private int orderCount;//报名人数
    /**
     * Share link built from the activity id; it stays null until showHuoDongDetail runs.
     */
    private String url;
    private HuoDongDetailPresenter mPresenter;
    /**
     * First active entry of the detail response; click handlers and share code read it, so they
     * depend on the detail having loaded.
     */
    private HuoDongDetailBean.DataBean.ActiveBean activeBean;
    // 弹窗
    private Dialog bottomDialog;

    private HuoDongCommentAdapter mAdapter;
    private List<HuoDongDetailBean.DataBean.CommentBean> commentBeanList;
    /**
     * Id of the reply being answered; it is only assigned when a second-level row is tapped.
     */
    private String replyRid;
    /**
     * Mirrors table_type of the tapped row (0 or 1) and is passed to addReply on the presenter.
     */
    private int replyType;
    private InputMethodManager imm;
    private PopupMenu mPopupMenu;
    /**
     * Follow-state drawables are loaded once in initData so showFollowed can swap them without
     * reloading.
     */
    private Drawable isFollowed;
    private Drawable toFollowed;
    private Drawable toPraise;
    private Drawable isPraised;

    /**
     * Kept so that a fade still running can be cancelled before a new one starts.
     */
    private AlphaAnimation mHideAnimation;

    private WebSettings settings;

    private Tencent mTencent;
    /**
     * QQ share arguments are kept in fields because the posted Runnable reads them later on the
     * main thread.
     */
    private Bundle params;
    private Bundle params1;
    private MyIUiListener mIUiListener;
    /**
     * Only assigned when three_url is non-null, so it can stay null; showBookingDialog checks for
     * empty first.
     */
    private String booking_url; //跳转的购票地址
    // 微信分享缩略图
    private Bitmap thumb;
    // 加载详情失败后的重试次数
    private int retryConnect;



    @Override
    protected int getLayoutId() {
        return R.layout.activity_huodong_detail;
    }

    /**
     * JavaScript is enabled for the description web view inside showHuoDongDetail, not here.
     */
    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void init() {
        // The order matters: initData must set uid and huodongId before initPresenter sends the
        // detail request, and initRecyclerView must create the list and adapter before any comment
        // callback can fill them.
        initStatusBar();
        // The loading dialog stays up until the web page reaches 100 percent progress or
        // hideProgress is called.
        CustomProgressDialog.showLoading(mContext, "", true);
        CustomProgressDialog.setCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // Cancelling the first load closes the screen, because nothing useful can be shown
                // without the detail.
                HuoDongDetailActivity.this.finish();
            }
        });
        initRecyclerView();
        initData();
        initPresenter();
        initListener();


        // imm is assigned only after the listeners are set; the listeners use it only inside touch
        // and click callbacks, which run later.
        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // The QQ client must exist before shareToQQ, shareToQZone or onActivityResult use it.
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
        mIUiListener = new MyIUiListener();
    }

    private void initPresenter() {
        // The presenter gets this activity as its view, so its results come back through the
        // HuoDongDetailViewImpl methods below.
        mPresenter = new HuoDongDetailPresenter(this);
        //获取活动详情
        mPresenter.getHuoDongDetail(uid,huodongId);
    }

    /**
     * The adapter holds the same commentBeanList instance, so later code changes that list in
     * place and notifies the adapter instead of replacing it.
     */
    private void initRecyclerView() {
        commentBeanList = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);
        // Turned off so the list lays out in full inside the outer TranslucentScrollView and
        // scrolls with the page.
        mRecyclerView.setNestedScrollingEnabled(false);
        // 取消局部刷新动画
        ((SimpleItemAnimator)mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        mAdapter = new HuoDongCommentAdapter(mContext,commentBeanList);
        mRecyclerView.setAdapter(mAdapter);
        // Adds a 3-unit light grey divider between comment rows.
        mRecyclerView.addItemDecoration(new RecycleViewDivider(mContext,LinearLayoutManager.HORIZONTAL,3,ContextCompat.getColor(mContext,R.color.divider_gray_light)));
        /**
         * description：评论单击事件
         */
        mAdapter.setOnItemViewClickListener(new HuoDongCommentAdapter.OnItemViewClickListener() {
            @Override
            public void onItemClick(View view, int position, HuoDongDetailBean.DataBean.CommentBean commentBean) {
                // Tapping a row switches the bottom area to reply mode: the input bar is shown,
                // the menu and its split line are hidden, and the keyboard is toggled open.
                mLlComment.setVisibility(View.VISIBLE);
                llBottomMenu.setVisibility(View.GONE);
                splitView.setVisibility(View.GONE);
                mCommentEdit.setFocusable(true);
                mCommentEdit.setFocusableInTouchMode(true);
                mCommentEdit.requestFocus();
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

                // Captures the reply target. For "0" the row itself is the parent, so cid is its
                // id. For "1" the row is a reply, so cid comes from its parent and the target is
                // its author form_uid. Any other table_type leaves the old target values in place.
                switch (commentBean.getTable_type()){
                    // table_type为0,第一层评论
                    case "0":
                        mCommentEdit.setHint("回复" + commentBean.getName());
                        cid = commentBean.getId();
                        t_uid = commentBean.getUid();
                        t_name = commentBean.getName();
                        comment = commentBean.getContent();
                        replyType = 0;
                        break;
                    // table_type为1,第二层评论
                    case "1":
                        mCommentEdit.setHint("回复" + commentBean.getF_name());
                        cid = commentBean.getCid();
                        t_uid = commentBean.getForm_uid();
                        t_name = commentBean.getF_name();
                        comment = commentBean.getContent();
                        replyType = 1;
                        replyRid = commentBean.getId();
                        break;
                }
                // Set after the switch, so Send will call addReply even when no case matched.
                sendType = 1;
            }

            @Override
            public void onItemViewClick(View view, int positon) {
                // Handles taps on parts of a row rather than the whole row; positon indexes
                // commentBeanList, which the adapter shares.
                switch (view.getId()){
                    /**
                     * table_type为0,uid为评论人uid，table_type为1，form_uid为回复人uid
                     */
                    case R.id.huodong_comment_ll_head:
                        Intent intent = new Intent(mContext, NewPersonalIndexActivity.class);
                        // For a type not listed here no "uid" extra is added, and the profile
                        // screen opens without one.
                        switch (commentBeanList.get(positon).getTable_type()){
                            case "0":
                                intent.putExtra("uid",commentBeanList.get(positon).getUid());
                                break;
                            case "1":
                                intent.putExtra("uid",commentBeanList.get(positon).getForm_uid());
                                break;
                        }
                        startActivity(intent);
                        break;
                    /**
                     * 点赞事件
                     */
                    case R.id.huodong_comment_praise:
                        // Top-level comments are praised by comment id. Replies also need the
                        // parent cid and the replier form_uid. The position is passed through so
                        // showPraiseCommentResult can update that row.
                        switch (commentBeanList.get(positon).getTable_type()){
                            case "0":
                                mPresenter.praiseComment(uid,huodongId,commentBeanList.get(positon).getId(),positon);
                                break;
                            case "1":
                                mPresenter.praiseReply(uid,huodongId,commentBeanList.get(positon).getCid(),commentBeanList.get(positon).getId(),commentBeanList.get(positon).getForm_uid(),positon);
                                break;
                        }
                        break;
                }

            }
        });
        mAdapter.setOnTextClickListener(new HuoDongCommentAdapter.OnTextClickListener() {
            @Override
            public void onTextClick(View view, int position, int type, HuoDongDetailBean.DataBean.CommentBean commentBean) {
                Intent intent = new Intent(mContext, NewPersonalIndexActivity.class);
                // Tapping the reply's target name opens the profile of To_uid, whatever the type
                // argument is.
                intent.putExtra("uid",commentBean.getTo_uid());
                startActivity(intent);
            }
        });
        mAdapter.setOnItemLongClickListener(new HuoDongCommentAdapter.OnItemLongClickListener() {
            @Override
            public void onItemLongClick(View view, int position, HuoDongDetailBean.DataBean.CommentBean commentBean) {
                showPopupMenu(view,position,commentBean);
            }
        });
    }

    /**
     * Builds a new popup on each long press. Copy is always offered; Delete is offered only when
     * the current uid wrote the row.
     */
    private void showPopupMenu(final View view, final int position, final HuoDongDetailBean.DataBean.CommentBean commentBean) {
        /**
         * description：复制和删除弹窗
         */
        mPopupMenu = new PopupMenu(mContext, view, Gravity.RIGHT);
        mPopupMenu.getMenuInflater().inflate(R.menu.comment_click_menu, mPopupMenu.getMenu());
        switch (commentBean.getTable_type()){
            case "0":
                // The author is uid for top-level comments and form_uid for replies; with a null
                // uid both equals checks are false and Delete stays hidden.
                if (commentBean.getUid().equals(uid)){
                    mPopupMenu.getMenu().findItem(R.id.item_delete).setVisible(true);
                }else {
                    mPopupMenu.getMenu().findItem(R.id.item_delete).setVisible(false);
                }
                break;
            case "1":
                if (commentBean.getForm_uid().equals(uid)){
                    mPopupMenu.getMenu().findItem(R.id.item_delete).setVisible(true);
                }else {
                    mPopupMenu.getMenu().findItem(R.id.item_delete).setVisible(false);
                }
                break;
        }


        // The item listener is attached after show(); this works because clicks can only happen
        // once the menu is on screen.
        mPopupMenu.show();
        mPopupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                switch (menuItem.getItemId()){
                    case R.id.item_copy:
                        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        //将文本内容放到系统剪贴板里。
                        try {
                            // Comments are sent URL-encoded, so the text is decoded back to
                            // readable form before it is copied; for example "a+b%26c" becomes "a
                            // b&c".
                            cm.setText(URLDecoder.decode(commentBean.getContent(),"UTF-8"));
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        mToast.showToast(mContext,"已复制");
                        break;
                    case R.id.item_delete:
                        switch (commentBean.getTable_type()){
                            case "0":
                                mPresenter.deleteComment(commentBean.getId());
                                break;
                            case "1":
                                mPresenter.deleteReply(huodongId,commentBean.getId(),uid);
                                break;
                        }
                        // Removes the row at once, without waiting for the server to answer the
                        // delete request.
                        mAdapter.deleteItem(position);
                        break;
                }
                // Returning false leaves the event unconsumed after the action has run.
                return false;
            }
        });
    }

    /**
     * description：状态栏
     */
    private void initStatusBar() {
        // Pads the toolbar by the status bar height so its contents sit below the immersive status
        // bar instead of under it.
        mToolBar.setPadding(0, XStatusBarHelper.getStatusBarHeight(mContext), 0, 0);
        XStatusBarHelper.immersiveStatusBar(this,0);
    }

    private void initData() {
        //获取传递的活动id
        huodongId = getIntent().getStringExtra("active_id");
        // Null when nobody is logged in; onResume refreshes it after a login screen returns.
        uid = SPUtils.getString(mContext,"uid",null);

        toFollowed = ContextCompat.getDrawable(mContext,R.mipmap.attention);
        isFollowed = ContextCompat.getDrawable(mContext,R.mipmap.following);

        toPraise = ContextCompat.getDrawable(mContext,R.mipmap.praise_gray_line);
        isPraised = ContextCompat.getDrawable(mContext,R.mipmap.praise_red_solid);
    }


    @Override
    public void showHuoDongDetail(HuoDongDetailBean.DataBean huoDongDetailBean) {

        // Expects the response to contain at least one active entry; only the first one is used.
        activeBean = huoDongDetailBean.getActive().get(0);
        int isCollect = huoDongDetailBean.getIsCollect();
        int isThing = huoDongDetailBean.getIsThing();

        mToolbarTitle.setText(activeBean.getStrech());
        // isCollect 1 shows the favourited icon and label; any other value shows the plain ones.
        if (isCollect == 1){
            hdDetailLike.setImageResource(R.drawable.icon_follow_29);
            tvIsFollowed.setText("已收藏");
        }else {
            hdDetailLike.setImageResource(R.drawable.icon_follow_01);
            tvIsFollowed.setText("收藏");
        }
        if (isThing == 1){
            detailPraise.setCompoundDrawablesWithIntrinsicBounds(isPraised,null,null,null);
            detailPraise.setText("已赞");
        }else {
            detailPraise.setCompoundDrawablesWithIntrinsicBounds(toPraise,null,null,null);
            detailPraise.setText("赞");
        }
        // The heading switches between an invite to post the first comment and "latest comments".
        if (huoDongDetailBean.getComment().size() == 0){
            huodongComment.setText("还没有评论，来抢个沙发吧！");
        }else {
            huodongComment.setText("最新评论");
        }
        detailTel.setText(activeBean.getTel());
        detailView.setText(activeBean.getView());
        detailShare.setText(activeBean.getShare());
        //booking_url
        if (activeBean.getThree_url() != null){
            booking_url = activeBean.getThree_url();
        }
        //轮播图
        hdBanner.setAutoPlayAble(false);
        hdBanner.setAdapter(new BGABanner.Adapter<ImageView, String>() {
            @Override
            public void fillBannerItem(BGABanner banner, ImageView itemView, String model, int position) {
                Glide.with(mContext.getApplicationContext()).load(model).into(itemView);
            }
        });
        List<String> bannersUrl = new ArrayList<>();
        List<String> bannersTip = new ArrayList<>();
        // Runs exactly once, so the banner shows a single slide: the cover image with an empty
        // tip.
        for (int i = 0; i < 1; i++) {
            // 获取活动封面
            bannersUrl.add("http://www.host.example/Public/Home/Uploads/active/" + activeBean.getCover());
            // 轮播标语
            bannersTip.add("");
        }
        hdBanner.setData(bannersUrl,bannersTip);
        hdSponsor.setText(activeBean.getUname());

        Glide.with(getApplicationContext())
                .load(activeBean.getPhoto().equals("") ? R.mipmap.default_avatar : "http://www.host.example/Public/Home/Uploads/user/" + activeBean.getPhoto()).into(hdHeader);

        hdDetailTitle.setText(activeBean.getStrech());
        // Start and exit timestamps are formatted with the same pattern and joined with " - ".
        hdDetailTime.setText(MessageFormat.format("{0} - {1}",DateUtil.timeStamp2Date(activeBean.getActionTime(), "yyyy-MM-dd HH:mm")
                , DateUtil.timeStamp2Date(activeBean.getExitTime(), "yyyy-MM-dd HH:mm")));
        hdDetailLocation.setText(activeBean.getLocation());

        // Empty counts become 0, and other values go through Integer.parseInt. For example
        // sumCount "12" and count "30" display 已报名12/剩余票数30.
        orderCount = TextUtils.isEmpty(huoDongDetailBean.getOrdersCount().get(0).getSumCount()) ? 0 : Integer.parseInt(huoDongDetailBean.getOrdersCount().get(0).getSumCount());
        hdDetailSignUpNum.setText(MessageFormat.format("已报名{0}/剩余票数{1}", orderCount,
                !TextUtils.isEmpty(activeBean.getCount()) ? Integer.parseInt(activeBean.getCount()) : 0));
        // A price of exactly "0" shows as free; any other string is shown after a yuan sign, so
        // "50" becomes ￥50.
        hdDetailPayment.setText(activeBean.getMuch().equals("0") ? "免费" : "￥" + activeBean.getMuch());

        mToUid = activeBean.getUid();
        url = "http://www.host.example/index.php/Home/Active/page2/id/" + activeBean.getId();

        // Asks whether the current user follows the sponsor; showFollowed applies the answer.
        mPresenter.isFollowed(uid,mToUid);

        settings = hdWebView.getSettings();//获取webView当前的设置
        settings.setJavaScriptEnabled(true);// 支持js
        settings.setDefaultTextEncodingName("UTF-8");//设置网页编码
        settings.setSupportZoom(true);//是否支持缩放
        settings.setTextSize(WebSettings.TextSize.NORMAL);//设置文本大小
        // The client is installed before loadUrl so that the first page load already uses these
        // callbacks.
        hdWebView.setWebViewClient(new WebViewClient() {
            // 点击链接交给外部应用打开
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link tapped in the description is handed to whatever app handles
                // ACTION_VIEW. Returning true stops the WebView from loading it itself. If no app
                // matches, the tap does nothing.
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW,uri);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Both calls run after the DOM has loaded, because before that there are no images
                // to hook up.
                hdWebView.setImageClickListener();
                hdWebView.parseHTML(view);

            }

            /**
             * 请检查您的网络设置
             * @param view
             * @param errorCode
             * @param description
             * @param failingUrl
             */
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                mToast.showToast(mContext,"请检查您的网络设置");
            }
        });
        hdWebView.loadUrl("http://www.host.example/index.php/Home/Active/part_app/id/" + huodongId);
        hdWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Full progress closes the loading dialog. The dismiss listener set in
                // initListener then fades out mLoadingBackground.
                if (newProgress == 100){
                    CustomProgressDialog.stopLoading();
                }
                super.onProgressChanged(view, newProgress);
            }
        });


    }

    /**
     * description：初始化事件
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initListener(){

        /**
         * 加载框消失后，淡出加载背景
         */
        CustomProgressDialog.setListener(new CustomProgressDialog.OnDismiss() {

            @Override
            public void onDismissListener() {
                // Fades the full-screen loading cover over 888 ms; setHideAnimation marks it GONE
                // when the fade ends.
                setHideAnimation(mLoadingBackground, 888);
            }

        });

        mScrollView.setOnScrollChangedListener(new TranslucentScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(ScrollView who, int l, int t, int oldl, int oldt, Boolean isBottom) {
                int scrollY = who.getScrollY();
                // The fade distance is the header height (40% of the screen) minus the action bar
                // height. Example: a 2000 px screen and a 168 px bar give 800 - 168 = 632 px.
                int headerHeight = (int) (DisplayUtil.getMobileHeight(mContext) * 0.4);
                float minHeaderHeight =
                        getResources().getDimension(R.dimen.custom_action_bar_default_height_material);
                float headerBarOffsetY = headerHeight - minHeaderHeight;

                // offset grows linearly from 0 to 1 over that distance and is clamped at 1 beyond
                // it. With 632 px, scrollY 316 gives 0.5 (alpha 127), and scrollY 632 or more
                // gives 1 (alpha 255).
                float offset = 1.0F - Math.max((headerBarOffsetY - scrollY) / headerBarOffsetY, 0.0F);
                // A negative scrollY during overscroll would give a negative offset, so the colour
                // update is skipped in that case.
                if (scrollY >= 0) {
                    int transformColor = Color.argb((int) (255.0F * offset), 255, 255, 255);
                    LogUtils.i(String.valueOf(offset),HuoDongDetailActivity.class.getName());
                    mToolBar.setBackgroundColor(transformColor);
                    mToolbarUnderLine.setBackgroundColor(Color.argb((int) (255.0F * offset), 239,
                            239, 239));
                    mToolbarTitle.setTextColor(Color.argb((int) (255.0F * offset), 0,
                            0, 0));
                }
                // Past 80% opacity the toolbar is light enough that the black arrow is used. With
                // 632 px that happens from scrollY of about 506.
                if (offset >= 0.8){
                    mToolbarBack.setImageResource(R.mipmap.gallery_pick_icon_back_black);
                }else {
                    mToolbarBack.setImageResource(R.mipmap.gallery_pick_icon_back_white);
                }

            }

        });

        /**
         * 触摸scrollView
         */
        mScrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Any touch on the page leaves comment mode: the input loses focus, its hint
                // resets, the bottom menu returns and the keyboard closes.
                mCommentEdit.setFocusable(false);
                mCommentEdit.setHint("说几句");
                mLlComment.setVisibility(View.GONE);
                llBottomMenu.setVisibility(View.VISIBLE);
                splitView.setVisibility(View.VISIBLE);
                imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                // Returning false lets the ScrollView still scroll on the same touch.
                return false;
            }
        });

        mCommentEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Login is judged by UserInfoBean, while requests use the uid field; a logged-out
                // touch opens the login screen.
                if (TextUtils.isEmpty(UserInfoBean.getUid(mContext))){
                    startActivity(new Intent(mContext, LoginActivity.class));
                }else {
                    mCommentEdit.setFocusable(true);
                    mCommentEdit.setFocusableInTouchMode(true);
                    mCommentEdit.requestFocus();
                }
                // Not consuming the touch lets the EditText place the cursor and show the keyboard
                // as usual.
                return false;
            }
        });

        mToolbarBack.setOnClickListener(this);
        mToolBarShare.setOnClickListener(this);
        hdllSponsor.setOnClickListener(this);
        // 关注
        hdAttention.setOnClickListener(this);
        // 咨询活动详情
        hdDetailConsult.setOnClickListener(this);
        // 喜欢活动详情
        hdDetailLike.setOnClickListener(this);
        // 评论活动详情
        hdDetailComment.setOnClickListener(this);
        // 参与活动详情
        hdDetailSign.setOnClickListener(this);
        mCommentSend.setOnClickListener(this);
        detailShare.setOnClickListener(this);
        detailPraise.setOnClickListener(this);

        // The no-double-click listener keeps a quick second tap from opening two action sheets.
        hdDetailLocation.setOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The displayed location text becomes the search keyword for every map option;
                // each listener encodes it.
                final String keyword = hdDetailLocation.getText().toString();
                ActionSheet actionSheet = new ActionSheet(mContext);
                actionSheet.builder().setCancelable(true).setCanceledOnTouchOutside(true)
                        .addSheetItem("腾讯地图", ActionSheet.SheetItemColor.Blue, new onClickSheetItem(keyword))
                        .addSheetItem("百度地图", ActionSheet.SheetItemColor.Blue, new onClickSheetItem(keyword))
                        .addSheetItem("高德地图", ActionSheet.SheetItemColor.Blue, new onClickSheetItem(keyword)).show();
            }
        });

        /**
         * edittext监听器，有输入变色，没输入变回去
         */
        mCommentEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Send is enabled only when the text has a non-whitespace character; "   " keeps
                // it grey and unclickable.
                if (s.length() > 0 && !"".equals(s.toString().trim())) {
                    mCommentSend.setBackgroundResource(R.drawable.publish_blue);
                    mCommentSend.setClickable(true);
                } else {
                    mCommentSend.setBackgroundResource(R.drawable.publish_gray);
                    mCommentSend.setClickable(false);
                }
            }
        });
    }

    /**
     * description：隐藏的动画
     */
    public void setHideAnimation(final View view, int duration) {
        // A null view or a negative duration makes this a no-op; a zero duration is allowed.
        if (null == view || duration < 0) {
            return;
        }

        // Cancels any fade still running so two animations never compete on the same view.
        if (null != mHideAnimation) {
            mHideAnimation.cancel();
        }

        mHideAnimation = new AlphaAnimation(1.0F, 0.0F);
        mHideAnimation.setDuration(duration);
        // fillAfter keeps the view at alpha 0 until onAnimationEnd hides it, so it does not flash
        // back to full opacity.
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
                // GONE also removes the view from layout, so the cover stops taking space and
                // touches once faded.
                view.setVisibility(View.GONE);
            }
        });

        view.startAnimation(mHideAnimation);

    }


    /**
     * Opens a map search for one location keyword; each case of which targets a different map
     * package.
     */
    private class onClickSheetItem implements ActionSheet.OnSheetItemClickListener {
        private String keyword;

        onClickSheetItem(String keyword) {
            // 编码后再拼进地图应用的跳转链接
            this.keyword = Uri.encode(keyword);
        }

        @Override
        public void onClick(int which) {
            switch (which) {
                case 1:
                    Intent toTencentMap = null;
                    String downloadUri = "http://softroute.map.qq.com/downloadfile?cid=00001";
                    String baseUrl = "qqmap://map/";
                    String searchPlace = "search?keyword=" + keyword;
                    // When the package is missing, the download page URI is launched instead of
                    // showing a toast as the other two cases do.
                    if (AppUtils.isAvailable(mContext, "com.tencent.map")) {
                        try {
                            toTencentMap = Intent.parseUri(baseUrl + searchPlace, 0);
                        } catch (URISyntaxException e) {
                            e.printStackTrace();
                        }
                    } else {
                        try {
                            toTencentMap = Intent.parseUri(downloadUri, 0);
                        } catch (URISyntaxException e) {
                            e.printStackTrace();
                        }
                    }
                    startActivity(toTencentMap);

                    break;
                case 2:
                    if (AppUtils.isAvailable(mContext, "com.baidu.BaiduMap")){
                        Intent toBaiduMap = null;
                        try {
                            // The keyword goes into an intent URI that names the bdapp scheme and
                            // the target package.
                            toBaiduMap = Intent.getIntent("intent://map/place/search?query=" + keyword + "&src=yourCompanyName|yourAppName#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
                        } catch (URISyntaxException e) {
                            e.printStackTrace();
                        }
                        startActivity(toBaiduMap);
                    }else {
                        Toast.makeText(HuoDongDetailActivity.this, "未安装百度地图", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 3:
                    if (AppUtils.isAvailable(mContext, "com.autonavi.minimap")){
                        Intent toGodMap = new Intent();
                        toGodMap.setAction(Intent.ACTION_VIEW);
                        toGodMap.addCategory(Intent.CATEGORY_DEFAULT);
                        // The POI search is passed as a data URI on a plain ACTION_VIEW intent
                        // with the default category.
                        Uri uri = Uri.parse("androidamap://poi?sourceApplication=softname&keywords=" + keyword + "&dev=0");
                        toGodMap.setData(uri);
                        startActivity(toGodMap);
                    } else {
                        Toast.makeText(HuoDongDetailActivity.this, "未安装高德地图", Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Replaces the stored intent so later getIntent() calls see the new extras; nothing here
        // reloads the detail.
        setIntent(intent);
        super.onNewIntent(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.toolbar_iv_back:
                finish();
                break;
            // The toolbar share icon and the bottom share text open the same dialog.
            case R.id.toolbar_iv_share:
                showShareDialog();
                break;
            case R.id.detail_share:
                showShareDialog();
                break;
            /**
             * 关注判断
             */
            case R.id.huodong_detail_attention:
                // Follow requires a login; otherwise setFollowed toggles the follow state and
                // showFollowed shows the result.
                if (TextUtils.isEmpty(UserInfoBean.getUid(mContext))){
                    startActivity(new Intent(mContext, LoginActivity.class));
                }else {
                    mPresenter.setFollowed(uid,mToUid);
                }
                break;
            /**
             * 点击评论，弹出编辑框
             */
            case R.id.huodong_detail_comment:
                if (TextUtils.isEmpty(UserInfoBean.getUid(mContext))){
                    startActivity(new Intent(mContext, LoginActivity.class));
                }else {
                    // Acts as a toggle. A second tap hides the input and keyboard, but the bottom
                    // menu stays hidden until the page is touched.
                    if (mLlComment.getVisibility() == View.VISIBLE){
                        mLlComment.setVisibility(View.GONE);
                        if (imm != null){
                            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);//强制隐藏键盘
                        }
                    }else {
                        mLlComment.setVisibility(View.VISIBLE);
                        llBottomMenu.setVisibility(View.GONE);
                        splitView.setVisibility(View.GONE);
                        mCommentEdit.setFocusable(true);
                        mCommentEdit.setFocusableInTouchMode(true);
                        mCommentEdit.requestFocus();
                        mCommentEdit.findFocus();
                        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                        // Marks the next Send as a new top-level comment and clears any reply mode
                        // chosen earlier.
                        sendType = 0;
                        //显示mLlComment 隐藏bottombar
                    }
                }
                break;
            case R.id.huodong_detail_consult:
                // 单聊环信
                if (!TextUtils.isEmpty(UserInfoBean.getUid(mContext))){
                    // A chat opens only when the sponsor uid is known. The sponsor nickname is
                    // saved under "nickname" plus that uid first, so the chat screen can find it.
                    if (!TextUtils.isEmpty(activeBean.getUid())){
                        Intent consulting = new Intent(mContext, EaseChatActivity.class);
                        consulting.putExtra("userId", activeBean.getUid());
                        consulting.putExtra("userNickname", activeBean.getUname());
                        consulting.putExtra("toAvatar", activeBean.getPhoto());
                        consulting.putExtra("chatType", 1);
                        SPUtils.put(mContext,"nickname" + activeBean.getUid(),activeBean.getUname());
                        mContext.startActivity(consulting);
                    }
                } else {
                    toLogin();
                }

                break;
            case R.id.huodong_detail_like:
                if (TextUtils.isEmpty(UserInfoBean.getUid(mContext))){
                    startActivity(new Intent(mContext, LoginActivity.class));
                }else {
                    // One call toggles the favourite; showActiveCollectResult reads the response
                    // code to tell whether it was added or removed.
                    mPresenter.collectHuoDong(uid,huodongId);
                }
                break;
            case R.id.huodong_detail_ll_sponsor:
                Intent intent = new Intent();
                intent.setClass(mContext, NewPersonalIndexActivity.class);
                intent.putExtra("uid", activeBean.getUid());
                startActivity(intent);
                break;
            case R.id.huodong_detail_send:
                // Checked again here because a text change can re-enable the button in the same
                // moment the text becomes blank.
                if (!TextUtils.isEmpty(mCommentEdit.getText().toString().trim())){

                    String contentUTF8;
                    try {
                        // The text is URL-encoded before sending, so "a b&c" is sent as "a+b%26c";
                        // the copy action later decodes it. If UTF-8 is unsupported the raw text
                        // is sent.
                        contentUTF8 = URLEncoder.encode(mCommentEdit.getText().toString(),"UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        contentUTF8 = mCommentEdit.getText().toString();
                        e.printStackTrace();
                    }
                    switch (sendType){
                        case 0:
                            // The add time is the current time in whole seconds, passed as a
                            // string.
                            mPresenter.commentHuoDong(huodongId,uid,contentUTF8,System.currentTimeMillis()/1000+"");
                            break;
                        case 1:
                            // Uses the reply target chosen on the row tap; the result comes back
                            // through addReply below.
                            mPresenter.addReply(huodongId,cid,uid,t_uid,contentUTF8,comment,replyType,replyRid);
                            break;
                    }
                    if (imm != null){
                        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);//强制隐藏键盘
                    }
                    // Clearing the text also turns the Send button grey again through the
                    // TextWatcher.
                    mCommentEdit.setText("");
                    mLlComment.setVisibility(View.GONE);
                }
                break;
            case R.id.huodong_detail_sign:
                if (TextUtils.isEmpty(UserInfoBean.getUid(mContext))){
                    startActivity(new Intent(mContext,LoginActivity.class));
                    return;
                }

                // 三方票，跳转到购票地址
                if (activeBean.getIs_three().equals("1")){
                    showBookingDialog();
                }else {
                    // Sign-up opens only when the remaining ticket count parses to more than 0. An
                    // empty count or "0" shows the sold-out toast.
                    if (!TextUtils.isEmpty(activeBean.getCount()) && Integer.parseInt(activeBean.getCount()) > 0) {
                        Intent order_intent = new Intent();
                        order_intent.setClass(mContext, HuoDongSignUpActivity.class);
                        order_intent.putExtra("aid", activeBean.getId());
                        order_intent.putExtra("aname", activeBean.getStrech());
                        order_intent.putExtra("active_count", activeBean.getCount());
                        startActivity(order_intent);
                    } else {
                        mToast.showToast(mContext, "暂时没有多余的票了");
                    }
                }
                break;
            case R.id.detail_praise:
                if (TextUtils.isEmpty(UserInfoBean.getUid(mContext))){
                    startActivity(new Intent(mContext, LoginActivity.class));
                }else {
                    // Toggles praise on the activity; showPraised updates the button from the
                    // response code.
                    mPresenter.praiseHuoDong(uid,huodongId);
                }

                break;
        }
    }

    private void showBookingDialog() {
        CustomDialog customDialog = new CustomDialog(mContext, R.style.dialog, "此票为第三方平台出售，" +
                "点击确定跳转到购票地址"
                , new CustomDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                // The dialog closes before either branch, so cancel and confirm both dismiss it.
                dialog.dismiss();
                if (!confirm) {
                    return;
                }
                // booking_url is only set when the detail had a non-null three_url, so it may
                // still be empty here.
                if (TextUtils.isEmpty(booking_url)) {
                    mToast.showToast(mContext, "暂无购票地址");
                    return;
                }
                Uri uri = Uri.parse(booking_url);
                Intent intent = new Intent(Intent.ACTION_VIEW,uri);
                mContext.startActivity(intent);
            }
        }).setTitle("提示");
        customDialog.setCanceledOnTouchOutside(true);
        customDialog.show();

    }

    private void toLogin() {
        Intent intent = new Intent(mContext, LoginActivity.class);
        startActivity(intent);
    }

    private void showShareDialog() {
        // A fresh dialog is built on every open, and bottomDialog always points at the latest one
        // for the click handlers.
        bottomDialog = new Dialog(mContext, R.style.BottomDialog);
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_bottom_share, null);
        RadioButton wechat_friends = (RadioButton) contentView.findViewById(R.id.rb_wechat_friends);
        RadioButton wechat_circle = (RadioButton) contentView.findViewById(R.id.rb_wechat_circle);
        RadioButton qq_friends = (RadioButton) contentView.findViewById(R.id.rb_qq_friends);
        RadioButton qzone = (RadioButton) contentView.findViewById(R.id.rb_qzone);
        TextView cancel = (TextView) contentView.findViewById(R.id.tv_cancel);

        wechat_friends.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every target shares the same link, title (strech) and summary (lessons); the int
                // picks chat or timeline.
                shareToWeChatWithWebPage(mContext,url,activeBean.getStrech(),activeBean.getLessons(),SendMessageToWX.Req.WXSceneSession);
                bottomDialog.dismiss();
            }
        });

        wechat_circle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareToWeChatWithWebPage(mContext,url,activeBean.getStrech(),activeBean.getLessons(),SendMessageToWX.Req.WXSceneTimeline);
                bottomDialog.dismiss();
            }
        });

        qq_friends.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareToQQ(activeBean.getStrech(),activeBean.getLessons(),url);
                bottomDialog.dismiss();
            }
        });

        qzone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareToQZone(activeBean.getStrech(),activeBean.getLessons(),url);
                bottomDialog.dismiss();
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
            }
        });

        bottomDialog.setContentView(contentView);
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        //获取屏幕宽度，使dialog全屏
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        Window window = bottomDialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);//对话框显示的位置
            window.setWindowAnimations(R.style.BottomDialog_Animation); //添加动画
        }
        bottomDialog.show();
        bottomDialog.setCanceledOnTouchOutside(true); // 手指触碰外围dialog消失

    }

    /**
     * description：分享到微信好友
     * @param context
     * @param url
     * @param title
     * @param description
     * @param scene
     */
    private void shareToWeChatWithWebPage(final Context context, String url, String title, String description, final int scene) {
        final IWXAPI iwxapi;
        //第一步生成API
        iwxapi = WXAPIFactory.createWXAPI(context,"YOUR_WECHAT_APP_ID");

        // Stops early with a toast when WeChat is missing, so no request is built.
        if (!iwxapi.isWXAppInstalled()){
            mToast.showToast(mContext,"您尚未安装微信");
            return;
        }
        //第二步生成webpage对象并填充数据
        final WXWebpageObject wxWebpageObject  = new WXWebpageObject();
        wxWebpageObject.webpageUrl = url;

        //第三步用webpage对象构造msg
        final WXMediaMessage wxMediaMessage = new WXMediaMessage(wxWebpageObject);
        wxMediaMessage.mediaObject = wxWebpageObject;
        wxMediaMessage.title = title;
        wxMediaMessage.description = description;
        //设置缩略图
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The cover is downloaded off the main thread because it is a network call. It is
                // then scaled to 200×200 before being set as the thumbnail.
                thumb = NetBitmapUtils.getBitmap("http://www.host.example/Public/Home/Uploads/active/" + activeBean.getCover());
                thumb = Bitmap.createScaledBitmap(thumb, 200, 200, true);
                wxMediaMessage.setThumbImage(thumb);

                //第四步构造 req，发送消息
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                //transaction用于唯一标识一个请求
                req.transaction= String.valueOf(System.currentTimeMillis());
                req.message = wxMediaMessage;
                req.scene = scene;

                // Sent from the worker thread after the thumbnail is attached, so the message
                // never goes out without it.
                iwxapi.sendReq(req);
            }
        }).start();

    }


    /**
     * 分享到qq好友
     * @param title
     * @param summary
     * @param url
     */
    private void shareToQQ(String title, String summary, String url) {
        params = new Bundle();
        //该字段说明分享的内容为普通图文类型
        params.putInt("req_type",1);
        //显示分享给好友的标题
        params.putString("title",title);
        //显示分享给好友内容的一小段文字
        params.putString("summary",summary);
        //点击后跳转的链接
        params.putString("targetUrl",url);
        // The share call is posted to the SDK main handler, which runs it on the UI thread.
        ThreadManager.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                //在主线程调起QQ分享
                mTencent.shareToQQ(HuoDongDetailActivity.this,params,mIUiListener);
            }
        });
    }

    private void shareToQZone(String title, String summary, String url) {
        params1 = new Bundle();
        // 分享类型
        params1.putInt("req_type",1);
        // 分享标题
        params1.putString("title",title);
        // 分享概要
        params1.putString("summary",summary);
        // 应用点击跳转的链接
        params1.putString("targetUrl",url);
        // 图片链接ArrayList
        ArrayList<String> images = new ArrayList<>();
        // An empty image list is passed, so the Qzone post has no image URLs.
        params1.putStringArrayList("imageUrl", images);

        ThreadManager.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                //在主线程调起QQ空间分享
                mTencent.shareToQzone(HuoDongDetailActivity.this,params1,mIUiListener);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the Tencent SDK first. For request code 10100 with one of the
        // listed result codes, handleResultData is also called with the same listener.
        Tencent.onActivityResultData(requestCode,resultCode,data,mIUiListener);
        // QQ分享的回调结果
        if (requestCode == 10100) {
            if (resultCode == 10103 || resultCode == 10104 || resultCode == 11103) {
                Tencent.handleResultData(data, mIUiListener);
            }
        }
    }

    /**
     * Reports the outcome of QQ and Qzone shares, which both use the single mIUiListener instance,
     * as a toast.
     */
    private class MyIUiListener implements  IUiListener {

        @Override
        public void onComplete(Object o) {
            mToast.showToast(mContext,"分享成功");
        }

        @Override
        public void onError(UiError uiError) {
            mToast.showToast(mContext,"分享失败");
        }

        @Override
        public void onCancel() {
            mToast.showToast(mContext,"分享取消");
        }
    }

    @Override
    public void showCommentList(List<HuoDongDetailBean.DataBean.CommentBean> commentBean) {
        // Replaces the contents in place, because the adapter was built with this same list
        // object.
        commentBeanList.clear();
        commentBeanList.addAll(commentBean);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void submitCommentFinish(HuoDongCommentBean bean, String content, String addTime) {
        // Builds the new comment row locally from the server-assigned id and cached profile data
        // instead of reloading the list.
        HuoDongDetailBean.DataBean.CommentBean commentBean = new HuoDongDetailBean.DataBean.CommentBean();
        commentBean.setId(bean.getData().getNumber());
        commentBean.setContent(content);
        commentBean.setUid(uid);
        commentBean.setPhoto(UserInfoBean.getAvatar(mContext));
        commentBean.setUnit(UserInfoBean.getUniversity(mContext));
        commentBean.setAddTime(addTime);
        commentBean.setName(UserInfoBean.getNickName(mContext));
        // A new comment starts with zero praises and not praised by the user, as type "0".
        commentBean.setThing("0");
        commentBean.setIs_thing(0);
        commentBean.setTable_type("0");

        // Inserted at index 0 so the newest comment appears first.
        commentBeanList.add(0,commentBean);
        mAdapter.notifyDataSetChanged();
        mToast.showToast(mContext,"发表成功");
    }

    @Override
    public void addReply(ActiveReplyBean bean, String content) {
        HuoDongDetailBean.DataBean.CommentBean commentBean = new HuoDongDetailBean.DataBean.CommentBean();
        commentBean.setTable_type("1");
        // Fills the reply from the target fields chosen on the row tap (cid, t_uid, t_name,
        // comment); they must not change before this callback runs.
        commentBean.setId(bean.getData().getNumber());
        commentBean.setCid(cid);
        commentBean.setForm_uid(uid);
        commentBean.setTo_uid(t_uid);
        commentBean.setF_name(UserInfoBean.getNickName(mContext));
        commentBean.setF_photo(UserInfoBean.getAvatar(mContext));
        commentBean.setT_name(t_name);
        commentBean.setUnit(UserInfoBean.getUniversity(mContext));
        commentBean.setIs_thing(0);
        commentBean.setThing("0");
        commentBean.setContent(content);
        // The add time is taken on the device when the response arrives, in seconds.
        commentBean.setAddTime(System.currentTimeMillis()/1000 +"");
        commentBean.setComment(comment);
        commentBeanList.add(0,commentBean);
        mAdapter.notifyDataSetChanged();
        mToast.showToast(mContext,"发表成功");
    }

    /**
     * description：MVPView接口
     */
    @Override
    public void showProgress() {
        CustomProgressDialog.showLoading(mContext,"请稍后，正在努力加载...",true);
    }

    @Override
    public void hideProgress() {
        CustomProgressDialog.stopLoading();
    }

    @Override
    public void showFollowed(FollowBean followBean) {
        // Code 0 means not followed and 1 means followed; any other code leaves the icon
        // unchanged.
        if (followBean.getCode() == 0){
            hdAttention.setImageDrawable(toFollowed);
        }else if (followBean.getCode() == 1){
            hdAttention.setImageDrawable(isFollowed);
        }
    }

    @Override
    public void showToast(String content) {
        mToast.showToast(mContext,content);
    }

    @Override
    public void showPraised(HuoDongPraiseBean bean) {
        // Any code other than 200 shows the not-praised state.
        if (bean.getCode() == 200){
            detailPraise.setCompoundDrawablesWithIntrinsicBounds(isPraised,null,null,null);
            detailPraise.setText("已赞");
        }else {
            detailPraise.setCompoundDrawablesWithIntrinsicBounds(toPraise,null,null,null);
            detailPraise.setText("赞");
        }
    }

    @Override
    public void showActiveCollectResult(HuoDongCollectBean bean) {
        if (bean.getCode() == 200){
            hdDetailLike.setImageResource(R.drawable.anim_follow_pink);
            // The drawable set on the line above is cast to AnimationDrawable and started to play
            // the favourite effect.
            AnimationDrawable background = (AnimationDrawable) hdDetailLike.getDrawable();
            background.start();
            mToast.showToast(mContext,"收藏成功");
            tvIsFollowed.setText("已收藏");
        }else {
            hdDetailLike.setImageResource(R.drawable.icon_follow_01);
            mToast.showToast(mContext,"已取消");
            tvIsFollowed.setText("收藏");
        }
    }

    @Override
    public void showPraiseCommentResult(HuoDongPraiseBean bean, int position) {
        // 200 marks the row praised and 201 marks it unpraised. Both take the new total from the
        // server, and any other code changes nothing.
        if (bean.getCode() == 200){
            commentBeanList.get(position).setIs_thing(1);
            commentBeanList.get(position).setThing(bean.getData().getCount() + "");
            // Refreshes just this row; change animations are off, so the row does not flash.
            mAdapter.notifyItemChanged(position);
        }else if (bean.getCode() == 201){
            commentBeanList.get(position).setIs_thing(0);
            commentBeanList.get(position).setThing(bean.getData().getCount() + "");
            mAdapter.notifyItemChanged(position);
        }
    }

    @Override
    public void firstLoadError(Throwable throwable) {
        // Retries the detail request up to five times. The sixth failure resets the counter, shows
        // a toast and closes the screen.
        if(retryConnect < 5) {
            retryConnect += 1;
            mPresenter.getHuoDongDetail(uid,huodongId);
        }else {
            retryConnect = 0;
            Toast.makeText(this, "请求失败", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 从登录页回来时取最新的uid
        uid = SPUtils.getString(mContext, "uid", null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes any loading dialog still showing so it does not outlive the activity.
        CustomProgressDialog.stopLoading();
    }
}
