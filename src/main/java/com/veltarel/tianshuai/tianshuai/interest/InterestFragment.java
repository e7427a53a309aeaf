/*
 * Shows the interest screen: a tab strip and a view pager whose pages, one per category, are built
 * from the first successful category response. init sets the status bar and toolbar padding, asks
 * the presenter for categories and then installs the listeners. The presenter answers through
 * onRequestSuccess or onRequestFailed. A failure is retried automatically up to five times before
 * the failure layout appears, and tapping that layout asks again. The publish button sends users
 * without a uid to login and everyone else to the publish screen, whose result can open a success
 * screen.
 */
package com.veltarel.tianshuai.tianshuai.interest;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;

import cn.bingoogolapple.bgabanner.BGAOnNoDoubleClickListener;
import cn.jzvd.JZVideoPlayer;

import com.veltarel.tianshuai.tianshuai.R;
import com.veltarel.tianshuai.tianshuai.activity.InterestVideoPublishSuccessActivity;
import com.veltarel.tianshuai.tianshuai.base.BaseFragment;
import com.veltarel.tianshuai.tianshuai.entity.CodeBean;
import com.veltarel.tianshuai.tianshuai.entity.UserInfoBean;
import com.veltarel.tianshuai.tianshuai.huodong.adapter.MyPagerAdapter;
import com.veltarel.tianshuai.tianshuai.interest.entity.InterestBean;
import com.veltarel.tianshuai.tianshuai.interest.presenter.InterestPresenter;
import com.veltarel.tianshuai.tianshuai.interest.view.InterestViewImpl;
import com.veltarel.tianshuai.tianshuai.mine.ui.LoginActivity;
import com.veltarel.tianshuai.tianshuai.widget.CustomProgressDialog;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.ArrayList;
import java.util.List;

public class InterestFragment extends BaseFragment implements InterestViewImpl {


    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.rv_request_fail)
    RelativeLayout mRlRequestFailed;
    @BindView(R.id.tl_interest)
    SlidingTabLayout mTlInterest;
    @BindView(R.id.toolbar_container)
    FrameLayout mToolbarContainer;
    @BindView(R.id.vp_content)
    ViewPager mVpContent;
    @BindView(R.id.ib_publish_video)
    ImageButton mBtnPublishVideo;

    //判断是否是第一次加载
    private boolean isFirstLoad = true;

    /**
     * Counts automatic retries since the failure layout was last shown; it is reset only there,
     * not on success.
     */
    private int retryCount = 0;

    /**
     * Passed to startActivityForResult and matched again in onActivityResult.
     */
    public static final int REQUEST_CODE_PUBLISH_VIDEO = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_interest;
    }

    private ArrayList<Fragment> mFragments = new ArrayList<>();

    /**
     * Built at field initialisation with this fragment as its view, so responses come back through
     * the InterestViewImpl methods below.
     */
    private InterestPresenter mPresenter = new InterestPresenter(this);

    @Override
    protected void init(View mView) {
        mContext = getActivity();
        //适配沉浸式状态栏
        QMUIStatusBarHelper.setStatusBarLightMode(getActivity());     //状态栏设置字体颜色为黑色
        int statusBarHeight = QMUIStatusBarHelper.getStatusbarHeight(mContext);
        // Top padding equal to the status bar height keeps the toolbar content below the status
        // bar.
        mToolbar.setPadding(0,statusBarHeight,0,0);

        //请求数据（获取分类）
        mPresenter.getInterestInfo("","1","",UserInfoBean.getUid(mContext),1);

        initListener();
    }

    private void initListener() {
        //设置监听
        mTlInterest.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Releases any playing video before the page changes, so playback stops when the
                // user moves to another category.
                JZVideoPlayer.releaseAllVideos();
                mVpContent.setCurrentItem(position,true);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        //请求失败布局的重试响应
        mRlRequestFailed.setOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Sends the same request as init; retryCount is already 0 here because it was
                // reset when this layout was shown.
                mPresenter.getInterestInfo("","1","",UserInfoBean.getUid(mContext),1);
            }
        });

        mBtnPublishVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String uid = UserInfoBean.getUid(mContext);
                // An empty or null uid is treated as not logged in.
                if(TextUtils.isEmpty(uid)){
                    //跳转登陆
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    startActivity(intent);
                }else{
                    //跳转到上传视频页面，等待结果回调
                    Intent intent = new Intent(mContext,InterestPublishActivity.class);
                    startActivityForResult(intent,REQUEST_CODE_PUBLISH_VIDEO);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_CODE_PUBLISH_VIDEO:
                // Only the isPublishSuccess extra is checked; resultCode is ignored, and a null
                // intent is skipped.
                if (data != null) {
                    //True-投稿成功 False-投稿失败
                    boolean isPublishSuccess = data.getBooleanExtra("isPublishSuccess",false);
                    if (isPublishSuccess) {
                        //1、跳转到视频发布成功页面
                        Intent intent = new Intent(mContext, InterestVideoPublishSuccessActivity.class);
                        startActivity(intent);
                    }
                }
                break;
        }
    }

    @Override
    public void showProgress() {
        CustomProgressDialog.showLoading(mContext, "请稍候，正在努力加载...", true);
    }

    @Override
    public void hideProgress() {
        CustomProgressDialog.stopLoading();
    }

    @Override
    public void onRequestSuccess(InterestBean interestBean) {
        InterestBean.DataBean bean = interestBean.getData();
        //只在第一次加载时创建分类页面
        if(isFirstLoad){
            // Codes other than 200, 400, 403 and 404 do nothing. Once isFirstLoad is false the
            // whole switch is skipped, so the tabs are built only once.
            switch(interestBean.getCode()){
                case 200:
                    // This is cleared only on 200, so after a 400, 403 or 404 a later successful
                    // request can still build the tabs.
                    isFirstLoad = false;
                    //1、获取分类list，作为Title
                    List<InterestBean.DataBean.TypeBean> type = bean.getType();
                    //初始化数组
                    String[] tabNames = new String[type.size()];
                    //2、遍历创建Fragment
                    int typeSize = type.size();
                    // For example, three types give three fragments and a tabNames array of length
                    // 3 in the same order, so tab i is titled with the name of page i.
                    for(int i = 0;i<typeSize;i++){
                        InterestBean.DataBean.TypeBean typeBean = type.get(i);
                        String typeName = typeBean.getName();
                        mFragments.add(InterestContentFragment.getInstance(typeName));
                        //遍历之中给title赋值，减少了一次循环
                        tabNames[i] = typeName;
                    }
                    //3、给ViewPager设置Adapter
                    MyPagerAdapter adapter = new MyPagerAdapter(getChildFragmentManager(),mFragments,tabNames);
                    mVpContent.setAdapter(adapter);
                    //4、给Tab绑定ViewPager
                    mTlInterest.setViewPager(mVpContent);
                    break;
                case 400:
                    //此时表示没有数据
                    Toast.makeText(mContext, "暂无数据", Toast.LENGTH_SHORT).show();
                    break;
                case 403:
                    Toast.makeText(mContext, "获取参数失败", Toast.LENGTH_SHORT).show();
                    break;
                case 404:
                    Toast.makeText(mContext, "获取数据失败", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
        //5、请求成功后隐藏请求失败的布局
        mRlRequestFailed.setVisibility(View.GONE);
    }

    @Override
    public void onRequestFailed(Throwable throwable) {
        //1、五次retry之后直接显示结果，等待点击重试。
        if(retryCount<5){
            // Trace: failures arriving at counts 0 through 4 each resend the request and raise the
            // count. The sixth consecutive failure sees 5, so it shows the layout and resets the
            // count. That is one initial request plus five retries.
            mPresenter.getInterestInfo("","1","",UserInfoBean.getUid(mContext),1);
            retryCount++;
        }else{
            //2、显示请求失败的布局
            mRlRequestFailed.setVisibility(View.VISIBLE);
            //3、恢复初始值
            retryCount = 0;
        }
    }
    @Override
    public void onReportSuccess(CodeBean bean) {

    }
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reapplies the dark status-bar text, as in init, each time the fragment is shown again
        // through show/hide.
        if(!hidden){
            QMUIStatusBarHelper.setStatusBarLightMode(getActivity());
        }
    }
}
