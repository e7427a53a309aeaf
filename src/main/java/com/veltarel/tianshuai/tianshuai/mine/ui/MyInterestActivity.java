/*
 * Presents the user's videos on three tabs by review state: 审核中, 已通过 and 未通过. Each tab is a
 * MyInterestContentFragment created with type 0, 1 or 2. A ViewPager pages the fragments and
 * supplies the titles that the TabLayout shows. init uses the bound views directly, so they must
 * already be bound when it runs. The back arrow closes the screen.
 */
package com.veltarel.tianshuai.tianshuai.mine.ui;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.veltarel.tianshuai.tianshuai.R;
import com.veltarel.tianshuai.tianshuai.base.BaseActivity;

import java.util.ArrayList;

/**
 * 我的兴趣（视频模块）
 * 审核中、审核通过、未通过
 */
public class MyInterestActivity extends BaseActivity {

    @BindView(R.id.toolbar_navigation)
    ImageView mToolbarNavigation;
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    /**
     * The titles are in the same order as the fragment types, so title index 0 goes with
     * newInstance(0), and so on. getPageTitle indexes this array by page position, so it needs at
     * least as many entries as there are fragments.
     */
    private String[] mTabTitles = new String[]{
      "审核中","已通过","未通过"
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_interest;
    }

    @Override
    protected void init() {
        initListener();
        initTabLayout();
    }

    private void initListener() {
        mToolbarNavigation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initTabLayout() {
        // The list is final so the anonymous adapter can read it, and getItem hands back these
        // prebuilt instances by position.
        final ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(MyInterestContentFragment.newInstance(0));
        fragments.add(MyInterestContentFragment.newInstance(1));
        fragments.add(MyInterestContentFragment.newInstance(2));
        // A limit of 3 with three pages keeps every tab's fragment alive, so switching tabs does
        // not rebuild a fragment or reload its list.
        mViewPager.setOffscreenPageLimit(fragments.size());
        FragmentPagerAdapter mPagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return mTabTitles[position];
            }
        };
        mViewPager.setAdapter(mPagerAdapter);
        // The tabs are created from the adapter's page count and getPageTitle, which is why the
        // adapter is set first.
        mTabLayout.setupWithViewPager(mViewPager);
    }
}
