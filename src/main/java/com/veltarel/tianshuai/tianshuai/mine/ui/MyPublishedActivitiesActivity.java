/*
 * Screen listing the current user's published activities in four tabs, each backed by an
 * ActivitiesPublishFragment built from the stored uid and a status title. init binds the views,
 * wires the back button to finish the screen, and builds the pager whose page titles label the
 * tabs.
 */
package com.veltarel.tianshuai.tianshuai.mine.ui;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.veltarel.tianshuai.tianshuai.R;
import com.veltarel.tianshuai.tianshuai.base.BaseActivity;
import com.veltarel.tianshuai.tianshuai.entity.UserInfoBean;
import com.flyco.tablayout.listener.CustomTabEntity;

import java.util.ArrayList;

public class MyPublishedActivitiesActivity extends BaseActivity {
  /**
   * Order must match the fragment order in initTabLayout, because getPageTitle indexes this array
   * by pager position.
   */
  private String[] mTabTitles = { "全部", "审核中", "审核失败", "已结束" };

  private Context mContext;
  private Unbinder mUnbinder;
  private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

  @BindView(R.id.toolbar_navigation)
  ImageView mToolbarNavigation;
  @BindView(R.id.toolbar)
  Toolbar mToolbar;
  @BindView(R.id.tab_layout)
  TabLayout mTabLayout;
  @BindView(R.id.view_pager)
  ViewPager mViewPager;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_my_published_activities;
  }

  @Override
  protected void init() {
    // Binding comes first because initListener and initTabLayout use the bound views.
    mUnbinder = ButterKnife.bind(this);

    mContext = this;

    initListener();

    initTabLayout();
  }

  private void initListener() {
    mToolbarNavigation.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        finish();
      }
    });
  }

  private void initTabLayout() {
    String uid = UserInfoBean.getUid(mContext);
    final ArrayList<Fragment> fragments = new ArrayList<>();

    fragments.add(ActivitiesPublishFragment.newInstance(uid, "全部"));
    fragments.add(ActivitiesPublishFragment.newInstance(uid, "审核中"));
    fragments.add(ActivitiesPublishFragment.newInstance(uid, "审核失败"));
    fragments.add(ActivitiesPublishFragment.newInstance(uid, "已结束"));

    // With a limit equal to the page count, here four, every page stays alive once created instead
    // of being destroyed as the user swipes away.
    mViewPager.setOffscreenPageLimit(fragments.size());
    mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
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

    // Tabs are created from the adapter's getPageTitle values and kept in sync with pager swipes.
    mTabLayout.setupWithViewPager(mViewPager);
  }

  @Override
  protected void onDestroy() {
    // Bound fields are cleared before the base class finishes destruction.
    mUnbinder.unbind();

    super.onDestroy();
  }
}
