/*
 * Shows a drawable through a Matrix that starts at a fit-and-centre scale, called the base scale.
 * Pinching multiplies it within one to four times the base, a double tap toggles between the base
 * and double, and dragging translates it. Every change then goes through applyMatrix, which
 * centres any axis where the image is smaller than the view and otherwise removes gaps at the
 * edges, so the image cannot be dragged out of view.
 */
package com.veltarel.tianshuai.tianshuai.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * 可缩放的图片：图片先完整居中显示，双指缩放（最大 4 倍），双击在 2 倍和原始大小间切换，放大后可拖动
 */
public class ZoomImageView extends AppCompatImageView {
    private static final float MAX_SCALE = 4f;

    /**
     * The only transform state: gestures post-multiply it, resetMatrix rebuilds it, and
     * setImageMatrix applies it.
     */
    private final Matrix mMatrix = new Matrix();
    /** 图片完整显示时的缩放比例 */
    private float mBaseScale = 1f;
    private ScaleGestureDetector mScaleDetector;
    private GestureDetector mGestureDetector;

    public ZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Reads the current scale back from the matrix, so the clamp stays right after
                // double taps and resets.
                float scale = getScale();
                float factor = detector.getScaleFactor();
                // 缩放后的比例限制在 [mBaseScale, mBaseScale * MAX_SCALE]
                if (scale * factor < mBaseScale) {
                    // Lower clamp: the factor is chosen so the scale lands exactly on the base.
                    factor = mBaseScale / scale;
                } else if (scale * factor > mBaseScale * MAX_SCALE) {
                    // For example, base 0.5, scale 1.8 and factor 1.5 would give 2.7, above the
                    // 2.0 limit, so the factor becomes 2.0 / 1.8 ≈ 1.11.
                    factor = mBaseScale * MAX_SCALE / scale;
                }
                mMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Any zoom past the base, however slight, returns to the fit. Otherwise the
                // current scale is doubled at the tap point, which stays within the 4x limit.
                if (getScale() > mBaseScale) {
                    resetMatrix();
                } else {
                    mMatrix.postScale(2f, 2f, e.getX(), e.getY());
                    applyMatrix();
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // The distances measure how far the finger moved back, so they are negated. At
                // base scale applyMatrix recentres the image, which undoes the drag.
                mMatrix.postTranslate(-distanceX, -distanceY);
                applyMatrix();
                return true;
            }
        });
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // A new image needs a new base scale. The early return in resetMatrix covers calls made
        // before the view has a size.
        resetMatrix();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        resetMatrix();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The scale detector sees every event. The gesture detector only sees events outside a
        // pinch, so a pinch is not also taken as a scroll.
        mScaleDetector.onTouchEvent(event);
        if (!mScaleDetector.isInProgress()) {
            mGestureDetector.onTouchEvent(event);
        }
        // Always returns true so the view keeps receiving the rest of each gesture.
        return true;
    }

    /**
     * 图片按比例缩放到完整显示并居中
     */
    private void resetMatrix() {
        // 在父类构造方法里被调用时尺寸还是 0，直接返回
        Drawable drawable = getDrawable();
        // This check must come before mMatrix is touched. When this runs from the superclass
        // constructor, field initializers have not run yet and mMatrix is still null. A drawable
        // with no intrinsic size also stays untransformed.
        if (getWidth() == 0 || getHeight() == 0 || drawable == null
                || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return;
        }
        int dw = drawable.getIntrinsicWidth();
        int dh = drawable.getIntrinsicHeight();
        // For example, a 2000 x 1000 drawable in a 1080 x 1920 view gives base = min(0.54, 1.92) =
        // 0.54. The image becomes 1080 x 540 and moves down (1920 - 540) / 2 = 690.
        mBaseScale = Math.min((float) getWidth() / dw, (float) getHeight() / dh);
        mMatrix.reset();
        mMatrix.postScale(mBaseScale, mBaseScale);
        mMatrix.postTranslate((getWidth() - dw * mBaseScale) / 2, (getHeight() - dh * mBaseScale) / 2);
        setImageMatrix(mMatrix);
    }

    private float getScale() {
        float[] values = new float[9];
        mMatrix.getValues(values);
        // Reads only the x scale. The matrix only ever gets uniform scales and translations, so
        // this one value stands for both axes.
        return values[Matrix.MSCALE_X];
    }

    /**
     * 修正位置后应用：比控件小的方向居中，比控件大的方向不留空白
     */
    private void applyMatrix() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }
        // Maps the drawable's bounds into view coordinates to show where the image currently lies.
        RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        mMatrix.mapRect(rect);
        float dx = 0;
        float dy = 0;
        if (rect.width() <= getWidth()) {
            dx = (getWidth() - rect.width()) / 2 - rect.left;
        } else if (rect.left > 0) {
            // For example, in a 1080-wide view, an image 2160 wide whose left edge is at 100
            // leaves a gap on the left, so dx = -100.
            dx = -rect.left;
        } else if (rect.right < getWidth()) {
            dx = getWidth() - rect.right;
        }
        if (rect.height() <= getHeight()) {
            dy = (getHeight() - rect.height()) / 2 - rect.top;
        } else if (rect.top > 0) {
            dy = -rect.top;
        } else if (rect.bottom < getHeight()) {
            dy = getHeight() - rect.bottom;
        }
        mMatrix.postTranslate(dx, dy);
        setImageMatrix(mMatrix);
    }
}
