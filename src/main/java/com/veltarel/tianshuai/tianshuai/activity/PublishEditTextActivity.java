/*
 * Lets the user add or edit one piece of text for the publish screen and returns it as an activity
 * result. The caller passes isEdit and position, and also the existing content when editing. The
 * finish button returns the same position with either the typed text or an empty string, and picks
 * the result code by whether anything but whitespace remains. Back closes the screen without
 * setting a result.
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

/**
 * 发布新鲜事：添加或编辑一段文字
 */
public class PublishEditTextActivity extends BaseActivity {

    @BindView(R.id.toolbar_iv_back)
    ImageView mToolbarIvBack;
    @BindView(R.id.toolbar_tv_title)
    TextView mToolbarTvTitle;
    @BindView(R.id.toolbar_btn_publish)
    TextView mToolbarBtnFinish;
    @BindView(R.id.et_content)
    EditText mEtContent;

    /**
     * Both values are set once from the launching intent in init. position is returned unchanged,
     * so the caller knows which entry the result belongs to.
     */
    private boolean isEdit;
    private int mPosition;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_publish_edit_text;
    }

    @Override
    protected void init() {
        Intent intent = getIntent();
        isEdit = intent.getBooleanExtra("isEdit", false);
        mPosition = intent.getIntExtra("position", 0);

        mToolbarIvBack.setVisibility(View.VISIBLE);
        mToolbarBtnFinish.setVisibility(View.VISIBLE);
        mToolbarBtnFinish.setText("完成");
        mToolbarTvTitle.setText(isEdit ? "编辑文字" : "添加文字");
        if (isEdit) {
            String content = intent.getStringExtra("content");
            if (content != null) {
                mEtContent.setText(content);
                // Puts the cursor after the last character so editing continues at the end; for
                // "abc" the selection goes to 3.
                mEtContent.setSelection(content.length());
            }
        }

        mToolbarIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mToolbarBtnFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = mEtContent.getText().toString();
                Intent data = new Intent();
                data.putExtra("position", mPosition);
                // Only the emptiness test uses the trimmed text. "  hi " is returned with its
                // spaces, while "   " goes down the no-text branch with an empty string.
                if (TextUtils.isEmpty(content.trim())) {
                    // 文字全部删除：编辑时发布页移除这一条
                    data.putExtra("content", "");
                    setResult(NewDiscoveryPublishActivity.RESULT_CODE_WITHOUT_TXT, data);
                } else {
                    data.putExtra("content", content);
                    setResult(NewDiscoveryPublishActivity.RESULT_CODE_WITH_TXT, data);
                }
                finish();
            }
        });
    }
}
