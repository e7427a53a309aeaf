/*
 * Shows a user's profile page: a header row with that user's details, followed by a paged list of
 * their posts that can be pulled to refresh and grows when scrolled to the bottom. The activity is
 * the view for NewPersonalIndexPresenter. init sends the user-info request and the first-page
 * request, and the presenter answers through the onRequest*, getDynamics*, onDel* and onFollow*
 * callbacks. The page offset mLastItemNum, the isRefresh and isLoadFinished flags and the footer
 * status kept by the adapter are shared across these callbacks. Together they decide whether a
 * response replaces or appends rows, and whether another page may be requested. Taps on the header
 * and on each post reach this class through listeners on PersonalDynamicAdapter; each opens
 * another screen, sends a presenter request, or sends the visitor to login when no user id is
 * stored.
 */
package com.veltarel.tianshuai.tianshuai.mine.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.veltarel.tianshuai.tianshuai.R;
import com.veltarel.tianshuai.tianshuai.activity.RequestAddFriendActivity;
import com.veltarel.tianshuai.tianshuai.activity.SinglePicPreviewActivity;
import com.veltarel.tianshuai.tianshuai.adapter.PersonalDynamicAdapter;
import com.veltarel.tianshuai.tianshuai.anim.LikeAnimator;
import com.veltarel.tianshuai.tianshuai.base.BaseActivity;
import com.veltarel.tianshuai.tianshuai.dongtai.DynamicForwardActivity;
import com.veltarel.tianshuai.tianshuai.dongtai.DynamicRelayDetailActivity;
import com.veltarel.tianshuai.tianshuai.dongtai.view.DynamicDetailActivity;
import com.veltarel.tianshuai.tianshuai.easeui.EaseChatActivity;
import com.veltarel.tianshuai.tianshuai.entity.CommonBean;
import com.veltarel.tianshuai.tianshuai.entity.DynamicBean;
import com.veltarel.tianshuai.tianshuai.entity.FollowResultBean;
import com.veltarel.tianshuai.tianshuai.entity.PersonalDynamicBean;
import com.veltarel.tianshuai.tianshuai.entity.PersonalInfoBean;
import com.veltarel.tianshuai.tianshuai.entity.UserInfoBean;
import com.veltarel.tianshuai.tianshuai.mine.presenter.NewPersonalIndexPresenter;
import com.veltarel.tianshuai.tianshuai.mine.view.NewPersonalIndexViewImpl;
import com.veltarel.tianshuai.tianshuai.util.DensityUtils;
import com.veltarel.tianshuai.tianshuai.util.DisplayUtil;
import com.veltarel.tianshuai.tianshuai.util.LogUtils;
import com.veltarel.tianshuai.tianshuai.widget.ActionSheet;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.tianshuai.easypopup.EasyPopup;

import java.util.ArrayList;
import java.util.List;

import me.shihao.library.XStatusBarHelper;

/**
 * mUid and mToId are compared in many places. When they are equal, the viewer is on their own
 * page: follow, add-friend and chat show a toast instead of acting, and the post menu offers
 * deletion.
 */
public class NewPersonalIndexActivity extends BaseActivity implements NewPersonalIndexViewImpl{

    private static final String TAG = "NewPersonalIndex";
    @BindView(R.id.toolbar_btn_back)
    ImageButton mToolbarBack;
    @BindView(R.id.toolbar_btn_information)
    ImageButton mBtnPersonalInfo;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.rv_dynamics)
    RecyclerView mRvDynamics;
    @BindView(R.id.srl_my_refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    private PersonalDynamicAdapter mAdapter;
    private NewPersonalIndexPresenter mPresenter;
    /**
     * Id of the logged-in viewer. It is empty when nobody is logged in, and every action that
     * needs an account checks this first.
     */
    private String mUid;
    /**
     * Id of the profile owner, taken from the "uid" extra of the starting intent and passed to
     * every request and follow-up screen.
     */
    private String mToId;
    private EasyPopup mPopup;
    /**
     * Set by pull-to-refresh so the next page response replaces the list instead of appending to
     * it. It starts false, so the very first page is appended to the empty adapter.
     */
    private boolean isRefresh;
    /**
     * A response with fewer rows than this is taken as the last page.
     */
    private final int PAGE_SIZE = 15;
    /**
     * Starts true so that loadMoreData does nothing until a response has returned a full page of
     * 15 rows.
     */
    private boolean isLoadFinished = true;
    /**
     * Offset of the next page, which is the number of rows received since the last refresh. For
     * example, after two full pages it is 30, and the next request asks for rows from 30 on.
     */
    private int mLastItemNum = 0;
    /**
     * Retry counter for the post-list request. Only the give-up branch of getDynamicsError clears
     * it.
     */
    private int retryCount = 0;
    private int infoRetryCount = 0;
    /**
     * The same instance is handed to the adapter in initRecyclerView, so onRequestSuccess fills it
     * in place and the header row reads the new data after notifyItemChanged(0).
     */
    private PersonalInfoBean mPersonalInfoBean = new PersonalInfoBean();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_personal_index;
    }

    @Override
    protected void init() {
        // The step order matters: initRecyclerView creates mAdapter, which initListener
        // dereferences and the presenter callbacks update. Moving it after either would fail with
        // a NullPointerException.
        mUid = UserInfoBean.getUid(mContext);
        mToId = getIntent().getStringExtra("uid");
        // The refresh spinner scales in and moves from 60 px to 260 px from the top of the layout.
        mRefreshLayout.setProgressViewOffset(true, 60, 260);
        initStatusBar();
        initRecyclerView();
        initPopupWindow();
        initPresenter();
        initListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on every resume so that after the user returns from LoginActivity, the login
        // checks in the click handlers see the new id.
        mUid = UserInfoBean.getUid(mContext);
    }

    private void initStatusBar() {
        QMUIStatusBarHelper.setStatusBarDarkMode(this);
        // The content is drawn behind the status bar, so the toolbar gets top padding equal to the
        // status bar height to keep its buttons below it.
        XStatusBarHelper.immersiveStatusBar(this, 0);
        int statusBarHeight = XStatusBarHelper.getStatusBarHeight(this);
        mToolbar.setPadding(0, statusBarHeight, 0, 0);
    }

    private void initRecyclerView(){
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext,
                LinearLayoutManager.VERTICAL, false);
        mRvDynamics.setLayoutManager(layoutManager);
        mRvDynamics.setNestedScrollingEnabled(false);
        // Passing the shared mPersonalInfoBean lets the header row show user data that arrives
        // later without a new adapter.
        mAdapter = new PersonalDynamicAdapter(mContext, mPersonalInfoBean);
        mRvDynamics.setAdapter(mAdapter);
    }

    private void initPopupWindow(){
        mPopup = new EasyPopup(mContext)
                .setContentView(R.layout.menu_personal_index_more)
                .setAnimationStyle(R.style.QQPopAnim)
                .setFocusAndOutsideEnable(true)
                .createPopup();
        TextView dynamic = mPopup.getView(R.id.btn_dynamic);
        dynamic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        TextView publish = mPopup.getView(R.id.btn_publish);
        publish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each menu action dismisses the popup before opening the next screen, and passes
                // the profile owner's id.
                mPopup.dismiss();
                Intent intent = new Intent(mContext, PersonalPublishActivity.class);
                intent.putExtra("uid", mToId);
                startActivity(intent);
            }
        });
        TextView collection = mPopup.getView(R.id.btn_collection);
        collection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopup.dismiss();
                Intent intent = new Intent(mContext, MyCollectionActivity.class);
                intent.putExtra("uid", mToId);
                startActivity(intent);
            }
        });
        TextView followedAndFans = mPopup.getView(R.id.btn_followed_fans);
        followedAndFans.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopup.dismiss();
                Intent intent = new Intent(mContext, FansAndIdolActivity.class);
                // This screen reads the owner id from a "toUid" extra, while the other two menu
                // targets use "uid".
                intent.putExtra("toUid", mToId);
                startActivity(intent);
            }
        });
    }

    private void initPresenter() {
        mPresenter = new NewPersonalIndexPresenter(this);
        // Both requests go out at once. Their answers come back separately, through
        // onRequestSuccess and getDynamicsSuccess.
        mPresenter.getUserInfo(mToId, mUid);
        mPresenter.getPersonalDynamicResult(mUid, mToId, mLastItemNum, PAGE_SIZE);
    }

    private void initListener() {
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting the offset to 0 and setting isRefresh makes getDynamicsSuccess replace
                // the list with the first page instead of appending it.
                mLastItemNum = 0;
                isRefresh = true;
                mPresenter.getUserInfo(mToId, mUid);
                mPresenter.getPersonalDynamicResult(mUid, mToId, mLastItemNum, PAGE_SIZE);
            }
        });
        mBtnPersonalInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The stored id is read fresh here instead of using mUid. Viewing your own page
                // opens the editable profile screen; any other user's page opens their data card.
                if (!TextUtils.equals(UserInfoBean.getUid(mContext), mToId)) {
                    Intent intent = new Intent(mContext, PersonalDataCardActivity.class);
                    intent.putExtra("uid", mToId);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, PersonalInformationActivity.class);
                    startActivity(intent);
                }
            }
        });

        mAdapter.setOnAvatarClickListener(new PersonalDynamicAdapter.OnAvatarClickListener() {
            @Override
            public void onAvatarClick(String avatarPath) {
                // An empty avatar path opens nothing.
                if (!TextUtils.isEmpty(avatarPath)) {
                    Intent intent = new Intent(mContext, SinglePicPreviewActivity.class);
                    intent.putExtra("avatarUrl", avatarPath);
                    startActivity(intent);
                }
            }
        });

        mAdapter.setOnCenterMenuClickListener(new PersonalDynamicAdapter.OnCenterMenuClickListener() {

            @Override
            public void onFollowClick() {
                if (TextUtils.isEmpty(mUid)) {
                    toLogin();
                } else if (TextUtils.equals(mUid, mToId)) {
                    Toast.makeText(mContext, "不可以关注自己哟~", Toast.LENGTH_SHORT).show();
                } else {
                    // The presenter sends the follow request. onFollowSuccess flips the header's
                    // follow state only after the server answers.
                    mPresenter.setFollowed(mUid, mToId);
                }
            }

            @Override
            public void onAddFriendClick(boolean isFriend) {
                if (TextUtils.isEmpty(mUid)) {
                    toLogin();
                } else if (TextUtils.equals(mUid, mToId)) {
                    Toast.makeText(mContext, "不能添加自己为好友噢~", Toast.LENGTH_SHORT).show();
                } else if (!isFriend){
                    Intent intent = new Intent(mContext, RequestAddFriendActivity.class);
                    intent.putExtra("uid", mToId);
                    startActivity(intent);
                }
            }

            @Override
            public void onChatClick(boolean isFriend, String photo) {
                if (TextUtils.isEmpty(mUid)) {
                    toLogin();
                } else if (TextUtils.equals(mUid, mToId)) {
                    Toast.makeText(mContext, "不能和自己聊天呃~", Toast.LENGTH_SHORT).show();
                } else if(isFriend) {
                    Intent intent = new Intent(mContext, EaseChatActivity.class);
                    intent.putExtra("userId", mToId);
                    intent.putExtra("chatType", 1);
                    // The photo name is appended to a fixed base path to form the avatar URL. The
                    // nickname comes from the toolbar title, which holds the owner's name once
                    // onRequestSuccess has run.
                    intent.putExtra("toAvatar", "http://www.app-host.example/Public/Home/Uploads/user/" + photo);
                    intent.putExtra("userNickname", mToolbarTitle.getText().toString());
                    startActivity(intent);
                } else {
                    Toast.makeText(mContext, "请先添加对方为好友", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onMoreClick(View view) {
                // Horizontal offset = half the anchor's layout width minus 17 dp. For example, a
                // 200 px wide anchor at density 3 gives 100 - 51 = 49 px, and the vertical offset
                // is -30 px.
                int off = view.getLayoutParams().width/2 -
                        DensityUtils.dp2px(mContext, 17);
                mPopup.showAtAnchorView(view, 2, 4, off
                        , -DensityUtils.dp2px(mContext, 10));
            }
        });

        mToolbarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        mAdapter.setListener(new PersonalDynamicAdapter.OnItemClickListener() {
            @Override
            public void OnCommentClickListener(int position, PersonalDynamicBean.DataBean.NumberBean bean) {
                if (TextUtils.isEmpty(mUid)) {
                    toLogin();
                } else {
                    // The detail screens take a DynamicsBean, so the profile row is copied field
                    // by field. Its picture list is rebuilt element by element because the two
                    // PicBean types differ.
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
                    Intent intent = new Intent();
                    // A tableType of "1" opens the plain post detail; any other value opens the
                    // repost detail. "dynamic_id" carries getIdOne, while the serialized bean
                    // carries getId.
                    if ("1".equals(bean.getTableType())) {
                        intent.setClass(mContext, DynamicDetailActivity.class);
                    } else {
                        intent.setClass(mContext, DynamicRelayDetailActivity.class);
                    }
                    intent.putExtra("dynamic_id", bean.getIdOne());
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("dynamic", dynamicsBean);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }

            @Override
            public void OnLikeClickListener(int position, boolean isLiked, View view, String aid, String rid, TextView tvAddOne) {
                if (TextUtils.isEmpty(mUid)) {
                    toLogin();
                } else {
                    // The count is updated on screen before the request is sent: the current text
                    // is parsed as an integer, so it must hold only digits. For example, "12"
                    // becomes 11 when already liked, or 13 with the thumb and +1 animations.
                    TextView likeView = (TextView)view;
                    int likeNum = Integer.parseInt(likeView.getText().toString());
                    if (isLiked) {
                        likeNum -= 1;
                        LikeAnimator.disLikeAnimator(mContext, likeView);
                    } else {
                        likeNum += 1;
                        LikeAnimator.thumbAnimator(mContext, likeView);
                        LikeAnimator.addOneTextAnimator(mContext, tvAddOne);
                    }
                    likeView.setText(String.valueOf(likeNum));
                    // The stored id is read fresh here, while the guard above uses mUid.
                    mPresenter.setLikeState(UserInfoBean.getUid(mContext), aid, mToId, rid);
                }
            }

            @Override
            public void OnReprintClickListener(int position, PersonalDynamicBean.DataBean.NumberBean bean) {
                if (TextUtils.isEmpty(mUid)) {
                    toLogin();
                } else {
                    // The repost screen gets fewer fields than the detail screens: only content,
                    // name, pictures, uid and id are copied.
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
                    Intent intent = new Intent();
                    intent.setClass(mContext, DynamicForwardActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("dynamic", dynamicsBean);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }

            @Override
            public void OnMenuClickListener(int position, PersonalDynamicBean.DataBean.NumberBean bean) {
                // The menu only appears when the viewer owns this page; see showDynamicMenu.
                showDynamicMenu(NewPersonalIndexActivity.this, position, bean);
            }

            @Override
            public void OnRNameClickListener(int position, PersonalDynamicBean.DataBean.NumberBean bean) {
                // Opens another instance of this activity for the post author's id. No login check
                // is made, because browsing a profile needs no account.
                String fromUid = bean.getUid();
                Intent intent = new Intent(mContext, NewPersonalIndexActivity.class);
                intent.putExtra("uid", fromUid);
                startActivity(intent);
            }
        });

        mRvDynamics.addOnScrollListener(new RecyclerView.OnScrollListener() {

            // These two flags record which status bar mode was last applied. The icon and colour
            // swap then runs once per crossing of the 0.8 threshold, not on every scroll event.
            private boolean mIsDarkMode = true;
            private boolean mIsLightMode = false;
            // The header is taken as 40% of the screen height. headerBarOffsetY is the scroll
            // distance over which the toolbar fades in, i.e. the header height minus the toolbar's
            // default height.
            int headerHeight = (int)(DisplayUtil.getMobileHeight(mContext) * 0.4);
            float minHeaderHeight = getResources().getDimension(R.dimen.custom_action_bar_default_height_material);
            float headerBarOffsetY = headerHeight - minHeaderHeight;
            int scrollY = 0;
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Pull-to-refresh is enabled only when the first visible child's top is at or
                // below the list's top edge, or when the list has no children. This stops the
                // refresh gesture from taking over upward scrolls in mid-list.
                int i = (recyclerView == null || recyclerView.getChildCount() == 0) ? 0 : recyclerView.getChildAt(0).getTop();
                mRefreshLayout.setEnabled(i >= 0);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // scrollY is a running sum of the dy deltas, not a position read from the view.
                // The top-of-list check below resets it to 0.
                scrollY += dy;

                LogUtils.i(String.valueOf(scrollY), TAG);

                // Toolbar opacity grows from 0 to 1 as the header scrolls out of view
                float offset = 1 - Math.max((headerBarOffsetY - scrollY) / headerBarOffsetY, 0f);
                // Worked example: with an 800 px header and a 112 px bar, offsetY is 688. At
                // scrollY 344, offset = 1 - 344/688 = 0.5, giving alpha 127. From scrollY 688 on,
                // the max clamps the fraction to 0, so offset is 1 and alpha is 255.
                if (scrollY >= 0) {
                    mToolbar.setBackgroundColor(Color.argb((int)(255 * offset), 255, 255, 255));
                }
                // Past offset 0.8 (about scrollY 550 in the example), the white toolbar gets a
                // light status bar and dark icons. The reverse branch runs only if mIsLightMode is
                // set, which needs the light-mode call to have reported success.
                if (offset >= 0.8 && mIsDarkMode) {
                    if (!mIsLightMode) {
                        mIsLightMode = QMUIStatusBarHelper.setStatusBarLightMode(NewPersonalIndexActivity.this);
                        mIsDarkMode = false;
                    }
                    mToolbarBack.setImageResource(R.drawable.back_blue);
                    mBtnPersonalInfo.setImageResource(R.drawable.ic_personal_info_gray);
                    mToolbarTitle.setTextColor(Color.parseColor("#2C2C2C"));
                } else if (offset < 0.8 && mIsLightMode) {
                    if (!mIsDarkMode) {
                        mIsDarkMode = QMUIStatusBarHelper.setStatusBarDarkMode(NewPersonalIndexActivity.this);
                        mIsLightMode = false;
                    }
                    mToolbarBack.setImageResource(R.mipmap.back_white);
                    mBtnPersonalInfo.setImageResource(R.drawable.ic_personal_info_white);
                    mToolbarTitle.setTextColor(Color.WHITE);
                }
                // When the list cannot scroll up any further, it is at the top. The sum is zeroed
                // and the header colours are restored, whatever drift scrollY gathered.
                if(!mRvDynamics.canScrollVertically(-1)){
                    scrollY = 0;
                    if (!mIsDarkMode) {
                        mIsDarkMode = QMUIStatusBarHelper.setStatusBarDarkMode(NewPersonalIndexActivity.this);
                        mIsLightMode = false;
                    }
                    mToolbarBack.setImageResource(R.mipmap.back_white);
                    mBtnPersonalInfo.setImageResource(R.drawable.ic_personal_info_white);
                    mToolbarTitle.setTextColor(Color.WHITE);
                }

                // Called on every scroll event while the bottom is reached; loadMoreData's guards
                // keep this from sending duplicate requests.
                if (!mRvDynamics.canScrollVertically(1)) {
                    loadMoreData();
                }
            }
        });

    }

    private void loadMoreData() {
        // A request is sent only when the last page was full (isLoadFinished false) and the footer
        // is not already at status 2. Setting status 2 right after sending blocks further requests
        // until a response changes it.
        if (!isLoadFinished) {
            if (mAdapter.getFooterView().getStatus() != 2) {
                mPresenter.getPersonalDynamicResult(mUid, mToId, mLastItemNum, PAGE_SIZE);
                mAdapter.setFooterViewStatus(2);
            }
        }
    }

    private void toLogin() {
        Intent intent = new Intent(mContext, LoginActivity.class);
        startActivity(intent);
    }

    /**
     * Builds the sheet only when the viewer owns the page; on anyone else's page the call shows
     * nothing. position is the adapter position and is passed through to onDelDynamicSuccess.
     */
    public void showDynamicMenu(Context context, int position, PersonalDynamicBean.DataBean.NumberBean bean){
        ActionSheet actionSheet = new ActionSheet(context);
        if (TextUtils.equals(mUid, mToId)) {
            actionSheet.builder()
                    .setCancelable(true)
                    .setCanceledOnTouchOutside(true)
                    .addSheetItem("删除", ActionSheet.SheetItemColor.Blue, new ActionSheet.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            // A tableType of "0" deletes a repost; any other value deletes an
                            // original post. Both use getIdOne as the id.
                            if ("0".equals(bean.getTableType())) {
                                mPresenter.deleteRelay(mUid, bean.getIdOne(), position);
                            } else {
                                mPresenter.deleteDynamic(mUid, bean.getIdOne(), position);
                            }
                        }
                    }).show();
        }

    }

    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {
    }

    @Override
    public void onRequestSuccess(PersonalInfoBean bean) {
        // The data object is swapped into the shared bean so the adapter's header row can redraw.
        // The name shown in the toolbar comes from the first entry of the user-info list, which
        // must not be empty.
        List<PersonalInfoBean.DataBean.UserinforBean> userInfo = bean.getData().getUserinfor();
        mPersonalInfoBean.setData(bean.getData());
        mAdapter.notifyItemChanged(0);
        PersonalInfoBean.DataBean.UserinforBean userInfoBean = userInfo.get(0);
        String userName = userInfoBean.getName();
        mToolbarTitle.setText(userName);
    }

    @Override
    public void onRequestFailed(Throwable throwable) {
        // The tag here is the class's full name, not TAG.
        LogUtils.e(throwable.getMessage(), NewPersonalIndexActivity.class.getName());
        // A failure sends the user info request again, up to 5 times in a row.
        if (infoRetryCount < 5) {
            infoRetryCount++;
            mPresenter.getUserInfo(mToId, mUid);
        } else {
            infoRetryCount = 0;
        }
    }

    @Override
    public void getDynamicsSuccess(PersonalDynamicBean bean) {
        // Responses with any code other than 200 add no rows and only reset the footer and
        // spinner.
        if (bean.getCode() == 200) {
            // Refresh path: the first page replaces the rows through updateData. A full page of 15
            // keeps paging open with footer status 1. A page of 1 to 14 rows, or none, ends paging
            // with footer status 4.
            if (isRefresh) {
                isRefresh = false;
                List<PersonalDynamicBean.DataBean.NumberBean> number = bean.getData().getNumber();
                int size = number.size();
                if (size == 0) {
                    isLoadFinished = true;
                    mAdapter.setFooterStatus(4);
                    mAdapter.setFooterViewStatus(4);
                } else if (size > 0 && size < PAGE_SIZE) {
                    isLoadFinished = true;
                    mAdapter.updateData(number);
                    mAdapter.setFooterStatus(4);
                    mAdapter.setFooterViewStatus(4);
                } else {
                    isLoadFinished = false;
                    mAdapter.updateData(number);
                    mAdapter.setFooterStatus(1);
                    mAdapter.setFooterViewStatus(1);
                }
                // After a refresh mLastItemNum was 0, so it now equals the size of the first page.
                mLastItemNum += size;
                if (mRefreshLayout.isRefreshing()) {
                    mRefreshLayout.setRefreshing(false);
                }
            } else {
                // Load-more path: same size rules as above, but the rows are appended. For
                // example, a second page of 15 rows takes the offset from 15 to 30, and a later
                // page of 7 ends paging with the offset at 37.
                List<PersonalDynamicBean.DataBean.NumberBean> number = bean.getData().getNumber();
                int size = number.size();
                if (size == 0) {
                    isLoadFinished = true;
                    mAdapter.setFooterStatus(4);
                    mAdapter.setFooterViewStatus(4);
                } else if (size > 0 && size < PAGE_SIZE) {
                    isLoadFinished = true;
                    mAdapter.appendData(number);
                    mAdapter.setFooterStatus(4);
                    mAdapter.setFooterViewStatus(4);
                } else {
                    isLoadFinished = false;
                    mAdapter.appendData(number);
                    mAdapter.setFooterStatus(1);
                    mAdapter.setFooterViewStatus(1);
                }
                mLastItemNum += size;
                if (mRefreshLayout.isRefreshing()) {
                    mRefreshLayout.setRefreshing(false);
                }
            }
        } else {
            resetLoadingState();
        }
    }

    /**
     * The footer goes back to status 1 only if more pages are expected, so a finished list keeps
     * its end footer. The refresh spinner is always stopped.
     */
    private void resetLoadingState() {
        if (!isLoadFinished) {
            mAdapter.setFooterStatus(1);
            mAdapter.setFooterViewStatus(1);
        }
        mRefreshLayout.setRefreshing(false);
    }

    @Override
    public void getDynamicsError(Throwable throwable) {
        // Each failure resends the same page request with the unchanged offset. When the counter
        // has reached 5, a further failure clears it, resets the footer and spinner, logs the
        // error and shows a short toast.
        if (retryCount < 5) {
            retryCount++;
            mPresenter.getPersonalDynamicResult(mUid, mToId, mLastItemNum, PAGE_SIZE);
        } else {
            retryCount = 0;
            resetLoadingState();
            LogUtils.e(throwable.getMessage(), TAG);
            Toast.makeText(this, "请求失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDelDynamicSuccess(CommonBean bean, int position) {
        // The row is removed only when the server reports code 200. position counts the header
        // row, the list does not.
        if (bean.getCode() == 200) {
            // The adapter's list is edited directly, so the full notify afterwards is what makes
            // the removal visible.
            mAdapter.getList().remove(position - 1);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDelDynamicError(Throwable throwable) {
        LogUtils.e(throwable.getMessage(), NewPersonalIndexActivity.class.getName());
    }


    @Override
    public void onFollowSuccess(FollowResultBean bean) {
        PersonalInfoBean.DataBean dataBean = mAdapter.getUserInfoBean().getData();
        // Toggles the follow flag locally instead of reloading user info: "1" becomes "0", and any
        // other value, null included, becomes "1". The header row then redraws.
        dataBean.setIs_concern(TextUtils.equals(dataBean.getIs_concern(), "1") ? "0" : "1");
        mAdapter.notifyItemChanged(0);
    }

    @Override
    public void onFollowError(Throwable throwable) {
        LogUtils.e(throwable.getMessage(), TAG);
    }
}
