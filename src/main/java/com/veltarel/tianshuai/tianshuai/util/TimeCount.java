/*
 * Drives a countdown shown on a TextView: each tick disables clicks and shows the remaining
 * seconds in gray, and finishing shows 重新获取 with clicks enabled again. Views that are not a
 * TextView are left untouched. isFinish reflects which callback ran last, and the countdown begins
 * only when the caller invokes start() from CountDownTimer.
 */
package com.veltarel.tianshuai.tianshuai.util;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.veltarel.tianshuai.tianshuai.R;

import java.text.MessageFormat;

public class TimeCount extends CountDownTimer {
    private Context mContext;
    private View mView;
    /**
     * False from construction until onFinish runs, and set back to false by each tick.
     */
    private boolean isFinish;

    public boolean isFinish() {
        return isFinish;
    }

    public TimeCount(long millisInFuture, long countDownInterval
            , View view, Context context) {

        super(millisInFuture, countDownInterval);// 参数依次为总时长,倒计时的间隔
        mContext = context;
        mView = view;
    }

    @Override
    public void onFinish() {// 计时完毕时触发
        if (mView instanceof TextView) {
            isFinish = true;
            ((TextView) mView).setText("重新获取");
            ((TextView) mView).setTextColor(ContextCompat.getColor(mContext, R.color.text_login_main_color));
            mView.setClickable(true);
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {// 计时过程显示
        if (mView instanceof TextView) {
            isFinish = false;
            mView.setClickable(false);
            // Integer division truncates, so 59500 ms remaining shows as 59秒.
            long time = millisUntilFinished / 1000;
            ((TextView) mView).setText(MessageFormat.format("{0}秒", String.valueOf(time)));
            ((TextView) mView).setTextColor(ContextCompat.getColor(mContext, R.color.text_gray_light2));
        }
    }
}
