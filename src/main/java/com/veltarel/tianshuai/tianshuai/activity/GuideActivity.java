/*
 * Shows a full-screen, three-page image banner as a guide and then leads into MainActivity. init
 * first writes a flag to shared preferences. It then switches the window to full screen and asks
 * in one batch for any listed runtime permissions that are not yet granted. Last, it fills the
 * banner and wires the listeners. The enter button is shown only on the third page, and tapping it
 * starts MainActivity and finishes this activity.
 */
package com.veltarel.tianshuai.tianshuai.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.bingoogolapple.bgabanner.BGABannerUtil;

import com.veltarel.tianshuai.tianshuai.R;
import com.veltarel.tianshuai.tianshuai.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导页
 */

public class GuideActivity extends BaseActivity {

    @BindView(R.id.guide_banner)
    BGABanner mBanner;

    @BindView(R.id.tv_enter)
    TextView tvEner;

    /**
     * The preferences file and its editor are kept as fields, but they are only used inside init.
     */
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;

    /**
     * 初始化所需权限，当前简单提一下
     */
    @SuppressLint("InlinedApi")
    private String[] permissions = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE,
    };

    /**
     * Holds the subset of permissions that are not yet granted, and checkPermission rebuilds it on
     * each call.
     */
    private List<String> mPermissionList = new ArrayList<>();




    @Override
    protected int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    protected void init() {
        // Mode 0 is Context.MODE_PRIVATE, so the "isFirstLaunch" file can only be read by this
        // app.
        sp = getSharedPreferences("isFirstLaunch", 0);
        editor = sp.edit();
        // The flag is written as true every time init runs, not only the first time.
        editor.putBoolean("isFirstEnter", true);
        // commit writes synchronously, so the flag is already on disk before the permission
        // request and banner setup run.
        editor.commit();  //记录已进入过引导页

        initStatusBar();

        checkPermission();

        setBannerResource();

        setListener();
    }

    /**
     * 初始化全屏
     */
    private void initStatusBar() {
        // FLAG_FULLSCREEN hides the status bar for this window only.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * 设置bannerVIEW 里面的内容（一个简单的viewpager）
     */
    private void setBannerResource() {
        List<View> views = new ArrayList<>();
        views.add(BGABannerUtil.getItemImageView(mContext, R.mipmap.guide_img_a));
        views.add(BGABannerUtil.getItemImageView(mContext, R.mipmap.guide_img_b));
        views.add(BGABannerUtil.getItemImageView(mContext, R.mipmap.guide_img_c));
        // Three views give banner positions 0 to 2, and these are the only cases the page listener
        // handles.
        mBanner.setData(views);
    }

    /**
     * 设置监听事件，简单做了banner内容的变化
     */
    private void setListener() {
        mBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Pages 0 and 1 hide the enter button, and page 2 shows it, so paging back from
                // the last page hides it again. Any other position leaves the visibility as it is.
                switch (position) {
                    case 0:
                        tvEner.setVisibility(View.GONE);
                        break;
                    case 1:
                        tvEner.setVisibility(View.GONE);
                        break;
                    case 2:
                        tvEner.setVisibility(View.VISIBLE);
                        break;

                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        tvEner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calling finish right after startActivity removes the guide from the back stack,
                // so pressing back in MainActivity does not return here.
                startActivity(new Intent(mContext, MainActivity.class));
                GuideActivity.this.finish();
            }
        });
    }

    /**
     * 检查permissions里面的各类权限，未授予的一起提交申请
     */
    private void checkPermission() {
        // The list is cleared first so that a repeated call does not add the same permission
        // twice.
        mPermissionList.clear();

        for (int i=0; i<permissions.length; i++) {
            // For example, if only CAMERA and RECORD_AUDIO are denied, the list holds just those
            // two, and one request asks for both.
            if (ContextCompat.checkSelfPermission(mContext, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                mPermissionList.add(permissions[i]);
            }
        }
        // When everything is already granted, no dialog is shown and init carries on.
        if (!mPermissionList.isEmpty()) {
            // This local array shadows the permissions field and holds only the missing entries.
            String[] permissions = mPermissionList.toArray(new String[mPermissionList.size()]);
            // Request code 1 tags this batch in the permission result callback.
            ActivityCompat.requestPermissions(this, permissions, 1);
        }
    }
}
