/*
 * Shows the image URLs passed in the intent as full-screen pages, opening at the tapped one. A
 * counter text shows the current position over the total. The adapter builds one page per URL, and
 * a page-change listener keeps the counter in step while swiping.
 */
package com.veltarel.tianshuai.tianshuai.activity;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;

import com.veltarel.tianshuai.tianshuai.R;
import com.veltarel.tianshuai.tianshuai.adapter.ImagePreviewViewPagerAdapter;
import com.veltarel.tianshuai.tianshuai.base.BaseActivity;
import com.lzy.ninegrid.preview.HackyViewPager;

import java.text.MessageFormat;
import java.util.ArrayList;

/**
 * 网页中点击图片后全屏查看，左右滑动切换
 */
public class ShowImageFromWebActivity extends BaseActivity {

    /** 网页中全部图片的地址 ArrayList<String> */
    public static final String EXTRA_IMAGE_URLS = "image_urls";
    /** 被点击图片的序号 int */
    public static final String EXTRA_POSITION = "position";

    @BindView(R.id.viewPager)
    HackyViewPager viewPager;
    @BindView(R.id.tv_pager)
    TextView tvPager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_show_image_from_web;
    }

    @Override
    protected void init() {
        final ArrayList<String> urls = getIntent().getStringArrayListExtra(EXTRA_IMAGE_URLS);
        // With no list, or an empty one, there is nothing to page through, so the screen closes at
        // once.
        if (urls == null || urls.isEmpty()) {
            finish();
            return;
        }
        int position = getIntent().getIntExtra(EXTRA_POSITION, 0);
        viewPager.setAdapter(new ImagePreviewViewPagerAdapter(mContext, urls));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                tvPager.setText(MessageFormat.format("{0}/{1}", position + 1, urls.size()));
            }
        });
        viewPager.setCurrentItem(position);
        // The counter is also set directly so it is filled even when no page change is reported,
        // such as when opening at position 0. Opening at position 2 of 5 URLs shows 3/5.
        tvPager.setText(MessageFormat.format("{0}/{1}", position + 1, urls.size()));
    }
}
