/*
 * Shows one discovery post and lets the reader act on it. It loads the post's detail, its comment
 * list and the reader's praise state through the presenter, renders the article HTML in a web
 * view, and supports praising, commenting, replying, copying or deleting comments, and sharing to
 * WeChat or QQ. init must run initData, initRecyclerView, initPresenter and setListener in that
 * order, so that fid, uid and the adapter exist before the presenter's callbacks reach the show
 * methods. One comment box serves both new comments and replies: tapping a row fills the
 * reply-target fields, and Send reads them back. A loading dialog covers the page until the web
 * view reaches full progress or the presenter hides it, and dismissing it fades out the loading
 * background.
 */
package com.veltarel.tianshuai.tianshuai.freshnews;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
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

import butterknife.BindView;

import com.veltarel.tianshuai.tianshuai.R;
import com.veltarel.tianshuai.tianshuai.adapter.DiscoveryComment_RVAdapter;
import com.veltarel.tianshuai.tianshuai.base.BaseActivity;
import com.veltarel.tianshuai.tianshuai.entity.DiscoveryCommentListBean;
import com.veltarel.tianshuai.tianshuai.entity.DiscoveryDetailsBean;
import com.veltarel.tianshuai.tianshuai.entity.DiscoveryIsPraiseBean;
import com.veltarel.tianshuai.tianshuai.entity.DiscoveryPraiseBean;
import com.veltarel.tianshuai.tianshuai.entity.FollowBean;
import com.veltarel.tianshuai.tianshuai.entity.UserInfoBean;
import com.veltarel.tianshuai.tianshuai.freshnews.presenter.DiscoveryDetailPresenter;
import com.veltarel.tianshuai.tianshuai.freshnews.view.DiscoveryDetailViewImpl;
import com.veltarel.tianshuai.tianshuai.mine.ui.LoginActivity;
import com.veltarel.tianshuai.tianshuai.mine.ui.NewPersonalIndexActivity;
import com.veltarel.tianshuai.tianshuai.util.DateUtil;
import com.veltarel.tianshuai.tianshuai.util.LogUtils;
import com.veltarel.tianshuai.tianshuai.util.NetBitmapUtils;
import com.veltarel.tianshuai.tianshuai.util.SPUtils;
import com.veltarel.tianshuai.tianshuai.widget.CircleImageView;
import com.veltarel.tianshuai.tianshuai.widget.CustomProgressDialog;
import com.veltarel.tianshuai.tianshuai.widget.RecycleViewDivider;
import com.veltarel.tianshuai.tianshuai.widget.ShowImageWebView;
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
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the presenter's view (the show* and refreshComment callbacks) and as the click listener
 * for the fixed controls, which onClick tells apart by view id.
 */
public class DiscoveryDetailActivity extends BaseActivity implements DiscoveryDetailViewImpl, View.OnClickListener {
    @BindView(R.id.iv_praise)
    ImageView ivPraise;
    @BindView(R.id.tv_praise)
    TextView tvPraise;
    @BindView(R.id.title_iv_back)
    ImageView titleIvBack;
    @BindView(R.id.discovery_detail_title)
    TextView discoveryDetailTitle;
    @BindView(R.id.discovery_detail_time)
    TextView discoveryDetailTime;
    @BindView(R.id.discovery_detail_web)
    ShowImageWebView discoveryDetailWeb;
    @BindView(R.id.discovery_detail_recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.discovery_comment_tittle)
    TextView commentTittle;
    @BindView(R.id.discovery_detail_edit)
    EditText mCommentEdit;
    @BindView(R.id.discovery_detail_share)
    ImageView discoveryDetailShare;
    @BindView(R.id.discovery_detail_like)
    TextView discoveryDetailLike;
    @BindView(R.id.discovery_detail_watch)
    TextView discoveryDetailWatch;
    @BindView(R.id.discovery_detail_send)
    TextView mCommentSend;
    @BindView(R.id.nstScrollView)
    ScrollView mScrollView;
    @BindView(R.id.title_head)
    CircleImageView titleHead;
    @BindView(R.id.discovery_detail_name)
    TextView discoveryDetailName;
    @BindView(R.id.discovery_detail_unit)
    TextView discoveryDetailUnit;
    @BindView(R.id.loading_background)
    View mLoadingBackground;
    @BindView(R.id.discovery_detail_comment)
    LinearLayout mComment;
    @BindView(R.id.discovery_detail_praise)
    LinearLayout mPraise;
    @BindView(R.id.discovery_detail_ll_comment)
    LinearLayout mLlComment;
    @BindView(R.id.ll_title_head)
    LinearLayout llTitleHead;
    /**
     * A new dialog is built on every share tap, and each share option dismisses the one that is
     * current.
     */
    private Dialog bottomDialog;

    /**
     * The link that is shared out. initData builds it once by appending fid, so it is only as
     * valid as the fresh_id extra.
     */
    private String url;
    private DiscoveryDetailPresenter mPresenter;
    /**
     * The same list instance is given to the adapter, so showDiscoveryCommentList clears and
     * refills it in place rather than replacing it, which keeps the adapter's reference valid.
     */
    private List<DiscoveryCommentListBean.DataBean> dataBeanList;
    private AlphaAnimation mHideAnimation;
    private DiscoveryComment_RVAdapter mAdapter;
    private Drawable isPraised, unPraised;
    private Drawable isFollowed,toFollowed;
    private PopupMenu mPopupMenu;
    private String uid;
    private InputMethodManager imm;
    /**
     * sendType 0 sends a top-level comment and 1 sends a reply. replyType copies the tapped row's
     * table_type and is only meaningful when sendType is 1.
     */
    private int sendType, replyType;
    /**
     * The reply target is filled by onItemClick and stays stale until the next row tap. replyRid
     * is only written for rows whose table_type is "1".
     */
    private String cid, t_uid, t_name, comment, fid, publisher_uid,replyRid;
    private DiscoveryDetailsBean discoveryDetails;
    /**
     * praiseNum is a local counter that starts from the detail response and is adjusted on each
     * praise result. discoveryPosition is -1 when the intent carries no position and is passed
     * through to praiseDiscovery.
     */
    private int praiseNum, discoveryPosition;
    private Tencent mTencent;
    private MyIUiListener mIUiListener;
    /**
     * Kept in fields because the runnables posted to the main handler read them later.
     */
    private Bundle params,params1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_discovery_detail;
    }

    /**
     * The order matters: initPresenter sends requests that use fid and uid from initData, and its
     * callbacks fill dataBeanList and mAdapter, which initRecyclerView creates.
     */
    @Override
    protected void init() {
        // The loading dialog is cancelable, and cancelling it closes the whole activity, so the
        // user can back out while the post is still loading.
        CustomProgressDialog.showLoading(mContext, "", true);
        CustomProgressDialog.setCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                finish();
            }
        });
        initData();
        initRecyclerView();
        initPresenter();
        setListener();
    }

    /**
     * Fires all three requests at once, and their callbacks may arrive in any order. uid may still
     * be null here when nobody is logged in, because initData reads it with a null default.
     */
    private void initPresenter() {
        mPresenter = new DiscoveryDetailPresenter(this);
        mPresenter.getDiscoveryDetail(fid);
        mPresenter.getDiscoveryCommentList(fid, 0, 5);
        mPresenter.getDiscoveryIsPraise(uid, fid);
    }

    /**
     * Reads the post id and list position from the launching intent and the stored uid from
     * preferences, then builds the share link and the praise drawables used by the praise
     * callbacks.
     */
    private void initData() {
        Intent intent = getIntent();
        discoveryPosition = intent.getIntExtra("position", -1);
        uid = SPUtils.getString(mContext, "uid", null);
        fid = intent.getStringExtra("fresh_id");
        imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        url = "http://www.newsportal.example/index.php/Home/Active/news_detail/id/" + fid;
        isFollowed = getResources().getDrawable(R.drawable.icon_add_32);
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
        mIUiListener = new MyIUiListener();
        isPraised = getResources().getDrawable(R.mipmap.praise_red_solid);
        unPraised = getResources().getDrawable(R.mipmap.praise_gray_line);
    }

    /**
     * Turning off nested scrolling makes the list move with the outer ScrollView instead of
     * scrolling on its own inside it.
     */
    private void initRecyclerView() {
        dataBeanList = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setNestedScrollingEnabled(false);
        mAdapter = new DiscoveryComment_RVAdapter(mContext, dataBeanList);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.HORIZONTAL, 3,
                ContextCompat.getColor(mContext, R.color.divider_gray_light)));

        // Tapping a row opens the input as a reply to that row. For table_type "0" the row itself
        // is the comment, so its id becomes cid. For "1" the row is a reply, so its cid names the
        // parent comment and its own id goes to replyRid. Any other type leaves the previous
        // target fields as they were while sendType is still set to 1.
        mAdapter.setOnItemViewClickListener(new DiscoveryComment_RVAdapter.OnItemViewClickListener() {
            @Override
            public void onItemClick(View view, int position, DiscoveryCommentListBean.DataBean dataBean) {
                mLlComment.setVisibility(View.VISIBLE);
                mCommentEdit.setFocusable(true);
                mCommentEdit.setFocusableInTouchMode(true);
                mCommentEdit.requestFocus();
                // Toggles the soft keyboard so it appears for the focused edit box.
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                sendType = 1;
                switch (dataBean.getTable_type()) {
                    case "0":
                        mCommentEdit.setHint("回复" + dataBean.getName());
                        cid = dataBean.getId();
                        t_uid = dataBean.getUId();
                        t_name = dataBean.getName();
                        comment = dataBean.getReview();
                        replyType=0;
                        break;
                    case "1":
                        mCommentEdit.setHint("回复" + dataBean.getF_name());
                        cid = dataBean.getCid();
                        t_uid = dataBean.getForm_uid();
                        t_name = dataBean.getF_name();
                        comment = dataBean.getContent();
                        replyType=1;
                        replyRid=dataBean.getId();
                        break;
                }
            }

            // Handles taps on the avatar area and the praise icon inside a row. Both branches
            // choose the user id or API call by table_type, using the same field split as
            // onItemClick.
            @Override
            public void onItemViewClick(View view, int position) {
                switch (view.getId()) {
                    case R.id.huodong_comment_ll_head:
                        Intent intent = new Intent(mContext, NewPersonalIndexActivity.class);
                        // If table_type is neither "0" nor "1", the profile screen is started
                        // without a uid extra.
                        switch (dataBeanList.get(position).getTable_type()) {
                            case "0":
                                intent.putExtra("uid", dataBeanList.get(position).getUId());
                                break;
                            case "1":
                                intent.putExtra("uid", dataBeanList.get(position).getForm_uid());
                                break;
                        }
                        startActivity(intent);
                        break;
                    case R.id.huodong_comment_praise:
                        switch (dataBeanList.get(position).getTable_type()) {
                            case "0":
                                mPresenter.praiseComment(fid, uid, dataBeanList.get(position).getId());
                                break;
                            case "1":
                                mPresenter.praiseReply(fid, dataBeanList.get(position).getCid(), dataBeanList.get(position).getId(), uid, dataBeanList.get(position).getForm_uid());
                                break;
                        }
                        break;
                }
            }
        });

        // Tapping the reply-to name opens the profile of to_uid, the user being replied to, not
        // the row's author.
        mAdapter.setOnTextClickListener(new DiscoveryComment_RVAdapter.OnTextClickListener() {
            @Override
            public void onTextClick(View view, int position, DiscoveryCommentListBean.DataBean dataBean) {
                Intent intent = new Intent(mContext, NewPersonalIndexActivity.class);
                intent.putExtra("uid", dataBean.getTo_uid());
                startActivity(intent);
            }
        });

        mAdapter.setOnItemLongClickListener(new DiscoveryComment_RVAdapter.OnItemLongClickListener() {
            @Override
            public void onItemLongClick(View view, int position, DiscoveryCommentListBean.DataBean dataBean) {
                showPopupMenu(view, position, dataBean);
            }
        });
    }

    /**
     * Builds the long-press menu for one row. Delete is shown only when the row's author id equals
     * the stored uid. When uid is null, equals returns false, so delete stays hidden for
     * logged-out users.
     */
    private void showPopupMenu(View view, final int position, final DiscoveryCommentListBean.DataBean dataBean) {
        mPopupMenu = new PopupMenu(mContext, view);
        mPopupMenu.setGravity(Gravity.RIGHT);
        mPopupMenu.getMenuInflater().inflate(R.menu.comment_click_menu, mPopupMenu.getMenu());
        switch (dataBean.getTable_type()) {//判断是不是当前用户的评论或者回复
            case "0":
                if (dataBean.getUId().equals(uid)) {
                    mPopupMenu.getMenu().findItem(R.id.item_delete).setVisible(true);
                } else {
                    mPopupMenu.getMenu().findItem(R.id.item_delete).setVisible(false);
                }
                break;
            case "1":
                if (dataBean.getForm_uid().equals(uid)) {
                    mPopupMenu.getMenu().findItem(R.id.item_delete).setVisible(true);
                } else {
                    mPopupMenu.getMenu().findItem(R.id.item_delete).setVisible(false);
                }
                break;
        }
        mPopupMenu.show();
        mPopupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                switch (menuItem.getItemId()) {
                    case R.id.item_copy:
                        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        try {
                            // Comments are URL-encoded when sent from this screen, so the text is
                            // decoded before copying. For example, "a+b%21" is copied as "a b!".
                            cm.setText(URLDecoder.decode(dataBean.getTable_type().equals("0") ? dataBean.getReview() : dataBean.getContent(), "UTF-8"));
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        mToast.showToast(mContext, "已复制");
                        break;
                    case R.id.item_delete:
                        switch (dataBean.getTable_type()) {
                            case "0":
                                mPresenter.deleteComment(dataBean.getId());
                                break;
                            case "1":
                                mPresenter.deleteReply(dataBean.getFid(), dataBean.getId(), uid);
                                break;
                        }
                        // The row is removed from the adapter right away, without waiting for the
                        // presenter's delete call to finish.
                        mAdapter.deleteItem(position);
                        break;
                }

                // Returning false reports the menu click as not consumed.
                return false;
            }
        });
    }

    /**
     * Keeps the whole bean in discoveryDetails because sharing and the header click read it later.
     * It then fills the header, seeds praiseNum from the praise text, and loads the unescaped
     * article HTML into the web view.
     */
    @Override
    public void showDiscoveryDetail(DiscoveryDetailsBean discoveryDetailsBean) {
        discoveryDetails = discoveryDetailsBean;
        // An empty photo string loads the bundled default avatar. Otherwise the photo name is
        // appended to the upload path.
        Glide.with(getApplicationContext())
                .load(discoveryDetailsBean.getData().getPhoto().equals("") ? R.mipmap.default_avatar :
                        "http://www.newsportal.example/Public/Home/Uploads/user/" + discoveryDetailsBean.getData().getPhoto())
                .into(titleHead);
        discoveryDetailName.setText(discoveryDetailsBean.getData().getName());
        discoveryDetailUnit.setText(discoveryDetailsBean.getData().getUnit());
        discoveryDetailTitle.setText(discoveryDetailsBean.getData().getTitle());
        discoveryDetailTime.setText(DateUtil.timeStamp2Date(discoveryDetailsBean.getData().getCreate_time(), "MM-dd"));
        discoveryDetailWatch.setText(discoveryDetailsBean.getData().getView());
        discoveryDetailLike.setText(discoveryDetailsBean.getData().getPraise());
        praiseNum = Integer.parseInt(discoveryDetailsBean.getData().getPraise());
        publisher_uid = discoveryDetailsBean.getData().getUId();
        // &amp; is replaced last so that a double-escaped entity is unwrapped only once. For
        // example, "&amp;lt;" is skipped by the &lt; pass and becomes "&lt;", not "<". &quot; is
        // removed entirely rather than turned into a quote mark.
        String text1 = discoveryDetailsBean.getData().getArticle().replaceAll("&lt;", "<")
                .replaceAll("&gt;", ">")
                .replaceAll("&quot;", "")
                .replaceAll("&amp;", "&");
        // 0 is the value of WebSettings.MIXED_CONTENT_ALWAYS_ALLOW.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //允许WebView中http与https混用的内容
            discoveryDetailWeb.getSettings().setMixedContentMode(0);
        }
        discoveryDetailWeb.getSettings().setJavaScriptEnabled(true);
        discoveryDetailWeb.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // Full progress stops the loading dialog. hideProgress calls the same stopLoading, so
        // either path can end the loading state.
        discoveryDetailWeb.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress == 100) {
                    CustomProgressDialog.stopLoading();
                }
                super.onProgressChanged(view, newProgress);
            }
        });
        // Links inside the article load in this same view. Returning true tells the WebView that
        // the app has handled the navigation.
        discoveryDetailWeb.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {//控制不跳转到外部浏览器
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                //加载完毕之后添加图片点击事件
                discoveryDetailWeb.setImageClickListener();
                //html加载完成之后，添加监听图片的点击js函数
                discoveryDetailWeb.parseHTML(view);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                mToast.showToast(mContext, "请检查您的网络设置");
            }
        });

        // With a null base URL, relative links in the article have no host to resolve against, so
        // only absolute URLs load.
        discoveryDetailWeb.loadDataWithBaseURL(null, text1, "text/html", "utf-8", null);
    }

    /**
     * Replaces the shown comments with the response and sets the section title. An empty comment
     * list is reported through showError, not here.
     */
    @Override
    public void showDiscoveryCommentList(DiscoveryCommentListBean commentListBean) {
        commentTittle.setText("最新评论");
        dataBeanList.clear();
        dataBeanList.addAll(commentListBean.getData());
        LogUtils.i(commentListBean.getData().size() + "", "length");
        mAdapter.notifyDataSetChanged();
    }

    /**
     * A code of 1 means the current user has already praised the post. Every other code shows the
     * unpraised state.
     */
    @Override
    public void showIsPraiseOrNot(DiscoveryIsPraiseBean isPraiseBean) {
        if (isPraiseBean.getCode() == 1) {
            ivPraise.setImageResource(R.mipmap.praise_red_solid);
            tvPraise.setText("已赞");
            discoveryDetailLike.setCompoundDrawablesWithIntrinsicBounds(isPraised, null, null, null);
        } else {
            ivPraise.setImageResource(R.mipmap.praise_gray_solid);
            tvPraise.setText("赞");
            discoveryDetailLike.setCompoundDrawablesWithIntrinsicBounds(unPraised, null, null, null);
        }
    }

    /**
     * Treats the praise call as a toggle. Code 200 counts up and any other code counts down. For
     * example, if praiseNum is 7, code 200 shows 8 and stores 8, while any other code shows 6. The
     * base value is 0 if this arrives before showDiscoveryDetail.
     */
    @Override
    public void showPraisedResult(DiscoveryPraiseBean bean) {
        if (bean.getCode() == 200) {
            ivPraise.setImageResource(R.mipmap.praise_red_solid);
            tvPraise.setText("已赞");
            discoveryDetailLike.setCompoundDrawablesWithIntrinsicBounds(isPraised, null, null, null);
            discoveryDetailLike.setText("" + (praiseNum + 1));
            praiseNum++;
        } else {
            ivPraise.setImageResource(R.mipmap.praise_gray_solid);
            tvPraise.setText("赞");
            discoveryDetailLike.setCompoundDrawablesWithIntrinsicBounds(unPraised, null, null, null);
            discoveryDetailLike.setText("" + (praiseNum - 1));
            praiseNum--;
        }
    }

    /**
     * Only redraws the current list; it does not fetch the comments again.
     */
    @Override
    public void refreshComment() {
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Wires the fade of the loading background to the dialog's dismissal, the click handlers, the
     * touch handler that hides the input, and the enabling of the Send button.
     */
    private void setListener() {
        CustomProgressDialog.setListener(new CustomProgressDialog.OnDismiss() {
            @Override
            public void onDismissListener() {
                // Fades the background out over 888 ms, then setHideAnimation sets it to GONE.
                setHideAnimation(mLoadingBackground, 888);
            }
        });

        titleIvBack.setOnClickListener(this);
        mPraise.setOnClickListener(this);
        mComment.setOnClickListener(this);
        llTitleHead.setOnClickListener(this);
        mCommentSend.setOnClickListener(this);
        discoveryDetailShare.setOnClickListener(this);
        discoveryDetailLike.setOnClickListener(this);

        // Any touch on the page hides the keyboard and the comment bar. Returning false lets the
        // ScrollView still scroll on the same touch.
        mScrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                imm.hideSoftInputFromWindow(mCommentEdit.getWindowToken(), 0);
                mLlComment.setVisibility(View.GONE);
                return false;
            }
        });

        mCommentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Send is enabled only when the text has a non-space character. For example, "   "
                // leaves it gray and unclickable, while " a " turns it blue.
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
     * The login checks read UserInfoBean.getUid, while the uid sent to the presenter is the field
     * that onResume refreshes after returning from the login page.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_iv_back:
                finish();
                break;
            case R.id.discovery_detail_comment:
                if (TextUtils.isEmpty(UserInfoBean.getUid(mContext))) {
                    startActivity(new Intent(mContext, LoginActivity.class));
                } else {
                    if (mLlComment.getVisibility() == View.GONE) {
                        mLlComment.setVisibility(View.VISIBLE);
                        mCommentEdit.setFocusable(true);
                        mCommentEdit.setFocusableInTouchMode(true);
                        mCommentEdit.requestFocus();
                        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }
                // sendType is reset to 0 whether or not the user is logged in, so a pending reply
                // target is dropped once the comment button is pressed.
                sendType = 0;
                break;
            case R.id.discovery_detail_praise:
                if (TextUtils.isEmpty(UserInfoBean.getUid(mContext))) {
                    startActivity(new Intent(mContext, LoginActivity.class));
                } else {
                    mPresenter.praiseDiscovery(uid, fid, discoveryPosition);
                }
                break;
            case R.id.discovery_detail_like:
                if (TextUtils.isEmpty(UserInfoBean.getUid(mContext))) {
                    startActivity(new Intent(mContext, LoginActivity.class));
                } else {
                    mPresenter.praiseDiscovery(uid, fid, discoveryPosition);
                }
                break;
            case R.id.discovery_detail_send:
                String contentUTF8;
                // The text is trimmed and URL-encoded before sending. For example, " hi there " is
                // sent as "hi+there".
                if (!TextUtils.isEmpty(mCommentEdit.getText().toString().trim())) {
                    try {
                        contentUTF8 = URLEncoder.encode(mCommentEdit.getText().toString().trim(), "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        contentUTF8 = mCommentEdit.getText().toString().trim();//如果UTF-8无法编码，就传递参数原文字串
                        e.printStackTrace();
                    }
                    switch (sendType) {
                        case 0:
                            mPresenter.commentDiscovery(uid, fid, contentUTF8);
                            break;
                        case 1:
                            mPresenter.addReply(fid, cid, uid, t_uid, contentUTF8, comment,replyType,replyRid);
                            break;
                    }

                    mLlComment.setVisibility(View.GONE);
                    // Clearing the text also fires the TextWatcher, which turns the Send button
                    // gray and unclickable again.
                    mCommentEdit.setText("");
                    imm.hideSoftInputFromWindow(mCommentEdit.getWindowToken(), 0);
                }
                break;
            case R.id.discovery_detail_share:
                showShareDialog();
                break;
            case R.id.ll_title_head:
                Intent intent = new Intent(mContext, NewPersonalIndexActivity.class);
                // Opens the author's profile using the id stored by showDiscoveryDetail.
                intent.putExtra("uid", discoveryDetails.getData().getUId());
                startActivity(intent);
                break;
        }
    }



    /**
     * Builds a bottom sheet with four share targets. Each target shares the post title as both the
     * title and the description, together with the post link, and then closes the sheet.
     */
    private void showShareDialog() {
        bottomDialog = new Dialog(mContext, R.style.BottomDialog);
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_bottom_share, null);
        RadioButton wechat_friends = (RadioButton) contentView.findViewById(R.id.rb_wechat_friends);
        RadioButton wechat_circle = (RadioButton) contentView.findViewById(R.id.rb_wechat_circle);
        RadioButton qq_friends = (RadioButton) contentView.findViewById(R.id.rb_qq_friends);
        RadioButton qzone = (RadioButton) contentView.findViewById(R.id.rb_qzone);
        TextView cancel = (TextView) contentView.findViewById(R.id.tv_cancel);
        wechat_friends.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareToWeChatWithWebpage(mContext, url, discoveryDetails.getData().getTitle(),
                        discoveryDetails.getData().getTitle(), SendMessageToWX.Req.WXSceneSession);
                bottomDialog.dismiss();
            }
        });
        wechat_circle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareToWeChatWithWebpage(mContext, url, discoveryDetails.getData().getTitle(),
                        discoveryDetails.getData().getTitle(), SendMessageToWX.Req.WXSceneTimeline);
                bottomDialog.dismiss();
            }
        });
        qq_friends.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareToQQ(discoveryDetails.getData().getTitle(),
                        discoveryDetails.getData().getTitle(), url);
                bottomDialog.dismiss();
            }
        });
        qzone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareToQZone(discoveryDetails.getData().getTitle(),
                        discoveryDetails.getData().getTitle(), url);
                bottomDialog.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomDialog.dismiss();
            }
        });

        bottomDialog.setContentView(contentView);

        //让对话框内容与屏幕同宽
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();

        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        //对话框显示在底部
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        bottomDialog.show();
        // Tapping outside the sheet closes it.
        bottomDialog.setCanceledOnTouchOutside(true);

    }

    /**
     * Written on the worker thread in shareToWeChatWithWebpage.
     */
    private Bitmap thumb;

    /**
     * When WeChat is installed, the webpage message is built on the calling thread. A new thread
     * then downloads the cover thumbnail, because network access on the main thread is not
     * allowed, and sends the request from there. scene picks the target: WXSceneSession sends to a
     * chat and WXSceneTimeline posts to the timeline.
     */
    private void shareToWeChatWithWebpage(Context context, String url, String title, String description, final int scene) {
        final IWXAPI iwxapi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
        if (!iwxapi.isWXAppInstalled()) {
            mToast.showToast(mContext, "您尚未安装微信");
        } else {
            WXWebpageObject wxWebpageObject = new WXWebpageObject();
            wxWebpageObject.webpageUrl = url;
            final WXMediaMessage wxMediaMessage = new WXMediaMessage(wxWebpageObject);
            wxMediaMessage.mediaObject = wxWebpageObject;
            wxMediaMessage.title = title;
            wxMediaMessage.description = description;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    String cover=discoveryDetails.getData().getCover();
                    // Cover holds a comma-separated list, and only the first entry is used. For
                    // example, "a.jpg,b.jpg" becomes "a.jpg".
                    if (cover.contains(",")){
                        cover=cover.split(",")[0];
                    }
                    thumb = NetBitmapUtils.getBitmap("http://www.newsportal.example/Public/Home/Uploads/freshcover/"+cover);
                    // The thumbnail is forced to 200 by 200 pixels and does not keep its aspect
                    // ratio.
                    thumb = Bitmap.createScaledBitmap(thumb, 200, 200, true);        // 两个参数分别表示缩放后的宽和高
                    wxMediaMessage.setThumbImage(thumb);
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    // The current time in milliseconds gives each request its own transaction id.
                    req.transaction = String.valueOf(System.currentTimeMillis());
                    req.message = wxMediaMessage;
                    req.scene = scene;
                    iwxapi.sendReq(req);
                }
            }).start();
        }
    }


    /**
     * Stores the share fields in params and posts the QQ call to the main handler, so it runs on
     * the UI thread with this activity as its host.
     */
    private void shareToQQ(String title, String summary, String url) {
        params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", title);
        params.putString("summary", summary);
        params.putString("targetUrl", url);
        ThreadManager.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                mTencent.shareToQQ(DiscoveryDetailActivity.this, params, mIUiListener);
            }
        });

    }


    /**
     * Works the same way as shareToQQ but targets QZone and adds an empty imageUrl list, so no
     * images are attached.
     */
    private void shareToQZone(String title, String summary, String url) {
        params1 = new Bundle();
        params1.putInt("req_type", 1);
        params1.putString("title", title);
        params1.putString("summary", summary);
        params1.putString("targetUrl", url);
        params1.putStringArrayList("imageUrl", new ArrayList<String>());
        ThreadManager.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                mTencent.shareToQzone(DiscoveryDetailActivity.this, params1, mIUiListener);
            }
        });
    }

    /**
     * Shared by both QQ and QZone sharing. It only reports the outcome to the user with a toast.
     */
    class MyIUiListener implements IUiListener {
        @Override
        public void onComplete(Object response) {
            mToast.showToast(mContext, "分享成功");
        }

        @Override
        public void onError(UiError uiError) {
            mToast.showToast(mContext, "分享失败");
        }

        @Override
        public void onCancel() {
            mToast.showToast(mContext, "分享取消");
        }
    }

    /**
     * QQ returns share results through this callback, so the data is passed to the Tencent SDK
     * together with the shared listener. For the request and result codes checked here, it is also
     * passed to handleResultData.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Tencent.onActivityResultData(requestCode, resultCode, data, mIUiListener);
        // QQ/QQ空间分享结果
        if (requestCode == 10100) {
            if (resultCode == 10103 || resultCode == 10104
                    || resultCode == 11103) {
                Tencent.handleResultData(data, mIUiListener);
            }
        }
    }

    /**
     * Only error type 0, an empty comment list, is handled; it shows the "no comments yet" title.
     * Other error types are ignored.
     */
    @Override
    public void showError(int errorType) {
        switch (errorType) {
            case 0:
                commentTittle.setText("还没有评论，来抢个沙发吧！");
                break;
        }
    }

    @Override
    public void showProgress() {
    }

    /**
     * Shares stopLoading with the web view's progress callback, so whichever runs first ends the
     * loading state.
     */
    @Override
    public void hideProgress() {
        CustomProgressDialog.stopLoading();
    }

    @Override
    public void showFollowed(FollowBean followBean) {
        if (followBean.getCode()==0){
        }
    }

    /**
     * Does nothing for a null view or a negative duration. A running fade is cancelled first.
     * fillAfter keeps the view transparent until onAnimationEnd sets it to GONE, which stops it
     * from covering the page and taking its touches.
     */
    public void setHideAnimation(final View view, int duration) {
        if (null == view || duration < 0) {
            return;
        }
        if (null != mHideAnimation) {
            mHideAnimation.cancel();
        }
        mHideAnimation = new AlphaAnimation(1.0F, 0.0F);
        mHideAnimation.setDuration(duration);
        mHideAnimation.setFillAfter(true);
        mHideAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(View.GONE);
            }
        });
        view.startAnimation(mHideAnimation);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 从登录页回来时取最新的uid
        uid = SPUtils.getString(mContext, "uid", null);
    }

    @Override
    public void onBackPressed() {
        finish();
        super.onBackPressed();
    }
}
