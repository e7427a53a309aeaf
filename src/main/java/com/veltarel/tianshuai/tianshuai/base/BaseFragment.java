/*
 * Inflates the fragment's layout, binds its annotated views, sets the context and toast helper,
 * and then calls init with the root view. The binding is undone when the view is destroyed.
 */
package com.veltarel.tianshuai.tianshuai.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.veltarel.tianshuai.tianshuai.util.ToastUtils;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Fragment的基类：加载布局、绑定控件，然后调用init(View)
 */
public abstract class BaseFragment extends Fragment {

    protected Context mContext;
    protected ToastUtils mToast;
    protected View mView;
    private Unbinder mUnbinder;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(getLayoutId(), container, false);
        mUnbinder = ButterKnife.bind(this, mView);
        // mContext is the host activity at the time the view is created, so init can already use
        // it and mToast.
        mContext = getActivity();
        mToast = new ToastUtils(mContext);
        init(mView);
        return mView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the bound view fields to null, so subclasses must not use them after
        // onDestroyView.
        mUnbinder.unbind();
    }

    protected abstract int getLayoutId();

    protected abstract void init(View root);
}
