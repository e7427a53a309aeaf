package com.veltarel.tianshuai.tianshuai.mine.ui;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.veltarel.tianshuai.tianshuai.R;
import com.veltarel.tianshuai.tianshuai.base.BaseActivity;
import com.veltarel.tianshuai.tianshuai.mine.ui.fragment.PersonalPublishInterestFragment;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.ArrayList;

/**
 * 用户的发布：视频、活动、新鲜事（type 0、1、2）
 */
public class PersonalPublishActivity extends BaseActivity {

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

        String uid = getIntent().getStringExtra("uid");
        final ArrayList<Fragment> fragments = new ArrayList<>();
        for (int type = 0; type < mTabTitles.length; type++) {
            fragments.add(PersonalPublishInterestFragment.newInstance(uid, type));
        }

        ViewPager viewPager = (ViewPager) findViewById(R.id.view_pager);
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tab_layout);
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
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // QQ/QQ空间分享的结果
        Tencent.onActivityResultData(requestCode, resultCode, data, mIUiListener);
    }

    private IUiListener mIUiListener = new IUiListener() {
        @Override
        public void onComplete(Object o) {
            mToast.showToast(mContext, "分享成功");
        }

        @Override
        public void onError(UiError uiError) {
            mToast.showToast(mContext, "分享失败");
        }

        @Override
        public void onCancel() {
            mToast.showToast(mContext, "取消分享");
        }
    };
}
