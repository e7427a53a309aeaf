/*
 * Draws the image normally into an offscreen layer, then clears everything outside a circle
 * centred in the view, which leaves a round image. The circle path is rebuilt when the size
 * changes and reused on every draw.
 */
package com.veltarel.tianshuai.tianshuai.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * 圆形的 ImageView（头像）：以较短边为直径，圆外的部分擦除
 */
public class CircleImageView extends AppCompatImageView {
    /**
     * CLEAR mode erases the pixels it draws over, and anti-aliasing smooths the edge of the
     * circle.
     */
    private final Paint mMaskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mMaskPath = new Path();

    public CircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mMaskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mMaskPath.reset();
        // The diameter is the shorter side and the circle is centred: a 200×100 view gets centre
        // (100, 50) and radius 50.
        mMaskPath.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
        // 反向填充：擦除圆以外的区域
        mMaskPath.setFillType(Path.FillType.INVERSE_WINDING);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The offscreen layer limits CLEAR to this view's own pixels; drawing straight onto the
        // canvas would also erase whatever lies beneath the view.
        int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        super.onDraw(canvas);
        canvas.drawPath(mMaskPath, mMaskPaint);
        // Composites the masked layer back onto the canvas.
        canvas.restoreToCount(layer);
    }
}
