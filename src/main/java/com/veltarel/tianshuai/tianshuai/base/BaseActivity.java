/*
 * Sets the order in which every screen starts. The layout from getLayoutId is set first, Butter
 * Knife binds the annotated fields, mContext and mToast are filled, and only then does init run.
 */
package com.veltarel.tianshuai.tianshuai.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.veltarel.tianshuai.tianshuai.util.ToastUtils;

import butterknife.ButterKnife;

/**
 * Activity的基类：设置布局、绑定控件，然后调用init()
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected Context mContext;
    protected ToastUtils mToast;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Binding must come after setContentView, since the views have to exist before they can be
        // found.
        ButterKnife.bind(this);
        mContext = this;
        mToast = new ToastUtils(this);
        init();
    }

    protected abstract int getLayoutId();

    protected abstract void init();
}
