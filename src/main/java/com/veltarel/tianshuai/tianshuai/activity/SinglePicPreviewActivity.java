/*
 * Shows one image in a zoomable view, with a toolbar whose arrow and title both close the screen.
 * The image address comes from the launching intent's "avatarUrl" extra. init binds the views
 * through ButterKnife, then attaches the click listeners, then starts the Glide load into the zoom
 * view. onDestroy releases the bindings.
 */
package com.veltarel.tianshuai.tianshuai.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.veltarel.tianshuai.tianshuai.R;
import com.veltarel.tianshuai.tianshuai.base.BaseActivity;
import com.veltarel.tianshuai.tianshuai.widget.ZoomImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

//头像预览
public class SinglePicPreviewActivity extends BaseActivity {
    private Unbinder mUnbinder;

    @BindView(R.id.ziv_image_container)
    ZoomImageView mZivImageContainer;
    @BindView(R.id.toolbar_navigation)
    ImageView mToolbarNavigation;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_single_pic_preview;
    }

    @Override
    protected void init() {
        // Binding has to happen before initListener and getImage, because both use the bound
        // fields and those stay null until this call.
        mUnbinder = ButterKnife.bind(this);
        initStatusBar();
        initListener();
        getImage();
    }

    private void initStatusBar() {
    }

    private void initListener() {
        // The arrow and the title get identical handlers, so tapping either one just finishes the
        // activity.
        mToolbarNavigation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SinglePicPreviewActivity.this.finish();
            }
        });

        mToolbarTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SinglePicPreviewActivity.this.finish();
            }
        });
    }


    private void getImage() {

        // getStringExtra returns null when the launching intent did not set "avatarUrl".
        String url = getIntent().getStringExtra("avatarUrl");
        // With DiskCacheStrategy.RESOURCE, Glide caches the decoded and transformed image on disk
        // rather than the original download. fitCenter scales the image to fit inside the view
        // without cropping.
        RequestOptions requestOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .fitCenter()
                .override(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        Glide.with(this)
                .load(url)
                .apply(requestOptions)
                .into(mZivImageContainer);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the view fields after the superclass teardown. Calling unbind a second time would
        // throw.
        mUnbinder.unbind();
    }


}
