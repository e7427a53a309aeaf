/*
 * Collects a video link, or pasted embed code from which the link is taken, and returns it to the
 * caller as a result under the key "link". The views are package-visible fields, so a subclass can
 * call init and then overwrite the title and hint. Back closes the screen without setting a
 * result.
 */
package com.veltarel.tianshuai.tianshuai.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.veltarel.tianshuai.tianshuai.R;
import com.veltarel.tianshuai.tianshuai.base.BaseActivity;
import com.veltarel.tianshuai.tianshuai.util.InterestVideoCheckUtil;

/**
 * 发布新鲜事：插入视频链接（视频地址或网站给出的 iframe 通用代码）
 */
public class PublishInsertUrlActivity extends BaseActivity {

    @BindView(R.id.toolbar_iv_back)
    ImageView mToolbarIvBack;
    @BindView(R.id.toolbar_tv_title)
    TextView mToolbarTvTitle;
    @BindView(R.id.toolbar_btn_publish)
    TextView mToolbarBtnFinish;
    @BindView(R.id.et_link)
    EditText mEtLink;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_publish_insert_link;
    }

    @Override
    protected void init() {
        mToolbarIvBack.setVisibility(View.VISIBLE);
        mToolbarBtnFinish.setVisibility(View.VISIBLE);
        mToolbarBtnFinish.setText("完成");
        mToolbarTvTitle.setText("插入视频");
        mEtLink.setHint("请粘贴视频链接或通用代码");

        mToolbarIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mToolbarBtnFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is trimmed before both the src= test and the emptiness test, so a field
                // of spaces counts as empty.
                String link = mEtLink.getText().toString().trim();
                // 粘贴的是 iframe 代码时取出其中的 src
                if (link.contains("src=")) {
                    link = InterestVideoCheckUtil.iframeCode(link);
                }
                // On empty input the activity stays open with a toast so the user can correct it;
                // this path sets no result.
                if (TextUtils.isEmpty(link)) {
                    mToast.showToast(mContext, "请输入链接");
                    return;
                }
                Intent data = new Intent();
                data.putExtra("link", link);
                setResult(NewDiscoveryPublishActivity.RESULT_CODE_INSERT_LINK, data);
                finish();
            }
        });
    }
}
