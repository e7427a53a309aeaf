/*
 * Reuses the link-input screen and its result unchanged. It only replaces the title and hint after
 * the parent's init has set its own.
 */
package com.veltarel.tianshuai.tianshuai.activity;

/**
 * 发布新鲜事：插入转载文章的链接，与插入视频链接是同一个界面
 */
public class PublishInsertReprintActivity extends PublishInsertUrlActivity {

    @Override
    protected void init() {
        super.init();
        mToolbarTvTitle.setText("转载链接");
        mEtLink.setHint("请输入转载文章的链接");
    }
}
