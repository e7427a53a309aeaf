package com.veltarel.tianshuai.tianshuai.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.veltarel.tianshuai.tianshuai.R;
import com.veltarel.tianshuai.tianshuai.dongtai.DynamicFragment;
import com.veltarel.tianshuai.tianshuai.entity.CodeBean;
import com.veltarel.tianshuai.tianshuai.entity.NoticeMarksBean;
import com.veltarel.tianshuai.tianshuai.entity.UserInfoBean;
import com.veltarel.tianshuai.tianshuai.entity.VersionInfoBean;
import com.veltarel.tianshuai.tianshuai.freshnews.DiscoveryDetailActivity;
import com.veltarel.tianshuai.tianshuai.huodong.HuoDongDetailActivity;
import com.veltarel.tianshuai.tianshuai.interest.InterestVideoDetailActivity;
import com.veltarel.tianshuai.tianshuai.network.DataManager;
import com.veltarel.tianshuai.tianshuai.presenter.MainPresenter;
import com.veltarel.tianshuai.tianshuai.rx.MsgEvent;
import com.veltarel.tianshuai.tianshuai.rx.RxBus;
import com.veltarel.tianshuai.tianshuai.service.EasemobService;
import com.veltarel.tianshuai.tianshuai.service.UpdateAppService;
import com.veltarel.tianshuai.tianshuai.util.FragmentFactory;
import com.veltarel.tianshuai.tianshuai.util.LogUtils;
import com.veltarel.tianshuai.tianshuai.util.SPUtils;
import com.veltarel.tianshuai.tianshuai.view.MainViewImpl;
import com.veltarel.tianshuai.tianshuai.widget.CheckVersionDialog;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * 主界面：首页、兴趣、动态、消息、我的五个tab
 */
public class MainActivity extends AppCompatActivity implements MainViewImpl {

    private static final String TAG = "MainActivity";

    /**
     * 发布或转发动态后置为true，回到主界面时刷新动态列表
     */
    public static boolean isPublished;

    private static MainActivity mainActivity;

    private TabLayout mTabLayout;
    private Fragment[] mFragments;
    private int mCurrentTab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mainActivity = this;
        initTabs();
        openAdvertisement(getIntent());

        MainPresenter presenter = new MainPresenter(this);
        presenter.getVersionInfo();
        String uid = UserInfoBean.getUid(this);
        if (!TextUtils.isEmpty(uid)) {
            presenter.getLoginState(uid);
        }
        startService(new Intent(this, EasemobService.class));
    }

    private void initTabs() {
        mFragments = FragmentFactory.getFragments();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < mFragments.length; i++) {
            transaction.add(R.id.fl_main_container, mFragments[i]);
            if (i != 0) {
                transaction.hide(mFragments[i]);
            }
        }
        transaction.commit();

        mTabLayout = (TabLayout) findViewById(R.id.tl_main_tabs);
        for (int i = 0; i < FragmentFactory.mTabTitles.length; i++) {
            mTabLayout.addTab(mTabLayout.newTab().setCustomView(FragmentFactory.getTabView(this, i)), i == 0);
        }
        setTabIcon(0, true);
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                getSupportFragmentManager().beginTransaction()
                        .hide(mFragments[mCurrentTab])
                        .show(mFragments[position])
                        .commit();
                setTabIcon(mCurrentTab, false);
                setTabIcon(position, true);
                mCurrentTab = position;
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    private void setTabIcon(int position, boolean selected) {
        View tabView = mTabLayout.getTabAt(position).getCustomView();
        ImageView icon = (ImageView) tabView.findViewById(R.id.tab_content_image);
        icon.setImageResource(selected ? FragmentFactory.mTabIconSlct[position] : FragmentFactory.mTabIcon[position]);
    }

    private void setTabPoint(int position, boolean show) {
        View tabView = mTabLayout.getTabAt(position).getCustomView();
        tabView.findViewById(R.id.tab_content_point).setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * 开屏广告点击后带来的跳转：0 网页，1 活动详情，2 新鲜事详情，3 视频详情
     */
    private void openAdvertisement(Intent intent) {
        String url = intent.getStringExtra("url");
        if (url == null) {
            return;
        }
        switch (intent.getIntExtra("intentType", -1)) {
            case 0:
                startActivity(new Intent(this, WebViewActivity.class).putExtra("url", url));
                break;
            case 1:
                startActivity(new Intent(this, HuoDongDetailActivity.class).putExtra("active_id", url));
                break;
            case 2:
                startActivity(new Intent(this, DiscoveryDetailActivity.class).putExtra("fresh_id", url));
                break;
            case 3:
                startActivity(new Intent(this, InterestVideoDetailActivity.class).putExtra("vid", url));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isPublished) {
            isPublished = false;
            DynamicFragment.updateDynamicList();
        }
        updatePointUI();
        updateDynamicNewMessagePoint(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mainActivity == this) {
            mainActivity = null;
        }
    }

    /**
     * 消息tab的小红点：有未读聊天消息或新的好友请求时显示，可在任意线程调用
     */
    public static void updatePointUI() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (mainActivity == null) {
                    return;
                }
                int unread = 0;
                for (EMConversation conversation : EMClient.getInstance().chatManager().getAllConversations().values()) {
                    unread += conversation.getUnreadMsgCount();
                }
                int newFriendCount = (int) SPUtils.get(mainActivity, "newFriendCount", 0);
                mainActivity.setTabPoint(3, unread > 0 || newFriendCount > 0);
            }
        });
    }

    /**
     * 动态tab的小红点：有未读的评论或点赞时显示，可在任意线程调用
     */
    public static void updateDynamicNewMessagePoint(Context context) {
        String uid = UserInfoBean.getUid(context);
        if (TextUtils.isEmpty(uid)) {
            return;
        }
        DataManager.getNoticeMarksResult(uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<NoticeMarksBean>() {
                    @Override
                    public void onNext(@NonNull NoticeMarksBean bean) {
                        if (mainActivity != null && bean.getCode() == 200) {
                            int count = bean.getData().getComment() + bean.getData().getThing();
                            mainActivity.setTabPoint(2, count > 0);
                            RxBus.getInstanceBus().post(new MsgEvent<>("messageNotice", count));
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        LogUtils.e("获取动态新消息数量失败 " + e.getMessage(), TAG);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {
    }

    /**
     * 版本检查的结果：有新版本时提示更新，确认后由UpdateAppService下载安装
     */
    @Override
    public void onRequestSuccess(VersionInfoBean result) {
        final VersionInfoBean.DataBean.NumberBean info = result.getData().getNumber();
        int versionCodeNow;
        try {
            versionCodeNow = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return;
        }
        if (Integer.parseInt(info.getVersioncode()) > versionCodeNow) {
            new CheckVersionDialog(this, R.style.dialog, new CheckVersionDialog.OnCloseListener() {
                @Override
                public void onClick(Dialog dialog, boolean confirm, int id) {
                    if (confirm) {
                        Intent intent = new Intent(MainActivity.this, UpdateAppService.class);
                        intent.putExtra("app_name", info.getApk());
                        intent.putExtra("url", "http://www.campus-app.example/downloadapp/" + info.getApk());
                        startService(intent);
                    }
                    dialog.dismiss();
                }
            }).setContent(info.getDescription()).setVersionName("V" + info.getVersionname()).show();
        }
    }

    @Override
    public void onRequestFailed(Throwable t) {
        LogUtils.e(t.toString(), TAG);
    }

    /**
     * 登录状态检查：服务器不认可本机保存的登录时，清除登录信息
     */
    @Override
    public void getLoginState(CodeBean bean) {
        if (bean.getCode() != 200) {
            SPUtils.put(this, "uid", "");
        }
    }
}
