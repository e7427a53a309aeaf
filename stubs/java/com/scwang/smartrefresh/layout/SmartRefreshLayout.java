// Stand-in for SmartRefreshLayout 1.0.x: wraps one content view (RecyclerView, ScrollView, ...).
// Pulled down at the top it shows the header and, released past the header's height, refreshes;
// pulled up where the content cannot scroll further it shows the footer and loads more.
// Header and footer come from XML children or the setters (ClassicsHeader/Footer by default).
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.v4.view.ScrollingView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ScrollView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private RefreshHeader mRefreshHeader;
    private RefreshFooter mRefreshFooter;
    private View mContentView;
    private OnRefreshListener mRefreshListener;
    private OnLoadmoreListener mLoadmoreListener;
    private OnMultiPurposeListener mMultiPurposeListener;
    private RefreshState mState = RefreshState.None;
    private boolean mEnableLoadmore = true;
    private boolean mLoadmoreFinished;
    /** current pull distance in px: > 0 shows the header, < 0 the footer */
    private int mSpinner;
    private float mDownY;
    private boolean mDragging;
    private boolean mPullDown;
    private final int mTouchSlop;
    private final int mDefaultHeight;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mDefaultHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics());
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (mRefreshHeader == null && child instanceof RefreshHeader) {
                mRefreshHeader = (RefreshHeader) child;
            } else if (mRefreshFooter == null && child instanceof RefreshFooter) {
                mRefreshFooter = (RefreshFooter) child;
            } else if (mContentView == null) {
                mContentView = child;
            }
        }
        if (mRefreshHeader == null) {
            setRefreshHeader(new ClassicsHeader(getContext()));
        }
        if (mRefreshFooter == null) {
            setRefreshFooter(new ClassicsFooter(getContext()));
        }
    }

    public void setRefreshHeader(RefreshHeader header) {
        if (mRefreshHeader != null) {
            removeView(mRefreshHeader.getView());
        }
        mRefreshHeader = header;
        addView(header.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        header.getView().setTranslationY(mSpinner);
    }

    public void setRefreshFooter(RefreshFooter footer) {
        if (mRefreshFooter != null) {
            removeView(mRefreshFooter.getView());
        }
        mRefreshFooter = footer;
        addView(footer.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        footer.getView().setTranslationY(mSpinner);
        footer.setLoadmoreFinished(mLoadmoreFinished);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setOnLoadmoreListener(OnLoadmoreListener listener) {
        mLoadmoreListener = listener;
    }

    public void setOnRefreshLoadmoreListener(OnRefreshLoadmoreListener listener) {
        mRefreshListener = listener;
        mLoadmoreListener = listener;
    }

    public void setOnMultiPurposeListener(OnMultiPurposeListener listener) {
        mMultiPurposeListener = listener;
        mRefreshListener = listener;
        mLoadmoreListener = listener;
    }

    public void setEnableLoadmore(boolean enable) {
        mEnableLoadmore = enable;
    }

    @Override
    public void setLoadmoreFinished(boolean finished) {
        mLoadmoreFinished = finished;
        if (mRefreshFooter != null) {
            mRefreshFooter.setLoadmoreFinished(finished);
        }
    }

    /** starts a refresh as if the user had pulled the header down */
    public void autoRefresh() {
        // In this stub the refresh is posted with no animation: the header jumps straight to full
        // height and onRefresh runs at once, while SmartRefreshLayout animates the header open
        // before the refresh starts.
        post(new Runnable() {
            @Override
            public void run() {
                if (mState == RefreshState.None && mRefreshHeader != null) {
                    startRefresh();
                }
            }
        });
    }

    @Override
    public void finishRefresh() {
        finishRefresh(true);
    }

    @Override
    public void finishRefresh(final boolean success) {
        post(new Runnable() {
            @Override
            public void run() {
                if (mState != RefreshState.Refreshing) {
                    return;
                }
                int delay = mRefreshHeader.onFinish(SmartRefreshLayout.this, success);
                if (mMultiPurposeListener != null) {
                    mMultiPurposeListener.onHeaderFinish(mRefreshHeader, success);
                }
                finishLater(delay);
            }
        });
    }

    @Override
    public void finishLoadmore() {
        finishLoadmore(true);
    }

    @Override
    public void finishLoadmore(final boolean success) {
        post(new Runnable() {
            @Override
            public void run() {
                if (mState != RefreshState.Loading) {
                    return;
                }
                int delay = mRefreshFooter.onFinish(SmartRefreshLayout.this, success);
                if (mMultiPurposeListener != null) {
                    mMultiPurposeListener.onFooterFinish(mRefreshFooter, success);
                }
                finishLater(delay);
            }
        });
    }

    @Override
    public boolean isRefreshing() {
        return mState == RefreshState.Refreshing;
    }

    @Override
    public boolean isLoading() {
        return mState == RefreshState.Loading;
    }

    /** back to None now; the header or footer hides after the delay it asked for */
    private void finishLater(int delay) {
        // In this stub the state goes straight to None, so isRefreshing and isLoading turn false
        // at once; SmartRefreshLayout first passes through a finish state (RefreshFinish or
        // LoadFinish) while the header or footer shows its result.
        setState(RefreshState.None);
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mState == RefreshState.None && !mDragging) {
                    moveSpinner(0);
                }
            }
        }, delay);
    }

    private void startRefresh() {
        int height = headerHeight();
        moveSpinner(height);
        setState(RefreshState.Refreshing);
        if (mMultiPurposeListener != null) {
            mMultiPurposeListener.onHeaderStartAnimator(mRefreshHeader, height, height);
        }
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
    }

    private void startLoadmore() {
        int height = footerHeight();
        moveSpinner(-height);
        setState(RefreshState.Loading);
        if (mMultiPurposeListener != null) {
            mMultiPurposeListener.onFooterStartAnimator(mRefreshFooter, height, height);
        }
        if (mLoadmoreListener != null) {
            mLoadmoreListener.onLoadmore(this);
        }
    }

    private void setState(RefreshState state) {
        if (state == mState) {
            return;
        }
        RefreshState old = mState;
        mState = state;
        if (mRefreshHeader != null) {
            mRefreshHeader.onStateChanged(this, old, state);
        }
        if (mRefreshFooter != null) {
            mRefreshFooter.onStateChanged(this, old, state);
        }
        if (mMultiPurposeListener != null) {
            mMultiPurposeListener.onStateChanged(this, old, state);
        }
    }

    /**
     * This sets every child's translation at once, and the stub has no animator, so the header and
     * footer snap open and shut; SmartRefreshLayout animates the spinner to its target instead.
     */
    private void moveSpinner(int spinner) {
        mSpinner = spinner;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(spinner);
        }
    }

    private int headerHeight() {
        int height = mRefreshHeader == null ? 0 : mRefreshHeader.getView().getMeasuredHeight();
        return height > 0 ? height : mDefaultHeight;
    }

    private int footerHeight() {
        int height = mRefreshFooter == null ? 0 : mRefreshFooter.getView().getMeasuredHeight();
        return height > 0 ? height : mDefaultHeight;
    }

    // ---- touch: a drag past the touch slop where the content cannot scroll further ----

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // This stub sees only the touches that pass through this layout and has no
        // nested-scrolling support, unlike SmartRefreshLayout, which also takes pulls handed up by
        // a nested-scrolling child such as a RecyclerView.
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                startDragIfPulled(ev.getY());
                break;
            default:
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                startDragIfPulled(ev.getY());
                if (mDragging) {
                    // In this stub the pull moves at exactly half the finger distance, capped by
                    // onPullDown and onPullUp at twice the header or footer height;
                    // SmartRefreshLayout instead damps the pull, so it grows ever more slowly past
                    // the header height.
                    int offset = (int) ((ev.getY() - mDownY) / 2);
                    if (mPullDown) {
                        onPullDown(Math.max(0, offset));
                    } else {
                        onPullUp(Math.max(0, -offset));
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    onRelease();
                }
                return true;
            default:
                return true;
        }
    }

    private void startDragIfPulled(float y) {
        if (mDragging || mState != RefreshState.None) {
            return;
        }
        float dy = y - mDownY;
        View content = contentView();
        if (dy > mTouchSlop && mRefreshHeader != null && (content == null || !canScroll(content, -1))) {
            mPullDown = true;
        } else if (dy < -mTouchSlop && mEnableLoadmore && mRefreshFooter != null
                && (content == null || !canScroll(content, 1))) {
            mPullDown = false;
        } else {
            return;
        }
        mDragging = true;
        mDownY = y;
    }

    private void onPullDown(int offset) {
        int height = headerHeight();
        offset = Math.min(offset, height * 2);
        moveSpinner(offset);
        setState(offset >= height ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
        if (mMultiPurposeListener != null) {
            mMultiPurposeListener.onHeaderPulling(mRefreshHeader, offset / (float) height, offset, height, height);
        }
    }

    private void onPullUp(int distance) {
        int height = footerHeight();
        distance = Math.min(distance, height * 2);
        moveSpinner(-distance);
        setState(distance >= height && !mLoadmoreFinished ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
        if (mMultiPurposeListener != null) {
            mMultiPurposeListener.onFooterPulling(mRefreshFooter, distance / (float) height, distance, height, height);
        }
    }

    private void onRelease() {
        if (mSpinner > 0) {
            int height = headerHeight();
            if (mMultiPurposeListener != null) {
                mMultiPurposeListener.onHeaderReleasing(mRefreshHeader, mSpinner / (float) height, mSpinner, height, height);
            }
            if (mState == RefreshState.ReleaseToRefresh) {
                startRefresh();
                return;
            }
        } else if (mSpinner < 0) {
            int height = footerHeight();
            if (mMultiPurposeListener != null) {
                mMultiPurposeListener.onFooterReleasing(mRefreshFooter, -mSpinner / (float) height, -mSpinner, height, height);
            }
            if (mState == RefreshState.ReleaseToLoad) {
                startLoadmore();
                return;
            }
        }
        moveSpinner(0);
        setState(RefreshState.None);
    }

    /** a scrolling container answers for itself; a plain wrapper asks its children */
    private static boolean canScroll(View view, int direction) {
        if (view instanceof ScrollingView || view instanceof AbsListView || view instanceof ScrollView
                || !(view instanceof ViewGroup)) {
            return view.canScrollVertically(direction);
        }
        ViewGroup group = (ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child.getVisibility() == VISIBLE && canScroll(child, direction)) {
                return true;
            }
        }
        return false;
    }

    // ---- layout: content fills the layout, header sits just above it and footer just below ----

    private View contentView() {
        if (mContentView == null || mContentView.getParent() != this) {
            mContentView = null;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (!isHeaderOrFooter(child)) {
                    mContentView = child;
                    break;
                }
            }
        }
        return mContentView;
    }

    private boolean isHeaderOrFooter(View child) {
        return (mRefreshHeader != null && child == mRefreshHeader.getView())
                || (mRefreshFooter != null && child == mRefreshFooter.getView());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View content = contentView();
        int contentWidth = 0;
        int contentHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == content) {
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
                contentWidth = child.getMeasuredWidth();
                contentHeight = child.getMeasuredHeight();
            } else {
                measureChild(child, widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            }
        }
        setMeasuredDimension(
                resolveSize(contentWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(contentHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        View content = contentView();
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int bottom = top + (content == null ? 0 : content.getMeasuredHeight());
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int width = child.getMeasuredWidth();
            int height = child.getMeasuredHeight();
            if (child == content) {
                child.layout(left, top, left + width, bottom);
            } else if (mRefreshHeader != null && child == mRefreshHeader.getView()) {
                child.layout(left, top - height, left + width, top);
            } else {
                child.layout(left, bottom, left + width, bottom + height);
            }
        }
    }
}
