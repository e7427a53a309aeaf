/*
 * Shows one user's published content as three tabbed pages. Each page is a
 * PersonalPublishInterestFragment created with the uid from the launching intent and the tab index
 * as its type. The adapter serves the prebuilt fragment list and the titles, and the TabLayout
 * mirrors the ViewPager.
 */
package com.veltarel.tianshuai.tianshuai.mine.ui;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.veltarel.tianshuai.tianshuai.R;
import com.veltarel.tianshuai.tianshuai.base.BaseActivity;
import com.veltarel.tianshuai.tianshuai.mine.ui.fragment.PersonalPublishInterestFragment;

import java.util.ArrayList;

/**
 * 用户的发布：视频、活动、新鲜事（type 0、1、2）
 */
public class PersonalPublishActivity extends BaseActivity {

    /**
     * The position here is the type handed to PersonalPublishInterestFragment: 0 for video, 1 for
     * activity and 2 for news, in title order.
     */
    private String[] mTabTitles = new String[]{
            "视频", "活动", "新鲜事"
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_publish;
    }

    @Override
    protected void init() {
        findViewById(R.id.toolbar_iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Read from the "uid" extra; if the caller omits it, this is null and is passed unchanged
        // to every fragment.
        String uid = getIntent().getStringExtra("uid");
        final ArrayList<Fragment> fragments = new ArrayList<>();
        for (int type = 0; type < mTabTitles.length; type++) {
            fragments.add(PersonalPublishInterestFragment.newInstance(uid, type));
        }

        ViewPager viewPager = (ViewPager) findViewById(R.id.view_pager);
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        // Keeps every page alive so that switching tabs does not recreate them.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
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
        });
        // No initial tab is set, so this screen always opens on the first page.
        tabLayout.setupWithViewPager(viewPager);
    }
}
