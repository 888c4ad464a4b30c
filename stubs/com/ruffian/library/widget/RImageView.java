// Stand-in for the RWidgetHelper library (com.ruffian.library.widget), written for this project from its callers.
package com.ruffian.library.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * AppCompatImageView that clips its content to rounded corners and draws a border on top.
 * It has no helper; corners and border are set on the view itself.
 */
public class RImageView extends AppCompatImageView {
    /** Radii in clockwise order: top-left, top-right, bottom-right, bottom-left. */
    private final float[] mCorners = new float[4];
    private int mBorderColor = Color.TRANSPARENT;
    private int mBorderWidth;

    private final Path mClipPath = new Path();
    private final Path mBorderPath = new Path();
    private final RectF mRect = new RectF();
    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RImageView(Context context) {
        this(context, null);
    }

    public RImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mBorderPaint.setStyle(Paint.Style.STROKE);
    }

    /** Same radius for all four corners, in px. */
    public void setCorner(float radius) {
        setCorner(radius, radius, radius, radius);
    }

    public void setCorner(int radius) {
        setCorner((float) radius);
    }

    /** Per-corner radii in px: top-left, top-right, bottom-right, bottom-left. */
    public void setCorner(float topLeft, float topRight, float bottomRight, float bottomLeft) {
        mCorners[0] = topLeft;
        mCorners[1] = topRight;
        mCorners[2] = bottomRight;
        mCorners[3] = bottomLeft;
        invalidate();
    }

    public void setBorderColor(int color) {
        mBorderColor = color;
        invalidate();
    }

    /** Border width in px; 0 removes the border. */
    public void setBorderWidth(int width) {
        mBorderWidth = Math.max(0, width);
        invalidate();
    }

    private boolean hasCorners() {
        return mCorners[0] > 0 || mCorners[1] > 0 || mCorners[2] > 0 || mCorners[3] > 0;
    }

    private float[] radii(float inset) {
        float[] r = new float[8];
        for (int i = 0; i < 4; i++) {
            float v = Math.max(0f, mCorners[i] - inset);
            r[2 * i] = v;
            r[2 * i + 1] = v;
        }
        return r;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        boolean clip = hasCorners() && w > 0 && h > 0;
        int save = canvas.save();
        if (clip) {
            mRect.set(0, 0, w, h);
            mClipPath.reset();
            mClipPath.addRoundRect(mRect, radii(0f), Path.Direction.CW);
            canvas.clipPath(mClipPath);
        }
        super.onDraw(canvas);
        canvas.restoreToCount(save);

        if (mBorderWidth > 0 && w > 0 && h > 0) {
            float half = mBorderWidth / 2f;
            mRect.set(half, half, w - half, h - half);
            mBorderPath.reset();
            mBorderPath.addRoundRect(mRect, radii(half), Path.Direction.CW);
            mBorderPaint.setColor(mBorderColor);
            mBorderPaint.setStrokeWidth(mBorderWidth);
            canvas.drawPath(mBorderPath, mBorderPaint);
        }
    }
}
