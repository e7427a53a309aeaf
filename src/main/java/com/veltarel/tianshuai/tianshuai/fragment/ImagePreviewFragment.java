/*
 * Shows a list of image URL strings in a swipeable pager with a "current/total" counter.
 * newInstance stores the list in the argument bundle under "urls". onCreateView inflates the
 * layout, binds the views with ButterKnife and reads that list back. It then passes the list to
 * ImagePreviewViewPagerAdapter and updates the counter on each page change. onDestroyView releases
 * the bindings taken in onCreateView.
 */
package com.veltarel.tianshuai.tianshuai.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.veltarel.tianshuai.tianshuai.R;
import com.veltarel.tianshuai.tianshuai.adapter.ImagePreviewViewPagerAdapter;
import com.lzy.ninegrid.preview.HackyViewPager;

import java.text.MessageFormat;
import java.util.ArrayList;

public class ImagePreviewFragment extends Fragment {
    private Context mContext;
    private ImagePreviewViewPagerAdapter mAdapter;
    @BindView(R.id.viewPager)
    HackyViewPager mViewPager;
    @BindView(R.id.tv_pager)
    TextView mTvPager;
    @BindView(R.id.rootView)
    RelativeLayout mRootView;

    private Unbinder mUnbinder;

    /**
     * The list travels in the arguments bundle, which Android restores when it re-creates the
     * fragment; the "urls" key must match the one read in onCreateView.
     */
    public static ImagePreviewFragment newInstance(ArrayList<String> imgs) {
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("urls",imgs);
        ImagePreviewFragment elasticImageFragment = new ImagePreviewFragment();
        elasticImageFragment.setArguments(bundle);
        return elasticImageFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_image_preview, container, false);
        // The Unbinder is kept so onDestroyView can clear the bound view fields.
        mUnbinder = ButterKnife.bind(this, view);
        mContext = getActivity();
        final ArrayList<String> imageInfo = getArguments().getStringArrayList("urls");
        // With no list passed, the pager gets no adapter and the counter keeps whatever text the
        // layout gives it.
        if (imageInfo!= null) {
            mAdapter = new ImagePreviewViewPagerAdapter(mContext, imageInfo);
            mViewPager.setAdapter(mAdapter);
            mViewPager.setCurrentItem(0);
            mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    // position is zero-based, so selecting the second of five pages shows "2/5";
                    // MessageFormat formats numbers for the locale, so large counts may show
                    // grouping separators.
                    mTvPager.setText(MessageFormat.format("{0}/{1}", position + 1, imageInfo.size()));
                }
            });
            // The listener is added after setCurrentItem(0), so it never reports the first page;
            // the counter is set once here, giving "1/3" for three images.
            mTvPager.setText(MessageFormat.format("1/{0}", imageInfo.size()));
        }
        onDestroy();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views; the binding throws if unbind runs twice.
        mUnbinder.unbind();
    }
}
