// Stand-in for QMUI's QMUIRadiusImageView: an ImageView clipped to a circle or to rounded corners.
// XML may set app:qmui_is_circle (boolean) and app:qmui_corner_radius (dimension); both are looked
// up by name, so they take effect where the app's resources declare those attrs. Without them the
// view is a circle.
package com.qmuiteam.qmui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

public class QMUIRadiusImageView extends ImageView {
    private boolean mIsCircle = true;
    private int mCornerRadius;
    private final Path mClipPath = new Path();
    private final RectF mRect = new RectF();

    public QMUIRadiusImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            int circleAttr = getResources().getIdentifier("qmui_is_circle", "attr", context.getPackageName());
            int radiusAttr = getResources().getIdentifier("qmui_corner_radius", "attr", context.getPackageName());
            // QMUI's view defaults qmui_is_circle to false and also reads border width and colour
            // attrs; this stub reads only these two and draws no border.
            if (radiusAttr != 0) {
                TypedArray a = context.obtainStyledAttributes(attrs, new int[]{radiusAttr});
                mCornerRadius = a.getDimensionPixelSize(0, 0);
                a.recycle();
                mIsCircle = mCornerRadius == 0;
            }
            if (circleAttr != 0) {
                TypedArray a = context.obtainStyledAttributes(attrs, new int[]{circleAttr});
                mIsCircle = a.getBoolean(0, mIsCircle);
                a.recycle();
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mRect.set(0, 0, getWidth(), getHeight());
        mClipPath.reset();
        if (mIsCircle) {
            mClipPath.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        } else {
            mClipPath.addRoundRect(mRect, mCornerRadius, mCornerRadius, Path.Direction.CW);
        }
        canvas.save();
        canvas.clipPath(mClipPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
