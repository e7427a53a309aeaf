/*
 * Base for fragments that load data only when shown. setUserVisibleHint records visibility and
 * calls lazyLoad each time the fragment becomes visible. Subclasses implement lazyLoad and use the
 * shared flags to tell whether views are ready and data already loaded.
 */
package com.veltarel.tianshuai.tianshuai.fragment;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;

import com.veltarel.tianshuai.tianshuai.util.ToastUtils;

import butterknife.Unbinder;

/**
 * 懒加载Fragment的基类：子类在onCreateView中准备好控件后置isPrepared，
 * 可见时调用lazyLoad()加载数据
 */
public abstract class BaseLazyLoadFragment extends Fragment {

    protected Context mContext;
    protected ToastUtils mToast;
    protected View mContentView;
    protected Unbinder mUnbinder;

    /**
     * 控件是否已准备好
     */
    protected boolean isPrepared;
    /**
     * 数据是否已加载过
     */
    protected boolean isLoadedOnce;
    /**
     * 是否可见
     */
    protected boolean isVisible;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Created in onAttach, so mToast is null before the fragment is attached.
        mToast = new ToastUtils(context);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        if (isVisibleToUser) {
            // Runs on every switch to visible, possibly before onCreateView, so lazyLoad itself
            // must check isPrepared and isLoadedOnce.
            lazyLoad();
        }
    }

    protected abstract void lazyLoad();
}
