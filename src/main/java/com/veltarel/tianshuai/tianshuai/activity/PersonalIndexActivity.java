/*
 * Shows another user's profile page. onCreate reads the "uid" extra, binds the views, builds four
 * tab fragments for that user and asks MinePresenter for the profile and, if the viewer is someone
 * else, for the follow state. The presenter answers through the MineViewImpl callbacks below,
 * which fill the header texts, the avatar and the follow button. The avatar file name from the
 * profile is kept in mAvatar and reused by the avatar tap and by the blurred banner, which
 * loadHead fetches off the main thread and hands back through mHandler. Scrolling fades the
 * toolbar in, and pull-to-refresh and reaching the bottom are passed on to the fragment of the
 * current tab.
 */
package com.veltarel.tianshuai.tianshuai.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.bingoogolapple.bgabanner.BGAOnNoDoubleClickListener;

import com.veltarel.tianshuai.tianshuai.R;
import com.veltarel.tianshuai.tianshuai.entity.FollowResultBean;
import com.veltarel.tianshuai.tianshuai.entity.PersonalInfoBean;
import com.veltarel.tianshuai.tianshuai.entity.TabEntity;
import com.veltarel.tianshuai.tianshuai.entity.UserInfoBean;
import com.veltarel.tianshuai.tianshuai.fragment.PersonalDynamicFragment;
import com.veltarel.tianshuai.tianshuai.mine.presenter.MinePresenter;
import com.veltarel.tianshuai.tianshuai.mine.ui.LoginActivity;
import com.veltarel.tianshuai.tianshuai.mine.ui.PersonalActivityFragment;
import com.veltarel.tianshuai.tianshuai.mine.ui.PersonalAttentionFragment;
import com.veltarel.tianshuai.tianshuai.mine.ui.PersonalCollectionFragment;
import com.veltarel.tianshuai.tianshuai.mine.ui.PersonalDataCardActivity;
import com.veltarel.tianshuai.tianshuai.mine.view.MineViewImpl;
import com.veltarel.tianshuai.tianshuai.util.DisplayUtil;
import com.veltarel.tianshuai.tianshuai.util.LogUtils;
import com.veltarel.tianshuai.tianshuai.util.NetBitmapUtils;
import com.veltarel.tianshuai.tianshuai.widget.CircleImageView;
import com.veltarel.tianshuai.tianshuai.widget.TranslucentScrollView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;

import java.util.ArrayList;

import me.shihao.library.XStatusBarHelper;

import zhangyf.vir56k.androidimageblur.BlurUtil;

/**
 * 用来查看其他用户的个人首页
 */

public class PersonalIndexActivity extends AppCompatActivity implements MineViewImpl {

    private static final String TAG = "PersonalIndexActivity";

    //头像毛玻璃背景
    @BindView(R.id.banner_background)
    ImageView mBannerBackground;

    //关注
    @BindView(R.id.btn_followed)
    TextView mBtnFollowed;

    //个人信息卡片
    @BindView(R.id.btn_personal_info)
    ImageView mBtnPersonalInfo;

    //下面的一下子tab布局
    @BindView(R.id.tab_layout)
    CommonTabLayout mTabLayout;

    //toolbar返回按钮
    @BindView(R.id.toolbar_navigation)
    ImageView mToolbarNavigation;

    //用户头像
    @BindView(R.id.user_avatar)
    CircleImageView mUserAvatar;

    //用户昵称
    @BindView(R.id.user_nickname)
    TextView mUserNickName;

    //用户大学
    @BindView(R.id.user_university)
    TextView mUserUniversity;

    //用户座右铭
    @BindView(R.id.user_sign)
    TextView mUserSign;

    //下拉刷新
    @BindView(R.id.srl_refresh_layout)
    SwipeRefreshLayout mRefreshLayout;

    //透明scrollview
    @BindView(R.id.tsv_scroll_view)
    TranslucentScrollView mScrollView;

    //贯穿状态栏和toolbar的大布局
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    //toolbar的下部分线条
    @BindView(R.id.underline_1)
    View mToolbarUnderLine;

    private Context mContext;
    private MinePresenter mPresenter;

    /**
     * Titles are paired by index with the fragments added in initTabLayout, so both lists must
     * keep the same order and length.
     */
    private String[] mTabTitles = {"动态", "活动", "收藏", "关注"};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private ArrayList<Fragment> mFragments;

    /**
     * Id of the profile owner, taken from the intent extra; it is passed to each tab fragment and
     * compared with the logged-in id in initToolbar.
     */
    private String mUid;
    /**
     * Avatar file name from the last successful profile response; it stays null until
     * onRequestSuccess runs.
     */
    private String mAvatar;
    private Unbinder mUnbinder;

    /**
     * The handler is created together with the activity, so messages sent from loadHead's worker
     * thread are handled on the main thread, where the banner view can be touched. Only what == 1
     * is handled; its obj is the blurred bitmap, and a null bitmap leaves the banner unchanged.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    Bitmap bmp = (Bitmap) msg.obj;
                    if(bmp != null) {
                        //加载毛玻璃效果
                        mBannerBackground.setImageBitmap(bmp);
                    }
                    break;
            }
            return false;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_index);

        mContext = this;

        // Binding has to come before the init calls, since they all use the bound views.
        mUnbinder = ButterKnife.bind(this);

        mPresenter = new MinePresenter(this);

        // Read before initTabLayout and the presenter requests, which all depend on it.
        mUid = getIntent().getStringExtra("uid");

        initStatusBar();

        initListener();

        initTabLayout();

        LogUtils.i(mUid, TAG);

        initUserInfo();

        initToolbar();

    }

    private void initToolbar() {
        // On one's own page the follow and info buttons are hidden and no follow query is sent;
        // otherwise they only become visible when the isFollowed callback answers.
        if(UserInfoBean.getUid(mContext).equals(mUid)) {
            mBtnFollowed.setVisibility(View.GONE);
            mBtnPersonalInfo.setVisibility(View.GONE);
        }else {
            //判断是否关注
            mPresenter.isFollowed(UserInfoBean.getUid(mContext), mUid);
        }

    }

    private void initUserInfo() {
        mPresenter.getPersonalInfoResult(mUid);
    }

    private void initStatusBar() {
        //状态栏处理
        XStatusBarHelper.setHeightAndPadding(this, mToolbar);
        //将toolbar的透明度置为0 相当于背景颜色为透明
        XStatusBarHelper.setDefaultAlpha((float) 0);
        XStatusBarHelper.forceFitsSystemWindows(this);
        XStatusBarHelper.immersiveStatusBar(this, 0);
    }

    private void initListener() {

        //关注
        mBtnFollowed.setOnClickListener(new BGAOnNoDoubleClickListener() {

            @Override
            public void onNoDoubleClick(View v) {
                // An empty logged-in uid means nobody is signed in, so the tap opens login instead
                // of calling the presenter.
                if(TextUtils.isEmpty(UserInfoBean.getUid(mContext))) {
                    //跳转至登录页面
                    toLogin();
                }else {
                    // Stays disabled until getFollowResult answers, so a second toggle can't be
                    // sent while one is still pending.
                    mBtnFollowed.setClickable(false);

                    //点击关注/取消关注
                    mPresenter.setFollowed(UserInfoBean.getUid(mContext), mUid);
                }
            }
        });

        //个人信息卡片
        mBtnPersonalInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //类似一个个人信息卡片的订制
                if(TextUtils.isEmpty(UserInfoBean.getUid(mContext))) {
                    //跳转至登录界面
                    toLogin();
                }else {
                    //跳转至个人信息卡片
                    Intent intent = new Intent(mContext, PersonalDataCardActivity.class);
                    intent.putExtra("uid", mUid);
                    startActivity(intent);
                }
            }
        });

        //头像单击预览事件
        mUserAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, SinglePicPreviewActivity.class);
                // mAvatar is appended to the upload folder path as it is.
                intent.putExtra("avatarUrl", "http://www.host.example/Public/Home/Uploads/user/" + mAvatar);
                startActivity(intent);
            }
        });

        //返回图标的点击事件监听
        mToolbarNavigation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //下拉刷新的监听事件
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The current tab index is used directly as an index into mFragments, which works
                // because both lists are built in the same order.
                int index = mTabLayout.getCurrentTab();
                Fragment fragment = mFragments.get(index);
                if(fragment instanceof PersonalDynamicFragment) {
                    ((PersonalDynamicFragment) fragment).refreshData(mRefreshLayout);
                }else if(fragment instanceof PersonalActivityFragment) {
                    ((PersonalActivityFragment) fragment).refreshData(mRefreshLayout);
                }else if(fragment instanceof PersonalCollectionFragment) {
                    ((PersonalCollectionFragment) fragment).refreshData(mRefreshLayout);
                }else if(fragment instanceof PersonalAttentionFragment) {
                    ((PersonalAttentionFragment) fragment).refreshData(mRefreshLayout);
                }

            }
        });

        //透明scrollview滑动的监听事件
        mScrollView.setOnScrollChangedListener(new TranslucentScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(ScrollView who, int l, int t, int oldl, int oldt, Boolean isBottom) {

                int scrollY = who.getScrollY();
                //背景高度
                int headerHeight = (int) (DisplayUtil.getMobileHeight(mContext) * 0.4);
                //目前toolbar的高度,所以可以写成一个常量
                float minHeaderHeight = getResources().getDimension(R.dimen.custom_action_bar_default_height_material);

                float headerBarOffsetY = headerHeight - minHeaderHeight;
                // The offset runs from 0 to 1 over the header height minus the toolbar height.
                // Example: a header of 800 px and a toolbar of 200 px give a range of 600; scrollY
                // 300 yields 1 - 300/600 = 0.5, scrollY 600 or more yields 1, and scrollY 0 yields
                // 0.
                float offset = 1 - Math.max((headerBarOffsetY - scrollY) / headerBarOffsetY, 0f);
                if (scrollY >= 0) {
                    XStatusBarHelper.immersiveStatusBar(PersonalIndexActivity.this, offset);
                }

                if(scrollY >= 0) {
                    // Alpha follows the offset, so the bar goes from transparent white to opaque
                    // white; an offset of 0.5 gives alpha 127.
                    int mToolbarColor = Color.argb((int) (255 * offset), 255, 255, 255);
                    //设置toolbar的背景
                    mToolbar.setBackgroundColor(mToolbarColor);

                    //设置toolbar的下部分线条颜色
                    int lineColor = Color.argb((int) (255 * offset), 239, 239, 239);
                    mToolbarUnderLine.setBackgroundColor(lineColor);
                }
                // Once the bar is mostly opaque (offset 0.8, which is scrollY 480 in the example
                // above), dark icons replace the white ones so they stay visible on the white bar.
                if(offset >= 0.8) {
                    mToolbarNavigation.setImageResource(R.mipmap.gallery_pick_icon_back_black);
                    mBtnPersonalInfo.setImageResource(R.drawable.icon_personal_info_black);
                }else {
                    mToolbarNavigation.setImageResource(R.mipmap.gallery_pick_icon_back_white);
                    mBtnPersonalInfo.setImageResource(R.drawable.icon_personal_info);
                }

                //滑动到底部 回调给Fragment
                if(isBottom) {
                    int index = mTabLayout.getCurrentTab();
                    Fragment fragment = mFragments.get(index);
                    if(fragment instanceof PersonalDynamicFragment) {
                        ((PersonalDynamicFragment) fragment).loadMoreData();
                    }

                }

            }
        });

    }

    private void toLogin() {
        //跳转至登录页面
        Intent intent = new Intent(mContext, LoginActivity.class);
        startActivity(intent);
    }

    private void initTabLayout() {

        //初始化四种Fragment
        mFragments = new ArrayList<>();
        mFragments.add(PersonalDynamicFragment.newInstance(mUid));
        mFragments.add(PersonalActivityFragment.newInstance(mUid));
        // Of the four fragments, only the collection one is given the refresh layout when it is
        // created.
        mFragments.add(PersonalCollectionFragment.newInstance(mUid, mRefreshLayout));
        mFragments.add(PersonalAttentionFragment.newInstance(mUid));

        //初始化tab布局的小部件
        for (String tabTitle : mTabTitles) {
            mTabEntities.add(new TabEntity(tabTitle, 0, 0));
        }
        // The tab layout shows the fragment of the selected tab inside fragment_container,
        // starting with the first tab.
        mTabLayout.setTabData(mTabEntities, this, R.id.fragment_container, mFragments);
        mTabLayout.setCurrentTab(0);
    }

    /**
     * The progress callbacks of MineViewImpl are left empty.
     */
    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void onRequestSuccess(PersonalInfoBean personalInfoBean) {
        // This assumes getData() and getUserinfor() are non-null and the list has at least one
        // entry; an empty list throws here.
        PersonalInfoBean.DataBean.UserinforBean userInfoBean = personalInfoBean.getData().getUserinfor().get(0);
        String nickName = userInfoBean.getName();
        // The avatar name is kept for the preview tap, as well as being used for the two loads
        // below.
        mAvatar = userInfoBean.getPhoto();
        String university = userInfoBean.getUnit();
        String sign = userInfoBean.getSign();

        mUserNickName.setText(nickName);

        //Glide提供的图片加载服务
        RequestOptions options = new RequestOptions()
                //缓存全尺寸
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .centerCrop()
                .override(350, 350);

        // Glide is given the application context. An empty avatar shows the bundled default image;
        // otherwise the uploaded file is loaded, center-cropped to 350x350 and cached on disk.
        Glide.with(mContext.getApplicationContext())
                .load(TextUtils.isEmpty(mAvatar)? R.mipmap.default_avatar : "http://www.host.example/Public/Home/Uploads/user/" + mAvatar)
                .apply(options)
                .into(mUserAvatar);

        // With no avatar, the banner falls back to a fixed file in the same folder, because
        // loadHead takes a URL and not a resource id.
        loadHead(TextUtils.isEmpty(mAvatar)? "http://www.host.example/Public/Home/Uploads/user/1.jpg" : "http://www.host.example/Public/Home/Uploads/user/" + mAvatar);

        mUserUniversity.setText(university);
        mUserSign.setText(sign);
    }

    private void loadHead(final String head) {
        // Each call starts a new thread for the download and the blur. The result is sent back
        // through mHandler with what = 1, the only case the handler handles.
        new Thread(new Runnable() {
            @Override
            public void run() {

                Bitmap bitmap = NetBitmapUtils.getBitmap(head);
                Message msg = new Message();
                msg.what = 1;

                /*
                 * 参数1：Bitmap
                 * 参数2：缩放比例
                 * 参数3：模糊半径
                 */
                msg.obj = BlurUtil.doBlur(bitmap, 1, 3);
                mHandler.sendMessage(msg);
            }
        }).start();
    }

    @Override
    public void onRequestFailed(Throwable t) {
        // Logs the error and shows a network-error toast; the views keep their current contents.
        LogUtils.e(t.toString(), TAG);
        Toast.makeText(mContext, "网络异常", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void isFollowed(boolean isFollowed) {
        // Answers the query sent from initToolbar: when followed, the label shows with no icon;
        // otherwise a plus icon is added. Both buttons only become visible here.
        if(isFollowed) {
            mBtnFollowed.setText("已关注");
            mBtnFollowed.setCompoundDrawables(null, null, null, null);
        }else {
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.icon_add_32);
            // setCompoundDrawables draws with the drawable's bounds, so the bounds are set to its
            // minimum size first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mBtnFollowed.setText("关注");
            mBtnFollowed.setCompoundDrawables(drawable, null, null, null);
        }
        mBtnFollowed.setVisibility(View.VISIBLE);
        mBtnPersonalInfo.setVisibility(View.VISIBLE);
    }

    @Override
    public void getFollowResult(FollowResultBean followResultBean) {
        // Codes 203 and 204 switch the label. Any other code leaves it unchanged but still makes
        // the button clickable again.
        int code = followResultBean.getCode();
        if(code == 203) {
            //成功关注
            mBtnFollowed.setText("已关注");
            mBtnFollowed.setCompoundDrawables(null, null, null, null);
        }else if(code == 204) {
            //取消关注
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.icon_add_32);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mBtnFollowed.setText("关注");
            mBtnFollowed.setCompoundDrawables(drawable, null, null, null);
        }
        mBtnFollowed.setClickable(true);
    }
}
