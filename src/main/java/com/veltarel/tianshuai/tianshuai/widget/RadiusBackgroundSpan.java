/*
 * Draws a run of text inside an outlined rounded rectangle as a ReplacementSpan. getSize measures
 * the text and stores the width in mSize, and draw later reads mSize to place both the outline and
 * the centred text. Layout calls getSize before draw, and draw relies on that order.
 */
package com.veltarel.tianshuai.tianshuai.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.style.ReplacementSpan;
import android.util.DisplayMetrics;

import com.veltarel.tianshuai.tianshuai.util.DisplayUtil;

public class RadiusBackgroundSpan extends ReplacementSpan {
    private int mSize;// 文字所占空间的宽度
    private int mRadius; // 圆角的弧度
    private int mColor;// 背景色
    private int textColor;// 字体颜色
    private Context mContext;

    public RadiusBackgroundSpan(Context context, int color, int textColor, int mRadius) {
        mContext = context;
        mColor = color;
        this.textColor = textColor;
        this.mRadius = mRadius;
        DisplayMetrics dm = new DisplayMetrics();
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fm) {
        // return how wide this span should be 返回这个span的宽度 measureText 获取字体长度
        mSize = (int) (paint.measureText(text, start, end) - 10);
        return mSize;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        paint.getColor();
        // 设置文字背景色 画圆角矩形
        paint.setColor(mColor);
        //抗锯齿
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        // With x=0, mRadius=10 and mSize=40, the outline spans 2 to 48 horizontally. Vertically it
        // runs from 6 px inside the ascent to 6 px inside the descent around baseline y.
        RectF rectF = new RectF(x + mRadius - 8, y + paint.ascent() + 6, x + mSize + 8, y + paint.descent() - 6);//Paint.ascent()是负数不要忘记

        canvas.drawRoundRect(rectF, mRadius, mRadius, paint);
        // 设置矩形背景中文字的颜色
        paint.setColor(textColor);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(DisplayUtil.sp2px(mContext, 11));
        paint.setTextAlign(Paint.Align.CENTER);
        // With CENTER alignment this x is the text's midpoint. Both halves use integer division,
        // so x=0, mSize=40, mRadius=10 gives 25. The baseline sits 3 px above y.
        canvas.drawText(text, start, end, x + mSize / 2 + mRadius / 2, y - 3, paint);
    }
}
