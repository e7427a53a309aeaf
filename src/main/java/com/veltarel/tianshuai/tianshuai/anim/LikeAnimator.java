/*
 * Static helpers for like feedback on TextViews. Like and unlike swap the left icon to the red or
 * grey drawable and pulse the whole view, while the +1 helper floats a label up and fades it out.
 * Each call builds and starts a new AnimatorSet on the given view, and no state is kept between
 * calls.
 */
package com.veltarel.tianshuai.tianshuai.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.veltarel.tianshuai.tianshuai.R;

/**
 * 点赞相关的动画。点赞/取消点赞同时把点赞数左边的图标换成红色/灰色
 */
public class LikeAnimator {

    /**
     * 点赞：图标变红并放大弹回
     */
    public static void thumbAnimator(Context context, TextView view) {
        setLeftDrawable(context, view, R.drawable.ic_dynamic_praise_red);
        AnimatorSet set = new AnimatorSet();
        // Scale goes from 1 to 1.3 and back to 1 on both axes together over 300 ms, so the view
        // ends at its normal size.
        set.playTogether(ObjectAnimator.ofFloat(view, "scaleX", 1f, 1.3f, 1f),
                ObjectAnimator.ofFloat(view, "scaleY", 1f, 1.3f, 1f));
        set.setDuration(300);
        set.start();
    }

    /**
     * 取消点赞：图标变灰并缩小弹回
     */
    public static void disLikeAnimator(Context context, TextView view) {
        setLeftDrawable(context, view, R.drawable.ic_dynamic_praise);
        AnimatorSet set = new AnimatorSet();
        // Same as the like pulse, but it shrinks to 0.8 before returning to 1.
        set.playTogether(ObjectAnimator.ofFloat(view, "scaleX", 1f, 0.8f, 1f),
                ObjectAnimator.ofFloat(view, "scaleY", 1f, 0.8f, 1f));
        set.setDuration(300);
        set.start();
    }

    /**
     * "+1" 向上飘起并淡出，结束后隐藏
     */
    public static void addOneTextAnimator(Context context, final TextView view) {
        view.setText("+1");
        view.setVisibility(View.VISIBLE);
        AnimatorSet set = new AnimatorSet();
        // The rise is 20 dp converted to pixels through density. At density 3 the label moves up
        // 60 px while alpha goes from 1 to 0.
        set.playTogether(ObjectAnimator.ofFloat(view, "translationY", 0f, -view.getResources().getDisplayMetrics().density * 20),
                ObjectAnimator.ofFloat(view, "alpha", 1f, 0f));
        set.setDuration(600);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Resetting translation and alpha after hiding lets the next +1 start from the
                // rest position.
                view.setVisibility(View.INVISIBLE);
                view.setTranslationY(0f);
                view.setAlpha(1f);
            }
        });
        set.start();
    }

    private static void setLeftDrawable(Context context, TextView view, int resId) {
        Drawable drawable = ContextCompat.getDrawable(context, resId);
        // Uses the drawable's intrinsic size as its bounds and removes any top, right or bottom
        // drawables.
        view.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
    }
}
