/*
 * Shows a swipeable preview of a list of image URLs, opening at the tapped one, with a
 * "current/total" counter. newInstance stores the URL list and start index in the fragment
 * arguments. onCreateView reads them back, binds the views, builds the pager adapter and keeps the
 * counter in step with the selected page.
 */
package com.hyphenate.easeui.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hyphenate.easeui.R;
import com.hyphenate.easeui.adapter.EaseImagePreviewViewPagerAdapter;
import com.lzy.ninegrid.preview.HackyViewPager;

import java.text.MessageFormat;
import java.util.ArrayList;

public class EaseImagePreviewFragment extends Fragment {

    HackyViewPager mViewPager;
    TextView mTvPager;
    RelativeLayout mRootView;

    private Context mContext;
    private ArrayList<String> mUrls;
    private EaseImagePreviewViewPagerAdapter mAdapter;

    /**
     * Values go in the arguments Bundle rather than fields, so the framework can restore them when
     * it recreates the fragment.
     */
    public static EaseImagePreviewFragment newInstance(ArrayList<String> imageUrls, int clickPosition) {
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("urls", imageUrls);
        bundle.putInt("position", clickPosition);
        EaseImagePreviewFragment imagePreviewFragment = new EaseImagePreviewFragment();
        imagePreviewFragment.setArguments(bundle);
        return imagePreviewFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ease_fragment_image_preview, container, false);
        // Must run first, because the pager and counter fields it sets are used below.
        initView(view);
        mContext = getActivity();

        Bundle bundle = getArguments();
        mUrls = bundle.getStringArrayList("urls");
        int position = bundle.getInt("position");

        // With a null list nothing is bound: the pager gets no adapter and the counter keeps its
        // layout text.
        if (mUrls != null) {
            mAdapter = new EaseImagePreviewViewPagerAdapter(mContext, mUrls);
            mViewPager.setAdapter(mAdapter);
            mViewPager.setCurrentItem(position);
            mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    // Page indexes are zero-based, so selecting index 2 of 5 URLs shows "3/5".
                    mTvPager.setText(MessageFormat.format("{0}/{1}", position + 1, mUrls.size()));
                }
            });
            // The listener reacts only to later page changes, so the first counter text is set
            // here; for example, position 0 with 4 URLs shows "1/4".
            mTvPager.setText(MessageFormat.format("{0}/{1}", position + 1, mUrls.size()));
        }
        return view;
    }

    /**
     * 初始化控件
     */
    private void initView(View view) {
        mViewPager = (HackyViewPager) view.findViewById(R.id.viewPager);
        mTvPager = (TextView) view.findViewById(R.id.tv_pager);
        mRootView = (RelativeLayout) view.findViewById(R.id.rootView);
    }

}
