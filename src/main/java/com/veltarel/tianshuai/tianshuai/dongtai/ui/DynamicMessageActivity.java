/*
 * Shows a two-tab pager of message lists, 全部 and 回复, each backed by its own fragment. On opening
 * it asks the server through DataManager to clear the like message marks for the current user.
 * Each clear request runs on an io thread and delivers its result on the main thread to a
 * ConsumeMarksObserver, which only logs success or failure.
 */
package com.veltarel.tianshuai.tianshuai.dongtai.ui;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.veltarel.tianshuai.tianshuai.R;
import com.veltarel.tianshuai.tianshuai.base.BaseActivity;
import com.veltarel.tianshuai.tianshuai.entity.ConsumeMarksBean;
import com.veltarel.tianshuai.tianshuai.entity.UserInfoBean;
import com.veltarel.tianshuai.tianshuai.network.DataManager;
import com.veltarel.tianshuai.tianshuai.util.LogUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * 动态消息：全部（点赞和评论）、回复两个页面
 */
public class DynamicMessageActivity extends BaseActivity {

    private static final String TAG = "DynamicMessage";

    @BindView(R.id.toolbar_iv_back)
    ImageView mToolbarIvBack;
    @BindView(R.id.toolbar_tv_title)
    TextView mToolbarTvTitle;
    @BindView(R.id.tl_dynamic_message)
    TabLayout mTabLayout;
    @BindView(R.id.vp_dynamic_message)
    ViewPager mViewPager;

    /**
     * Titles and fragments are paired by index, so both arrays must keep the same length and
     * order; index 1 is 回复 with DynamicReplyMessageFragment.
     */
    private final String[] mTitles = {"全部", "回复"};
    /**
     * The fragments are created with the activity and returned directly by getItem, so the adapter
     * only ever hands out these two instances.
     */
    private final Fragment[] mFragments = {new DynamicAllMessageFragment(), new DynamicReplyMessageFragment()};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dynamic_message;
    }

    @Override
    protected void init() {
        mToolbarIvBack.setVisibility(View.VISIBLE);
        mToolbarTvTitle.setText("消息");
        mToolbarIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragments[position];
            }

            @Override
            public int getCount() {
                // The page count comes from mFragments, so every fragment needs a matching entry
                // in mTitles for getPageTitle.
                return mFragments.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return mTitles[position];
            }
        });
        // Called after the adapter is set, so the tabs take their labels from getPageTitle.
        mTabLayout.setupWithViewPager(mViewPager);
        consumePraiseMarks(UserInfoBean.getUid(mContext)); // 回复 clears the comment marks itself
    }

    /**
     * 清除评论（回复）消息标记
     */
    public void consumeReplyMarks(String uid) {
        // Runs the network call on an io thread and delivers the result on the main thread. The
        // observer names it 评论 in its log lines.
        DataManager.getConsumeCommentMarksResult(uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ConsumeMarksObserver("评论"));
    }

    /**
     * 清除点赞消息标记
     */
    public void consumePraiseMarks(String uid) {
        // Same pipeline as consumeReplyMarks but with the praise-mark request. init calls it with
        // the current uid.
        DataManager.getConsumeThingMarksResult(uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ConsumeMarksObserver("点赞"));
    }

    /**
     * Static, so it holds no reference to the activity; mName only sets the word used in the log
     * messages.
     */
    private static class ConsumeMarksObserver extends DisposableObserver<ConsumeMarksBean> {
        private final String mName;

        ConsumeMarksObserver(String name) {
            mName = name;
        }

        @Override
        public void onNext(@NonNull ConsumeMarksBean consumeMarksBean) {
            // The response body is not examined, so any delivered ConsumeMarksBean is logged as
            // success.
            LogUtils.i("清除" + mName + "消息标记成功", TAG);
        }

        @Override
        public void onError(@NonNull Throwable e) {
            LogUtils.e("清除" + mName + "消息标记失败 " + e.getMessage(), TAG);
        }

        @Override
        public void onComplete() {
        }
    }
}
