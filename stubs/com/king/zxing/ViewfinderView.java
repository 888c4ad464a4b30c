// Stand-in for zxing-lite 1.x (com.king.zxing), written for this project from its callers.
package com.king.zxing;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * Overlay of a scan screen: darkens everything outside a centred square frame, marks the frame's
 * corners and sweeps a laser line down through it.
 */
public class ViewfinderView extends View {
    private static final long FRAME_DELAY_MS = 16L;
    private static final int MASK_COLOR = 0x60000000;
    private static final int FRAME_COLOR = 0x7FFFFFFF;
    private static final int CORNER_COLOR = 0xFF1FB3E2;
    private static final int LASER_COLOR = 0xFF1FB3E2;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect mFrame = new Rect();
    private final float mDensity;
    private int mLaserY = -1;

    public ViewfinderView(Context context) {
        this(context, null);
    }

    public ViewfinderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ViewfinderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mDensity = context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int size = (int) (Math.min(w, h) * 0.625f);
        int left = (w - size) / 2;
        int top = (h - size) / 2;
        mFrame.set(left, top, left + size, top + size);
        mLaserY = -1;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mFrame.isEmpty()) {
            return;
        }
        int width = getWidth();
        int height = getHeight();
        mPaint.setStyle(Paint.Style.FILL);

        mPaint.setColor(MASK_COLOR);
        canvas.drawRect(0, 0, width, mFrame.top, mPaint);
        canvas.drawRect(0, mFrame.top, mFrame.left, mFrame.bottom, mPaint);
        canvas.drawRect(mFrame.right, mFrame.top, width, mFrame.bottom, mPaint);
        canvas.drawRect(0, mFrame.bottom, width, height, mPaint);

        float line = mDensity;
        mPaint.setColor(FRAME_COLOR);
        canvas.drawRect(mFrame.left, mFrame.top, mFrame.right, mFrame.top + line, mPaint);
        canvas.drawRect(mFrame.left, mFrame.bottom - line, mFrame.right, mFrame.bottom, mPaint);
        canvas.drawRect(mFrame.left, mFrame.top, mFrame.left + line, mFrame.bottom, mPaint);
        canvas.drawRect(mFrame.right - line, mFrame.top, mFrame.right, mFrame.bottom, mPaint);

        float thick = 4 * mDensity;
        float len = 16 * mDensity;
        mPaint.setColor(CORNER_COLOR);
        int l = mFrame.left;
        int t = mFrame.top;
        int r = mFrame.right;
        int b = mFrame.bottom;
        canvas.drawRect(l, t, l + len, t + thick, mPaint);
        canvas.drawRect(l, t, l + thick, t + len, mPaint);
        canvas.drawRect(r - len, t, r, t + thick, mPaint);
        canvas.drawRect(r - thick, t, r, t + len, mPaint);
        canvas.drawRect(l, b - thick, l + len, b, mPaint);
        canvas.drawRect(l, b - len, l + thick, b, mPaint);
        canvas.drawRect(r - len, b - thick, r, b, mPaint);
        canvas.drawRect(r - thick, b - len, r, b, mPaint);

        if (mLaserY < t || mLaserY > b) {
            mLaserY = t;
        }
        float laser = 2 * mDensity;
        mPaint.setColor(LASER_COLOR);
        canvas.drawRect(l + thick, mLaserY, r - thick, mLaserY + laser, mPaint);
        mLaserY += (int) Math.max(1, 3 * mDensity);

        postInvalidateDelayed(FRAME_DELAY_MS, l, t, r, b);
    }
}
