/*
 * Drives the social feed screen: it pages posts from the presenter into a list shared with the
 * adapter, offers pull-to-refresh and load-more, and handles likes, comments, replies, forwarding
 * and the delete/shield menu. Each item tap either opens another screen or stores ids and a
 * comment type, and the send button later reads them to pick one of four presenter calls. The
 * presenter reports back through the view callbacks, which patch the shared list and tell the
 * adapter to redraw. Bus events from other screens adjust like and comment counts by position.
 * Several fields are static, so the static refresh helpers act on whichever instance ran init last
 * and do nothing before that.
 */
package com.veltarel.tianshuai.tianshuai.dongtai;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.veltarel.tianshuai.tianshuai.R;
import com.veltarel.tianshuai.tianshuai.adapter.DynamicAdapter;
import com.veltarel.tianshuai.tianshuai.anim.LikeAnimator;
import com.veltarel.tianshuai.tianshuai.base.BaseFragment;
import com.veltarel.tianshuai.tianshuai.dongtai.presenter.DynamicPresenter;
import com.veltarel.tianshuai.tianshuai.dongtai.ui.DynamicMessageActivity;
import com.veltarel.tianshuai.tianshuai.dongtai.view.DynamicDetailActivity;
import com.veltarel.tianshuai.tianshuai.dongtai.view.DynamicPublishActivity;
import com.veltarel.tianshuai.tianshuai.dongtai.view.DynamicViewImpl;
import com.veltarel.tianshuai.tianshuai.entity.DynamicAddRelayCommentBean;
import com.veltarel.tianshuai.tianshuai.entity.DynamicAddReplyBean;
import com.veltarel.tianshuai.tianshuai.entity.DynamicBean;
import com.veltarel.tianshuai.tianshuai.entity.DynamicCommentAndReplyBean;
import com.veltarel.tianshuai.tianshuai.entity.DynamicCommentBean;
import com.veltarel.tianshuai.tianshuai.entity.NoticeMarksBean;
import com.veltarel.tianshuai.tianshuai.entity.UserInfoBean;
import com.veltarel.tianshuai.tianshuai.mine.ui.LoginActivity;
import com.veltarel.tianshuai.tianshuai.mine.ui.NewPersonalIndexActivity;
import com.veltarel.tianshuai.tianshuai.network.DataManager;
import com.veltarel.tianshuai.tianshuai.rx.MsgEvent;
import com.veltarel.tianshuai.tianshuai.rx.RxBus;
import com.veltarel.tianshuai.tianshuai.util.DensityUtils;
import com.veltarel.tianshuai.tianshuai.util.DisplayUtil;
import com.veltarel.tianshuai.tianshuai.util.LogUtils;
import com.veltarel.tianshuai.tianshuai.util.SPUtils;
import com.veltarel.tianshuai.tianshuai.widget.ActionSheet;
import com.veltarel.tianshuai.tianshuai.widget.CustomDialog;
import com.veltarel.tianshuai.tianshuai.widget.CustomProgressDialog;
import com.veltarel.tianshuai.tianshuai.widget.MyRefreshHeader;
import com.veltarel.tianshuai.tianshuai.widget.RecycleViewDivider;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * description:动态界面主页
 */
public class DynamicFragment extends BaseFragment implements DynamicViewImpl, ActionSheet.OnSheetItemClickListener {

    @BindView(R.id.dynamic_footer)
    ClassicsFooter mRefreshFooter;
    @BindView(R.id.content)
    RelativeLayout mContent;
    @BindView(R.id.dynamic_header)
    MyRefreshHeader mRefreshHeader;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.toolbar_ib_new_msg)
    ImageButton mToolbarIbNewMsg;

    /**
     * Static so that the static helpers setNewMessagePointState and updateDynamicList can reach a
     * context; it stays null until init runs, and both helpers check it or the list first.
     */
    private static Context mContext;

    @BindView(R.id.srl_my_refresh_layout)
    SmartRefreshLayout mSrlMyRefreshLayout;
    @BindView(R.id.rv_dynamics)
    RecyclerView mRvDynamics;
    @BindView(R.id.toolbar_tv_title)
    TextView toolbarTitle;
    /**
     * Badge in the toolbar that shows the unread total; it is looked up in initToolbar rather than
     * bound, and it is static so the static badge helper can update it.
     */
    private static TextView mNewMessagePoint;

    private DynamicAdapter mAdapter;
    /**
     * The one list instance handed to the adapter in initRecyclerView; every load, refresh, delete
     * and bus event changes this list in place, so it must never be replaced by a new list or the
     * adapter would stop seeing changes.
     */
    private static List<DynamicBean.DataBean.DynamicsBean> mDynamicsBeanList;

    @BindView(R.id.toolbar_ib_publish)
    ImageButton ivPublish;

    /**
     * Static so updateDynamicList can request a reload without an instance; it is created in
     * initPresenter, which runs after the listeners that use it are registered but before any of
     * them can fire.
     */
    private static DynamicPresenter mPresenter;
    /**
     * Offset sent as the start of the next page: it grows by each page's size, drops by one per
     * removed item, and goes back to 0 on refresh or reload.
     */
    private static int mLastItemPosition = 0;
    /**
     * Page size sent with every request; a response shorter than this marks the end of the data,
     * and updateDynamic also uses it as the point at which it reloads from the top.
     */
    private static final int PAGE_SIZE = 15;
    private InputMethodManager imm;
    private String uid;
    private String to_uid;//他人的uid
    private int dPosition;
    private int commentPosition;
    private String cid;
    private String did;

    private LinearLayoutManager linearLayoutManager;
    /**
     * Set by showDynamicList and refreshDynamicList from the size of the last page; while true,
     * load-more only shows a toast and closes the footer.
     */
    private static boolean isLoadFinish;//没有更多数据是true

    @BindView(R.id.ll_comment)
    LinearLayout llComment;
    @BindView(R.id.dynamic_detail_edit)
    EditText mCommentEdit;
    @BindView(R.id.dynamic_detail_send)
    TextView tvSend;
    private String register_id;
    /**
     * Picks the branch the send button takes: 0 comment on a plain post, 1 comment on a forwarded
     * post, 2 reply on a plain post, 3 reply on a forwarded post; it keeps its last value until a
     * comment or reply tap sets it again.
     */
    private static int COMMENT_TYPE;

    /**
     * Stays 0 until the keyboard has first pushed the input bar up, and the comment button only
     * scrolls the list when it is non-zero.
     */
    private int itemToInputDistance;//选择的item的底部距底部控件上方的距离
    private PopupMenu mPopupMenu;
    private String rid;
    private RxBus rxBus;
    private String aid;
    /**
     * Lets showProgress show the loading dialog only on the first request.
     */
    private boolean isFirstLoad = true;
    /**
     * Kept from the tapped comment so that the local reply bean built after a successful reply can
     * name the person replied to.
     */
    private String tName;//被回复者的name
    /**
     * mBean and mPosition are saved by showDynamicMenu because the action sheet callback
     * onClick(int) gets only the item index and needs to know which post and row it belongs to.
     */
    private DynamicBean.DataBean.DynamicsBean mBean;
    private int mPosition;

    /**
     * Light status bar mode is set on attach and again in onHiddenChanged, so dark status bar
     * icons come back each time this fragment is shown.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        QMUIStatusBarHelper.setStatusBarLightMode(getActivity());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dongtai;
    }

    /**
     * The order matters: mContext must be set before anything reads it, the adapter must exist
     * before initListener attaches its callbacks, and initPresenter both creates the presenter and
     * sends the first page request.
     */
    @Override
    protected void init(View mView) {
        mContext = getActivity();
        int statusBarHeight = QMUIStatusBarHelper.getStatusbarHeight(mContext);
        // Pads the toolbar by the status bar height so its content sits below the status bar
        // rather than under it.
        mToolbar.setPadding(0, statusBarHeight, 0, 0);
        uid = UserInfoBean.getUid(mContext);
        imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        initToolbar();
        initRefreshLayout();
        initRecyclerView();
        initListener();
        initPresenter();
        initRxBus();
    }

    /**
     * Asks the server for unread reply and like counts and shows their sum on the badge; onResume
     * calls it, and being static it can be called from elsewhere, but it does nothing until init
     * has set mContext.
     */
    public static void setNewMessagePointState() {
        if (mContext != null) {
            DisposableObserver<NoticeMarksBean> observer = new DisposableObserver<NoticeMarksBean>() {
                @Override
                public void onNext(@NonNull NoticeMarksBean bean) {
                    // Any non-200 code leaves the badge as it was.
                    if (bean.getCode() == 200) {
                        int replyCount = bean.getData().getComment(); //回复数量
                        int praiseCount = bean.getData().getThing(); //点赞数量
                        // For example 3 replies and 2 likes show "5"; a sum of 0 hides the badge
                        // entirely instead of showing a zero.
                        int sumCount = replyCount + praiseCount;
                        if (sumCount > 0) {
                            mNewMessagePoint.setText(String.valueOf(sumCount));
                            mNewMessagePoint.setVisibility(View.VISIBLE);
                        } else {
                            mNewMessagePoint.setVisibility(View.GONE);
                        }
                    }
                }

                @Override
                public void onError(@NonNull Throwable e) {
                    LogUtils.e("获取动态新消息数量失败 " + e.getMessage(), "MainActivity");
                }

                @Override
                public void onComplete() {
                    LogUtils.i("获取动态新消息数量完成", "MainActivity");
                }
            };
            // The request runs on the IO scheduler and the result comes back on the main thread,
            // which the badge update needs.
            DataManager.getNoticeMarksResult(UserInfoBean.getUid(mContext))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer);
        }
    }

    /**
     * The badge view is fetched from mView by id rather than bound with an annotation.
     */
    private void initToolbar() {
        toolbarTitle.setText("动态");
        mNewMessagePoint = (TextView) mView.findViewById(R.id.tv_new_message_point);
    }

    /**
     * 初始化下拉刷新布局
     */
    private void initRefreshLayout() {
        mSrlMyRefreshLayout.setRefreshHeader(new MyRefreshHeader(mContext));
        mSrlMyRefreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        //set the listener of refresh
        mSrlMyRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh restarts from offset 0 and passes 1 as the last argument, where paging
                // passes 0; requestError's two cases repeat the same pairs on retry.
                mLastItemPosition = 0;
                mPresenter.getDynamicsResult(UserInfoBean.getUid(mContext), mLastItemPosition, PAGE_SIZE, 1);
                // The header is told it finished as soon as the request is sent; the layout itself
                // is closed later in refreshDynamicList, showDynamicList or the error callbacks.
                mRefreshHeader.onFinish(mSrlMyRefreshLayout, true);
            }

        });
        //set the listener of loadmore
        mSrlMyRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // When the last page was short the request is skipped and the footer is closed
                // here, since no list callback will arrive to close it.
                if (!isLoadFinish) {
                    mPresenter.getDynamicsResult(UserInfoBean.getUid(mContext), mLastItemPosition, PAGE_SIZE, 0);
                } else {
                    Toast.makeText(mContext, "已加载全部内容", Toast.LENGTH_SHORT).show();
                    mSrlMyRefreshLayout.finishLoadmore();
                }
            }

        });
    }

    /**
     * Builds the shared list and adapter and sets up a vertical list with thin gray dividers.
     */
    private void initRecyclerView() {
        mDynamicsBeanList = new ArrayList<>();
        mAdapter = new DynamicAdapter(mContext, mDynamicsBeanList);
        // Stable ids let the RecyclerView keep item views matched to their items across
        // notifyDataSetChanged.
        mAdapter.setHasStableIds(true);
        linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        // Turns off nested scrolling so the list does not pass its scrolls to a scrolling parent.
        mRvDynamics.setNestedScrollingEnabled(false);
        mRvDynamics.setLayoutManager(linearLayoutManager);
        // The divider is 0.5 dp thick, converted to pixels for the current screen.
        mRvDynamics.addItemDecoration(new RecycleViewDivider(mContext,
                LinearLayoutManager.HORIZONTAL,
                DensityUtils.dp2px(mContext, 0.5f),
                ContextCompat.getColor(mContext, R.color.common_gray_background)));
        mRvDynamics.setAdapter(mAdapter);
    }

    /**
     * Registers every listener on the fragment: keyboard tracking for the input bar, toolbar
     * buttons, adapter callbacks for item, name and comment taps, the send button and the scroll
     * listener.
     */
    private void initListener() {
        //根据软键盘显示或隐藏来设置评论框的位置
        getActivity().getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Runs on every layout pass of the window and compares the visible frame
                        // with the full decor height to tell whether the soft keyboard is covering
                        // the bottom.
                        Rect r = new Rect();
                        View view = getActivity().getWindow().getDecorView();
                        view.getWindowVisibleDisplayFrame(r);
                        // 51 dp is taken as the height of the bottom navigation bar, which the
                        // input bar has to clear when it moves up.
                        int bottomNavigationBarHeight = DisplayUtil.dip2px(mContext, 51);
                        int navigationBarHeight;
                        // The system navigation bar height is added only when it is showing, so a
                        // decor-versus-visible gap of just that size is not taken for a keyboard.
                        if (DisplayUtil.isNavigationBarShow(mContext)) {
                            navigationBarHeight = DisplayUtil.getNavigationBarHeight(mContext);
                        } else {
                            navigationBarHeight = 0;
                        }
                        // Example with decor height 2000, visible bottom 1200 and a navigation bar
                        // of 100: the gap of 800 exceeds 100, so the keyboard is up and the input
                        // bar moves.
                        if (getActivity().getWindow().getDecorView().getHeight() - r.bottom > navigationBarHeight) {
                            // Continuing the example, if the bottom bar converts to 153 px the bar
                            // moves by 1200 - 2000 + 100 + 153 = -547, which puts it just above
                            // the keyboard.
                            llComment.setTranslationY(r.bottom
                                    - getActivity().getWindow().getDecorView().getHeight()
                                    + navigationBarHeight + bottomNavigationBarHeight);
                            //保存item底部距底部控件上方的距离
                            itemToInputDistance = r.bottom - llComment.getHeight() - bottomNavigationBarHeight;
                        } else {
                            llComment.setTranslationY(0);
                        }
                    }
                });
        //通知按钮
        mToolbarIbNewMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(uid)) {
                    startActivity(new Intent(mContext, LoginActivity.class));
                } else {
                    startActivity(new Intent(mContext, DynamicMessageActivity.class));
                }
            }
        });
        // 动态的子项中各种控件的点击监听
        mAdapter.setOnItemViewClickListener(new DynamicAdapter.OnItemViewClickListener() {
            // Sends each tap inside a row to its action by the id of the view that was tapped.
            @Override
            public void onItemViewClick(View view, int position) {
                switch (view.getId()) {
                    // A forwarded post has a non-null form uid; its avatar opens that user's page,
                    // and a plain post opens the author's page.
                    case R.id.ll_user_avatar: //头像
                        mAdapter.setOnItemClickListener(null);
                        Intent intent = new Intent(getActivity(), NewPersonalIndexActivity.class);
                        if (mDynamicsBeanList.get(position).getFormUid() != null) {
                            intent.putExtra("uid", mDynamicsBeanList.get(position).getFormUid());
                        } else {
                            intent.putExtra("uid", mDynamicsBeanList.get(position).getUid());
                        }
                        startActivity(intent);
                        break;
                    // Opens the input bar with the keyboard and stores the ids the send button
                    // needs, or sends a guest to login.
                    case R.id.num_comment: //“评论按钮”
                        mAdapter.setOnItemClickListener(null);
                        if (TextUtils.isEmpty(UserInfoBean.getUid(mContext))) {
                            startActivity(new Intent(getActivity(), LoginActivity.class));
                        } else {
                            llComment.setVisibility(View.VISIBLE);
                            mCommentEdit.setHint("评论...");
                            mCommentEdit.setFocusable(true);
                            mCommentEdit.setFocusableInTouchMode(true);
                            mCommentEdit.requestFocus();
                            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                            // A plain post takes type 0 and keeps the author uid, post id and row;
                            // a forwarded post takes type 1 and keeps its relay id, post id and
                            // the forwarder's uid.
                            if (mDynamicsBeanList.get(position).getFormUid() == null) {
                                COMMENT_TYPE = 0;
                                to_uid = mDynamicsBeanList.get(position).getUid();
                                aid = mDynamicsBeanList.get(position).getIdOne();
                                register_id = mDynamicsBeanList.get(position).getUid();
                                commentPosition = position;
                            } else {
                                COMMENT_TYPE = 1;
                                rid = mDynamicsBeanList.get(position).getIdOne();
                                did = mDynamicsBeanList.get(position).getId();
                                to_uid = mDynamicsBeanList.get(position).getFormUid();
                                commentPosition = position;
                            }
                        }
                        // Scrolls so the row's bottom sits just above the input bar: with
                        // itemBottom 1300, a stored distance of 897 and 12 dp at 36 px, it scrolls
                        // by 1300 - 897 + 36 = 439 px.
                        int itemBottom = linearLayoutManager.findViewByPosition(position).getBottom();
                        // On the first comment tap the keyboard has not yet moved the input bar,
                        // so the distance is still 0 and no scroll happens.
                        if (itemToInputDistance != 0) {
                            mRvDynamics.scrollBy(0, itemBottom - itemToInputDistance
                                    + DisplayUtil.dip2px(mContext, 12));
                        }
                        break;
                    // The whole row bean is sent to the forward screen as a Serializable extra
                    // under "dynamic".
                    case R.id.num_reprint: //转发按钮
                        mAdapter.setOnItemClickListener(null);
                        if (TextUtils.isEmpty(UserInfoBean.getUid(mContext))) {
                            startActivity(new Intent(getActivity(), LoginActivity.class));
                        } else {
                            Intent forward_intent = new Intent();
                            forward_intent.setClass(mContext, DynamicForwardActivity.class);
                            Bundle forward_bundle = new Bundle();
                            forward_bundle.putSerializable("dynamic", mDynamicsBeanList.get(position));
                            forward_intent.putExtras(forward_bundle);
                            startActivity(forward_intent);
                        }
                        break;
                    // Opens the detail screen, choosing the forwarded or plain version by whether
                    // a form uid is present, and passes the bean, its id and its row position.
                    case R.id.tv_check_comment:
                        Intent intent1 = new Intent();
                        if (mDynamicsBeanList.get(position).getFormUid() != null) {
                            intent1.setClass(mContext, DynamicRelayDetailActivity.class);
                        } else {
                            intent1.setClass(mContext, DynamicDetailActivity.class);
                        }
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("dynamic", mDynamicsBeanList.get(position));
                        intent1.putExtra("dynamic_id", mDynamicsBeanList.get(position).getIdOne());
                        intent1.putExtra("dynamic_position", position);
                        intent1.putExtras(bundle);
                        startActivity(intent1);
                        break;
                }
            }

            // Sends the like or unlike to the presenter and, without waiting for the reply,
            // updates the count on screen and plays the animation.
            @Override
            public void onLikeClick(final View view, final int position, DynamicBean.DataBean.DynamicsBean bean, final TextView addOneTv) {
                if (TextUtils.isEmpty(UserInfoBean.getUid(mContext))) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    final DynamicBean.DataBean.DynamicsBean dynamicsBean = mDynamicsBeanList.get(position);
                    mAdapter.setOnItemClickListener(null);
                    // Table type "0" goes to the forwarded-post like call with the relay ids;
                    // every other type goes to the plain-post like call.
                    if ("0".equals(dynamicsBean.getTableType())) {
                        mPresenter.praiseRelay(UserInfoBean.getUid(mContext), dynamicsBean.getIdOne(),
                                dynamicsBean.getId(), dynamicsBean.getFormUid(), position);
                    } else {
                        mPresenter.praiseDynamic(UserInfoBean.getUid(mContext),
                                dynamicsBean.getIdOne(), dynamicsBean.getUid(), position);
                    }

                    // Whether this is a like or an unlike is taken from the bean's liked flag at
                    // tap time; the flag itself is only changed by the bus events in initRxBus.
                    final boolean isLiked = bean.getIsThing() == 1;
                    final TextView likeView = (TextView) view;
                    // The new count comes from the text currently shown, for example "12" becomes
                    // 11 on unlike and 13 on like; text that is not a whole number makes
                    // Integer.valueOf throw.
                    Integer likeNum = Integer.valueOf(likeView.getText().toString());
                    if (isLiked) {
                        likeNum--;
                        LikeAnimator.disLikeAnimator(mContext, likeView);
                    } else {
                        likeNum++;
                        LikeAnimator.thumbAnimator(mContext, likeView);

                        LikeAnimator.addOneTextAnimator(mContext, addOneTv);
                    }
                    likeView.setText(String.valueOf(likeNum));
                    // The new count is also written to the list so that a rebind of this row shows
                    // it.
                    mDynamicsBeanList.get(position).setThing(String.valueOf(likeNum));
                }
            }

            // The more menu needs a logged-in uid, because showDynamicMenu compares it with the
            // post owner.
            @Override
            public void onMoreClick(View view, final int position, final DynamicBean.DataBean.DynamicsBean bean) {
                if (TextUtils.isEmpty(uid)) {
                    startActivity(new Intent(mContext, LoginActivity.class));
                } else {
                    showDynamicMenu(mContext, position, bean);
                }
            }

            // A tap on the row body opens the same detail screens as the check-comments link; a
            // null bean does nothing.
            @Override
            public void onItemClick(View view, final int position, DynamicBean.DataBean.DynamicsBean bean) {
                if (bean != null) {
                    Intent intent = new Intent();
                    if (bean.getFormUid() != null) {
                        intent.setClass(mContext, DynamicRelayDetailActivity.class);
                    } else {
                        intent.setClass(mContext, DynamicDetailActivity.class);
                    }
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("dynamic", bean);
                    intent.putExtra("dynamic_id", bean.getIdOne());
                    intent.putExtra("dynamic_position", position);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }

            // Expanding or collapsing a long row scrolls the list so the row is in view.
            @Override
            public void onCollapsibleClick(View view, final int position, DynamicBean.DataBean.DynamicsBean bean) {
                mRvDynamics.smoothScrollToPosition(position);
            }
        });
        //回复名字或者头像的点击监听
        mAdapter.setOnTextClickListener(new DynamicAdapter.OnTextClickListener() {
            // Opens the profile of either side of a comment line by the textPosition code.
            @Override
            public void onTextClick(View view, final int dynamicPosition, final int commentPosition, final int textPosition, final DynamicCommentAndReplyBean commentAndReplyBean) {
                Intent intent = new Intent(mContext, NewPersonalIndexActivity.class);
                // 0 opens the commenter and 1 opens the person replied to; any other value starts
                // the profile screen with no uid extra.
                switch (textPosition) {
                    case 0: //回复者的头像或者名字
                        intent.putExtra("uid", commentAndReplyBean.getUid());
                        break;
                    case 1: //被回复者的头像或者名字
                        intent.putExtra("uid", commentAndReplyBean.getTo_uid());
                        break;
                }
                startActivity(intent);
            }
        });
        //点击评论进行回复的监听
        mAdapter.setOnCommentClickListener(new DynamicAdapter.OnCommentClickListener() {
            // Sets up a reply to the tapped comment: it stores the ids the send button uses and
            // picks the reply type from the comment's table type.
            @Override
            public void onItemClick(View view, final int dynamicPosition, final int commentPosition, final DynamicCommentAndReplyBean commentAndReplyBean) {
                if (TextUtils.isEmpty(UserInfoBean.getUid(mContext))) {
                    startActivity(new Intent(mContext, LoginActivity.class));
                } else {
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    llComment.setVisibility(View.VISIBLE);
                    mCommentEdit.requestFocus();
                    mCommentEdit.setHint("回复" + commentAndReplyBean.getF_name());
                    // DynamicFragment.this is needed because the parameter named commentPosition
                    // hides the field of the same name; dPosition is the row that
                    // showAddReplyResult and showAddRelayReplyResult later update.
                    DynamicFragment.this.dPosition = dynamicPosition;
                    to_uid = commentAndReplyBean.getUid();
                    cid = commentAndReplyBean.getId();
                    did = commentAndReplyBean.getDid();
                    tName = commentAndReplyBean.getF_name();

                    // Types "0" and "2" belong to plain posts and select type 2; "1" and "3"
                    // belong to forwarded posts, keep the parent id as rid and select type 3; any
                    // other value leaves the previous type in place.
                    switch (commentAndReplyBean.getTable_type()) {
                        case "0": //普通动态评论
                        case "2": //普通动态回复
                            COMMENT_TYPE = 2;
                            break;
                        case "1": //转发动态评论
                            rid = commentAndReplyBean.getDid();
                            COMMENT_TYPE = 3;
                            break;
                        case "3": //转发动态回复
                            rid = commentAndReplyBean.getDid();
                            COMMENT_TYPE = 3;
                            break;
                    }
                }
            }
        });

        //点击发布动态跳转到发布界面
        ivPublish.setOnClickListener(new View.OnClickListener() {
            // The uid is read again at the moment of the tap rather than taken from the field, so
            // a login made since onResume is seen.
            @Override
            public void onClick(View v) {
                String uid = UserInfoBean.getUid(mContext);
                if (!TextUtils.isEmpty(uid)) {
                    startActivity(new Intent(mContext, DynamicPublishActivity.class));
                } else {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    startActivity(intent);
                }

            }
        });

        // Only afterTextChanged does work: the send button turns blue when the input holds
        // non-blank text.
        mCommentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Blank input such as "   " has a length above 0 but trims to empty, so the button
                // stays gray.
                if (s.length() > 0 && !"".equals(s.toString().trim())) {
                    tvSend.setBackgroundResource(R.drawable.publish_blue);
                } else {
                    tvSend.setBackgroundResource(R.drawable.publish_gray);
                }
            }
        });
        //滑动列表时隐藏评论框和软键盘
        mRvDynamics.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Every scroll state change, even the start of a drag, hides the input bar and the
            // keyboard.
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Checks for null because the bound view may already be gone when a late scroll
                // callback arrives.
                if (llComment != null) {
                    llComment.setVisibility(View.GONE);
                    imm.hideSoftInputFromWindow(llComment.getWindowToken(), 0);
                }
            }
        });
        // Sends the typed text with the ids that the last comment or reply tap stored, using the
        // branch picked by COMMENT_TYPE.
        tvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All four branches follow the same steps: trim, URL-encode as UTF-8, reject empty
                // text with a toast, call the presenter, then clear the input and hide the bar and
                // keyboard.
                switch (COMMENT_TYPE) {
                    case 0: //普通动态评论
                        // The text is trimmed before encoding, so surrounding spaces are never
                        // sent and text made only of spaces counts as empty.
                        String content = mCommentEdit.getText().toString().trim();
                        String contentUTF8 = null;
                        try {
                            // Every Java platform must support UTF-8, so this exception cannot
                            // happen here; the encoded form is what the presenter sends, and the
                            // copy handler decodes it again.
                            contentUTF8 = URLEncoder.encode(content, "UTF-8");
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        // The time argument is the current Unix time in seconds, built as a
                        // string.
                        if (content.length() > 0) {
                            mPresenter.addComment(uid, to_uid, aid, contentUTF8,
                                    register_id, (System.currentTimeMillis() / 1000) + "", commentPosition);
                            mCommentEdit.setText("");
                            llComment.setVisibility(View.GONE);
                            imm.hideSoftInputFromWindow(mCommentEdit.getWindowToken(), 0);
                        } else {
                            mToast.showToast(mContext, "请输入内容哦~");
                        }
                        break;
                    // Comment on a forwarded post, using the relay id, post id and forwarder uid
                    // saved when the comment button was tapped.
                    case 1: //转发动态评论
                        String relay_content = mCommentEdit.getText().toString().trim();
                        String relay_contentUTF8 = null;
                        try {
                            relay_contentUTF8 = URLEncoder.encode(relay_content, "UTF-8");
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        if (relay_content.length() > 0) {
                            // commentPosition is the row that showRelayCommentResult later
                            // changes.
                            mPresenter.addRelayComment(rid, uid, did, to_uid, relay_contentUTF8, commentPosition);
                            mCommentEdit.setText("");
                            llComment.setVisibility(View.GONE);
                            imm.hideSoftInputFromWindow(mCommentEdit.getWindowToken(), 0);
                        } else {
                            mToast.showToast(mContext, "请输入内容哦~");
                        }
                        break;
                    // Reply on a plain post, using the post id and comment id saved from the
                    // tapped comment.
                    case 2: //普通动态回复
                        String reply = mCommentEdit.getText().toString().trim();
                        String replyUTF8 = null;
                        try {
                            replyUTF8 = URLEncoder.encode(reply, "UTF-8");
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        if (reply.length() > 0) {
                            // dPosition, set in the comment tap handler, is the row whose count
                            // and comment list change when the reply succeeds.
                            mPresenter.addReply(did, cid, uid, to_uid, replyUTF8, to_uid, dPosition);
                            mCommentEdit.setText("");
                            llComment.setVisibility(View.GONE);
                            imm.hideSoftInputFromWindow(mCommentEdit.getWindowToken(), 0);
                        } else {
                            mToast.showToast(mContext, "请输入内容哦~");
                        }
                        break;
                    // Reply on a forwarded post, which sends rid, the parent id saved from the
                    // tapped comment, instead of did.
                    case 3: //转发动态回复
                        String relay_reply = mCommentEdit.getText().toString().trim();
                        String relay_replyUTF8 = null;
                        try {
                            relay_replyUTF8 = URLEncoder.encode(relay_reply, "UTF-8");
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        if (relay_reply.length() > 0) {
                            mPresenter.addRelayReply(rid, cid, uid, to_uid, relay_replyUTF8, to_uid, dPosition);
                            mCommentEdit.setText("");
                            llComment.setVisibility(View.GONE);
                            imm.hideSoftInputFromWindow(mCommentEdit.getWindowToken(), 0);
                        } else {
                            mToast.showToast(mContext, "请输入内容哦~");

                        }
                        break;
                }
            }
        });
    }

    /**
     * 评论的弹出菜单，可复制评论内容
     */
    private void showPopupWindow(View view, int position, final DynamicCommentAndReplyBean commentAndReplyBean) {
        // Shows a popup menu next to the comment view with a single copy action.
        mPopupMenu = new PopupMenu(mContext, view, Gravity.RIGHT);
        mPopupMenu.getMenuInflater().inflate(R.menu.comment_click_menu, mPopupMenu.getMenu());
        mPopupMenu.show();
        mPopupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.item_copy:
                        ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                        try {
                            // The copied text is URL-decoded, because comment content is kept in
                            // the URL-encoded form in which it was sent.
                            cm.setText(URLDecoder.decode(commentAndReplyBean.getContent(), "UTF-8"));
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        mToast.showToast(mContext, "已复制");
                        break;
                }
                // Returns false even for the copy item, so the click is not reported as consumed.
                return false;
            }
        });
    }

    /**
     * 初始化presenter
     */
    private void initPresenter() {
        // The presenter gets this fragment as its view and reports back through the view callbacks
        // below.
        mPresenter = new DynamicPresenter(this);
        // The first request uses the uid read in init and offset 0 with flag 0, the same flag a
        // load-more uses.
        mPresenter.getDynamicsResult(uid, 0, PAGE_SIZE, 0);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            QMUIStatusBarHelper.setStatusBarLightMode(getActivity());
        }
    }

    /**
     * The uid is read again on every resume so that a login or logout made on another screen takes
     * effect here, and the badge is fetched again at the same time.
     */
    @Override
    public void onResume() {
        uid = UserInfoBean.getUid(mContext);
        setNewMessagePointState();
        super.onResume();
    }

    /**
     * 向列表中加载更多数据
     */
    @Override
    public void showDynamicList(DynamicBean dynamicBean) {
        // Appends a page to the list; the page size alone decides whether more pages can be
        // loaded.
        List<DynamicBean.DataBean.DynamicsBean> dynamics = dynamicBean.getData().getDynamics();
        int size = dynamics.size();

        // An empty page marks the end and changes nothing in the list.
        if (size == 0) {
            isLoadFinish = true;
            Toast.makeText(mContext, "已加载全部内容", Toast.LENGTH_SHORT).show();
        } else if (size < PAGE_SIZE) {
            // Example: with 15 rows loaded, a page of 7 moves the offset to 22, appends the rows
            // and marks the end.
            isLoadFinish = true;
            mLastItemPosition += size;
            mDynamicsBeanList.addAll(dynamics);
            mAdapter.notifyDataSetChanged();

            Toast.makeText(mContext, "已加载全部内容", Toast.LENGTH_SHORT).show();
        } else {
            // A full page of 15 moves the offset on by 15 and leaves paging open.
            isLoadFinish = false;
            mLastItemPosition += size;
            mDynamicsBeanList.addAll(dynamics);
            mAdapter.notifyDataSetChanged();
        }

        // Both the refresh and the load-more indicator are closed here, since the same callback
        // serves the first load and load-more.
        if (mSrlMyRefreshLayout != null &&
                (mSrlMyRefreshLayout.isRefreshing() || mSrlMyRefreshLayout.isLoading())) {
            mSrlMyRefreshLayout.finishRefresh();
            mSrlMyRefreshLayout.finishLoadmore();
        }
    }

    /**
     * 刷新列表中的数据
     */
    @Override
    public void refreshDynamicList(DynamicBean dynamicBean) {
        // Replaces the list contents with the fresh page instead of appending; the offset grows
        // from the 0 that onRefresh set.
        List<DynamicBean.DataBean.DynamicsBean> dynamics = dynamicBean.getData().getDynamics();
        int size = dynamics.size();

        if (size == 0) {
            isLoadFinish = true;
            Toast.makeText(mContext, "已加载全部内容", Toast.LENGTH_SHORT).show();
        } else if (size < PAGE_SIZE) {
            isLoadFinish = true;
            mLastItemPosition += size;
            // The list is cleared only when the page holds rows, so an empty refresh keeps the old
            // rows on screen.
            mDynamicsBeanList.clear();
            mDynamicsBeanList.addAll(dynamics);
            // update() is the adapter's own method, used here in place of notifyDataSetChanged as
            // in showDynamicList.
            mAdapter.update();

            Toast.makeText(mContext, "已加载全部内容", Toast.LENGTH_SHORT).show();
        } else {
            isLoadFinish = false;
            mLastItemPosition += size;
            mDynamicsBeanList.clear();
            mDynamicsBeanList.addAll(dynamics);
            mAdapter.update();

        }

        if (mSrlMyRefreshLayout != null &&
                (mSrlMyRefreshLayout.isRefreshing() || mSrlMyRefreshLayout.isLoading())) {
            mSrlMyRefreshLayout.finishRefresh();
            mSrlMyRefreshLayout.finishLoadmore();
        }
    }

    /**
     * Runs after a delete or shield; it removes the row and cuts the offset by one so the next
     * page does not skip a post.
     */
    @Override
    public void updateDynamic(int position) {
        mLastItemPosition--;
        mAdapter.removeData(position);

        //列表不足一页时直接重新拉取最新数据
        if (mAdapter.getItemCount() < PAGE_SIZE) {
            // Example: 15 rows less one leaves 14, under a page, so the list is emptied and
            // reloaded from offset 0.
            mLastItemPosition = 0;
            mDynamicsBeanList.clear();
            mAdapter.update();
            mPresenter.getDynamicsResult(uid, mLastItemPosition, PAGE_SIZE, 0);
            mRefreshHeader.onFinish(mSrlMyRefreshLayout, true);
        }
    }

    /**
     * Retries the failed list request, up to five times in a row, with the same arguments the
     * failed type uses; the counter goes 0 to 5 across the retries, and on the next failure it
     * resets and the error is shown.
     */
    @Override
    public void requestError(int type) {
        switch (type) {
            case 0:
                // Type 0 retries at the current offset with flag 0, as a load-more does.
                if (retryConnect < 5) {
                    retryConnect++;
                    mPresenter.getDynamicsResult(UserInfoBean.getUid(mContext), mLastItemPosition, PAGE_SIZE, 0);
                } else {
                    retryConnect = 0;
                    mToast.showToast(mContext, "数据获取错误，请检查您的网络");
                    mRefreshHeader.onFinish(mSrlMyRefreshLayout, false);
                    if (mSrlMyRefreshLayout != null &&
                            (mSrlMyRefreshLayout.isRefreshing() || mSrlMyRefreshLayout.isLoading())) {
                        mSrlMyRefreshLayout.finishRefresh(false);
                        mSrlMyRefreshLayout.finishLoadmore(false);
                    }
                }
                break;
            case 1:
                // Type 1 retries from offset 0 with flag 1, as a pull-to-refresh does.
                if (retryConnect < 5) {
                    retryConnect++;
                    mPresenter.getDynamicsResult(UserInfoBean.getUid(mContext), 0, PAGE_SIZE, 1);
                } else {
                    retryConnect = 0;
                    mToast.showToast(mContext, "数据获取错误，请检查您的网络");
                    mRefreshHeader.onFinish(mSrlMyRefreshLayout, false);
                    if (mSrlMyRefreshLayout != null &&
                            (mSrlMyRefreshLayout.isRefreshing() || mSrlMyRefreshLayout.isLoading())) {
                        mSrlMyRefreshLayout.finishRefresh(false);
                        mSrlMyRefreshLayout.finishLoadmore(false);
                    }

                }
                break;
        }
    }

    /**
     * Shows a toast for each action that failed and then closes any open refresh or load-more
     * indicator.
     */
    @Override
    public void showError(int errorType) {
        switch (errorType) {
            case 1:
                mToast.showToast(mContext, "点赞失败，请稍后重试");
                break;
            case 2:
                mToast.showToast(mContext, "点赞失败，请稍后重试");
                break;
            case 3:
                mToast.showToast(mContext, "屏蔽失败，请稍后重试");
                break;
            case 4:
                mToast.showToast(mContext, "删除失败，请稍后重试");
                break;
            case 5:
                mToast.showToast(mContext, "删除失败，请稍后重试");
                break;
            case 6:
                mToast.showToast(mContext, "评论失败，请稍后重试");
                break;
            case 7:
                mToast.showToast(mContext, "回复失败，请稍后重试");
                break;
            default:
                break;
        }
        // The refresh and load-more indicators are checked and closed one by one, so only the one
        // that is open gets closed.
        if (mSrlMyRefreshLayout != null && mSrlMyRefreshLayout.isRefreshing()) {
            mSrlMyRefreshLayout.finishRefresh();
        }
        if (mSrlMyRefreshLayout != null && mSrlMyRefreshLayout.isLoading()) {
            mSrlMyRefreshLayout.finishLoadmore();
        }
    }

    /**
     * Only the first call shows the loading dialog; later requests load without it.
     */
    @Override
    public void showProgress() {
        if (isFirstLoad) {
            CustomProgressDialog.showLoading(mContext, "请稍后，正在努力加载...", true);
            isFirstLoad = false;
        }
    }

    /**
     * Called for every request, so it may run when no dialog is showing.
     */
    @Override
    public void hideProgress() {
        CustomProgressDialog.stopLoading();
    }

    /**
     * 评论接口的后续更新
     */
    @Override
    public void showCommentResult(DynamicCommentBean dynamicCommentBean, String time, int position) {
        // The new comment count comes from the server reply, not from adding one to the old count.
        mDynamicsBeanList.get(position).setComment(dynamicCommentBean.getData().getCount() + "");
        // Builds a local comment with the current user's uid and nickname and adds it to the row,
        // so it shows without reloading the post.
        DynamicCommentAndReplyBean CARBean = new DynamicCommentAndReplyBean();
        CARBean.setDid(dynamicCommentBean.getData().getId());
        CARBean.setId(dynamicCommentBean.getData().getNumber());
        CARBean.setUid(uid);
        CARBean.setContent(dynamicCommentBean.getData().getContent());
        CARBean.setCreate_time(time);
        CARBean.setF_name(UserInfoBean.getNickName(mContext));
        // The table type given to local beans ("0" to "3") matches the values the reply tap
        // handler switches on, so a reply to this new comment picks the right type.
        CARBean.setTable_type("0");
        mAdapter.addComment(CARBean, position);
        mAdapter.notifyItemChanged(position);
    }

    /**
     * Same as showCommentResult for a forwarded post; the relay id becomes the parent id, the
     * content is the text passed back, and the time is taken on the device.
     */
    @Override
    public void showRelayCommentResult(DynamicAddRelayCommentBean relayCommentBean, String rid, String content, int position) {
        mDynamicsBeanList.get(position).setComment(relayCommentBean.getData().getCount() + "");
        DynamicCommentAndReplyBean CARBean = new DynamicCommentAndReplyBean();
        // rid here is the parameter, which hides the field of the same name.
        CARBean.setDid(rid);
        CARBean.setId(relayCommentBean.getData().getNumber());
        CARBean.setUid(uid);
        CARBean.setContent(content);
        CARBean.setCreate_time((System.currentTimeMillis() / 1000) + "");
        CARBean.setF_name(UserInfoBean.getNickName(mContext));
        CARBean.setTable_type("1");
        mAdapter.addComment(CARBean, position);
        mAdapter.notifyItemChanged(position);
    }

    /**
     * Adds a local reply to a plain post, with the name of the person replied to taken from tName.
     */
    @Override
    public void showAddReplyResult(DynamicAddReplyBean bean, String content, String did, int position) {
        mDynamicsBeanList.get(position).setComment(bean.getData().getCount() + "");
        DynamicCommentAndReplyBean CARBean = new DynamicCommentAndReplyBean();
        CARBean.setDid(did);
        CARBean.setId(bean.getData().getNumber());
        CARBean.setUid(uid);
        CARBean.setContent(content);
        CARBean.setCreate_time((System.currentTimeMillis() / 1000) + "");
        CARBean.setF_name(UserInfoBean.getNickName(mContext));
        // tName holds the name from the last tapped comment, so it is correct only if no other
        // comment was tapped before this callback arrived.
        CARBean.setT_name(tName);
        CARBean.setTable_type("2");
        mAdapter.addComment(CARBean, position);
        mAdapter.notifyItemChanged(position);
    }

    /**
     * The forwarded-post version of showAddReplyResult, with type "3" and the relay id as parent.
     */
    @Override
    public void showAddRelayReplyResult(DynamicAddReplyBean bean, String content, String rid, int position) {
        mDynamicsBeanList.get(position).setComment(bean.getData().getCount() + "");
        DynamicCommentAndReplyBean CARBean = new DynamicCommentAndReplyBean();
        CARBean.setDid(rid);
        CARBean.setId(bean.getData().getNumber());
        CARBean.setUid(uid);
        CARBean.setContent(content);
        CARBean.setCreate_time((System.currentTimeMillis() / 1000) + "");
        CARBean.setF_name(UserInfoBean.getNickName(mContext));
        CARBean.setT_name(tName);
        CARBean.setTable_type("3");
        mAdapter.addComment(CARBean, position);
        mAdapter.notifyItemChanged(position);
    }

    //从我的动态列表中【删除】返回之后更新动态列表
    public static void updateDynamicList() {
        // Reloads the feed from offset 0 with flag 1; it reads the uid from shared preferences and
        // does nothing before init has set the list and presenter.
        if (mDynamicsBeanList != null && mPresenter != null) {
            mLastItemPosition = 0;
            mDynamicsBeanList.clear();
            mPresenter.getDynamicsResult(SPUtils.getString(mContext, "uid", null), mLastItemPosition, PAGE_SIZE, 1);
        }
    }

    /**
     * 列表item里面的更多窗口
     */
    public void showDynamicMenu(Context context, int position, DynamicBean.DataBean.DynamicsBean bean) {
        // The row and bean are saved for onClick(int), which gets only the tapped index.
        mPosition = position;
        mBean = bean;
        ActionSheet actionSheet = new ActionSheet(context);
        // A plain post is owned by its uid and a forwarded post by its form uid; the owner sees a
        // delete item and anyone else a shield item.
        if (bean.getFormUid() == null) {
            if (bean.getUid().equals(uid)) {

                actionSheet.builder().setCancelable(true).setCanceledOnTouchOutside(true)
                        .addSheetItem("删除", ActionSheet.SheetItemColor.Blue, this)
                        .show();
            } else {
                actionSheet.builder().setCancelable(true).setCanceledOnTouchOutside(true)
                        .addSheetItem("屏蔽", ActionSheet.SheetItemColor.Blue, this)
                        .show();
            }
        } else {
            if (bean.getFormUid().equals(uid)) {
                actionSheet.builder().setCancelable(true).setCanceledOnTouchOutside(true)
                        .addSheetItem("删除", ActionSheet.SheetItemColor.Blue, this)
                        .show();
            } else {
                actionSheet.builder().setCancelable(true).setCanceledOnTouchOutside(true)
                        .addSheetItem("屏蔽", ActionSheet.SheetItemColor.Blue, this)
                        .show();
            }
        }

    }

    private int retryConnect;

    /**
     * Handles the single sheet item, index 1, by asking for confirmation and then deleting or
     * shielding the saved post.
     */
    @Override
    public void onClick(int which) {
        // Table type "1" takes the plain-post path, which checks ownership by uid and calls
        // deleteDynamic; any other type takes the forwarded-post path, which checks by form uid
        // and calls deleteRelay.
        if (mBean.getTableType().equals("1")) {
            switch (which) {
                case 1:
                    if (mBean.getUid().equals(uid)) {//点击的item是自己的
                        CustomDialog dialog = new CustomDialog(mContext, R.style.dialog, "确定要删除这条动态么？", new CustomDialog.OnCloseListener() {
                            @Override
                            public void onClick(Dialog dialog, boolean confirm) {
                                if (confirm) {
                                    // The success toast appears as soon as the request is sent;
                                    // the row is removed only when the presenter calls
                                    // updateDynamic, and a failure reaches showError.
                                    mPresenter.deleteDynamic(uid, mBean.getIdOne(), mPosition);
                                    Toast.makeText(getActivity(), "删除成功", Toast.LENGTH_SHORT).show();
                                    dialog.dismiss();
                                } else {
                                    dialog.dismiss();
                                }
                            }
                        }).setTitle("提示");
                        dialog.setCanceledOnTouchOutside(true);
                        dialog.show();
                    } else {
                        CustomDialog dialog = new CustomDialog(mContext, R.style.dialog, "确定要屏蔽这条动态么？", new CustomDialog.OnCloseListener() {
                            @Override
                            public void onClick(Dialog dialog, boolean confirm) {
                                if (confirm) {
                                    mPresenter.shieldDynamic(uid, mBean.getIdOne(), mPosition);
                                    Toast.makeText(getActivity(), "屏蔽成功", Toast.LENGTH_SHORT).show();
                                    dialog.dismiss();
                                } else {
                                    dialog.dismiss();
                                }
                            }
                        }).setTitle("提示");
                        dialog.setCanceledOnTouchOutside(true);
                        dialog.show();
                    }

                    break;
            }
        } else {
            switch (which) {
                case 1:
                    if (mBean.getFormUid().equals(uid)) {//点击的item是自己的
                        CustomDialog dialog = new CustomDialog(mContext, R.style.dialog, "确定要删除这条动态么？", new CustomDialog.OnCloseListener() {
                            @Override
                            public void onClick(Dialog dialog, boolean confirm) {
                                if (confirm) {
                                    mPresenter.deleteRelay(uid, mBean.getIdOne(), mPosition);
                                    Toast.makeText(getActivity(), "删除成功", Toast.LENGTH_SHORT).show();
                                    dialog.dismiss();
                                } else {
                                    dialog.dismiss();
                                }
                            }
                        }).setTitle("提示");
                        dialog.setCanceledOnTouchOutside(true);
                        dialog.show();
                    } else {
                        CustomDialog dialog = new CustomDialog(mContext, R.style.dialog, "确定要屏蔽这条动态么？", new CustomDialog.OnCloseListener() {
                            @Override
                            public void onClick(Dialog dialog, boolean confirm) {
                                if (confirm) {
                                    // Shielding calls the same presenter method for plain and
                                    // forwarded posts.
                                    mPresenter.shieldDynamic(uid, mBean.getIdOne(), mPosition);
                                    Toast.makeText(getActivity(), "屏蔽成功", Toast.LENGTH_SHORT).show();
                                    dialog.dismiss();
                                } else {
                                    dialog.dismiss();
                                }
                            }
                        }).setTitle("提示");
                        dialog.setCanceledOnTouchOutside(true);
                        dialog.show();
                    }
                    break;
            }
        }

    }

    /**
     * Listens for bus events from other screens and keeps like and comment counts here in step
     * with them, keyed by the row position in the event.
     */
    private void initRxBus() {
        rxBus = RxBus.getInstanceBus();
        registerRxBus(MsgEvent.class, new Consumer<MsgEvent>() {
            @Override
            public void accept(@NonNull MsgEvent msgEvent) throws Exception {
                // Event type, result code and position come from the sender; a code of 200 adds
                // one and 201 takes one away, and any other code is ignored.
                if (TextUtils.equals(msgEvent.getType(), "点赞")) {
                    if ((int) msgEvent.getData() == 200) { //点赞
                        // The count is kept as a string, so it is parsed, changed and written
                        // back; for example "8" becomes "9", and text that is not a number makes
                        // parseInt throw.
                        int newThing = Integer.parseInt(mDynamicsBeanList.get(msgEvent.getPosition()).getThing()) + 1;
                        mDynamicsBeanList.get(msgEvent.getPosition()).setThing(newThing + "");
                        mDynamicsBeanList.get(msgEvent.getPosition()).setIsThing(1);
                        mAdapter.notifyItemChanged(msgEvent.getPosition());
                    } else if ((int) msgEvent.getData() == 201) { //取消
                        int newThing = Integer.parseInt(mDynamicsBeanList.get(msgEvent.getPosition()).getThing()) - 1;
                        mDynamicsBeanList.get(msgEvent.getPosition()).setThing(newThing + "");
                        mDynamicsBeanList.get(msgEvent.getPosition()).setIsThing(0);
                        mAdapter.notifyItemChanged(msgEvent.getPosition());
                    }
                } else if (TextUtils.equals(msgEvent.getType(), "评论")) {
                    // Comment count events change only the count; the row's comment list is not
                    // touched.
                    if ((int) msgEvent.getData() == 200) {
                        int newCommentNum = Integer.parseInt(mDynamicsBeanList.get(msgEvent.getPosition()).getComment()) + 1;
                        mDynamicsBeanList.get(msgEvent.getPosition()).setComment(newCommentNum + "");
                        mAdapter.notifyItemChanged(msgEvent.getPosition());
                    }

                } else if (TextUtils.equals(msgEvent.getType(), "删除评论")) {
                    if ((int) msgEvent.getData() == 200) {
                        int newCommentNum = Integer.parseInt(mDynamicsBeanList.get(msgEvent.getPosition()).getComment()) - 1;
                        mDynamicsBeanList.get(msgEvent.getPosition()).setComment(newCommentNum + "");
                        mAdapter.notifyItemChanged(msgEvent.getPosition());
                    }

                } else if (TextUtils.equals(msgEvent.getType(), "转发点赞")) {
                    if ((int) msgEvent.getData() == 200) { //转发点赞
                        int newThing = Integer.parseInt(mDynamicsBeanList.get(msgEvent.getPosition()).getThing()) + 1;
                        mDynamicsBeanList.get(msgEvent.getPosition()).setThing(newThing + "");
                        mDynamicsBeanList.get(msgEvent.getPosition()).setIsThing(1);
                        mAdapter.notifyItemChanged(msgEvent.getPosition());
                    } else if ((int) msgEvent.getData() == 201) { //转发取消
                        int newThing = Integer.parseInt(mDynamicsBeanList.get(msgEvent.getPosition()).getThing()) - 1;
                        mDynamicsBeanList.get(msgEvent.getPosition()).setThing(newThing + "");
                        mDynamicsBeanList.get(msgEvent.getPosition()).setIsThing(0);
                        mAdapter.notifyItemChanged(msgEvent.getPosition());
                    }
                } else if (TextUtils.equals(msgEvent.getType(), "转发评论")) {
                    // Forwarded-comment events change the count without checking the event's data
                    // code.
                    int newComment = Integer.parseInt(mDynamicsBeanList.get(msgEvent.getPosition()).getComment()) + 1;
                    mDynamicsBeanList.get(msgEvent.getPosition()).setComment(newComment + "");
                    mAdapter.notifyItemChanged(msgEvent.getPosition());
                } else if (TextUtils.equals(msgEvent.getType(), "转发删除评论")) {
                    int newComment = Integer.parseInt(mDynamicsBeanList.get(msgEvent.getPosition()).getComment()) - 1;
                    mDynamicsBeanList.get(msgEvent.getPosition()).setComment(newComment + "");
                    mAdapter.notifyItemChanged(msgEvent.getPosition());
                }
            }
        });
    }

    /**
     * Subscribes an action for one event type and records the subscription under this fragment, so
     * onDestroy can drop every subscription this fragment made in a single call.
     */
    public <T> void registerRxBus(Class<T> eventType, Consumer<T> action) {
        // The error consumer is empty, so any error in the stream is dropped without a trace.
        Disposable disposable = rxBus.doSubscribe(eventType, action, new Consumer<Throwable>() {
            @Override
            public void accept(@NonNull Throwable throwable) throws Exception {

            }
        });
        rxBus.addSubscription(this, disposable);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases every bus subscription recorded for this fragment in registerRxBus.
        RxBus.getInstanceBus().unSubscribe(this);
    }
}
