/*
 * Shows a guide image for video publishing; tapping the image asks the hosting publish activity to
 * hide its selection fragment.
 */
package com.veltarel.tianshuai.tianshuai.interest;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.veltarel.tianshuai.tianshuai.R;
import com.veltarel.tianshuai.tianshuai.base.BaseFragment;

/**
 * 视频发布帮助界面
 */
public class VideoPublishHelperFragment extends BaseFragment {

    @BindView(R.id.iv_guide)
    ImageView mGuideImage;

    /**
     * Attaches an empty argument Bundle; no values are passed in.
     */
    public static VideoPublishHelperFragment newInstance() {
        VideoPublishHelperFragment videoPublishHelperFragment = new VideoPublishHelperFragment();
        Bundle args = new Bundle();
        videoPublishHelperFragment.setArguments(args);
        return videoPublishHelperFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_video_publish_helper;
    }

    @Override
    protected void init(View mView) {
        // The cast requires mContext to be an InterestPublishActivity; if this fragment is hosted
        // anywhere else, a tap throws ClassCastException.
        mGuideImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((InterestPublishActivity)mContext).hideSelectFragment();
            }
        });
    }
}
