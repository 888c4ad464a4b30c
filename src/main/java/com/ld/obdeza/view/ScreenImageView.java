/*
 * Image view that clips its drawing to a rounded rectangle of one radius in pixels. The clip path
 * is rebuilt whenever the size or the radius changes, and onDraw applies it around the normal
 * drawing. Drawing is skipped when the drawable's bitmap has been recycled.
 */
package com.ld.obdeza.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * 按统一圆角裁切绘制内容的 ImageView
 */
public class ScreenImageView extends AppCompatImageView {
    /** 复用的裁切路径。 */
    private final Path clipPath = new Path();
    /** 复用的矩形缓存。 */
    private final RectF clipRect = new RectF();
    /** 四角统一圆角半径（像素值，不做 dp 转换）。 */
    private float cornerRadiusPx;

    public ScreenImageView(@NonNull Context context) {
        super(context);
    }

    public ScreenImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ScreenImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void updateClipPath() {
        clipPath.reset();
        // Leaves the path empty when there is no radius or the view is not yet measured; onDraw
        // then draws unclipped.
        if (cornerRadiusPx <= 0f || getWidth() <= 0 || getHeight() <= 0) {
            return;
        }
        clipRect.set(0f, 0f, getWidth(), getHeight());
        // Same radius on x and y gives circular corners; a 200×100 view with radius 16 keeps its
        // straight edges between the rounded corners.
        clipPath.addRoundRect(clipRect, cornerRadiusPx, cornerRadiusPx, Path.Direction.CW);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // 位图已被回收时跳过绘制
        if (getDrawable() instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) getDrawable()).getBitmap();
            // Drawing a recycled bitmap throws, so the frame is left blank instead.
            if (bitmap != null && bitmap.isRecycled()) {
                return;
            }
        }

        // Restoring to the saved count in finally keeps the clip from affecting later drawing on
        // this canvas, even if drawing fails.
        int save = canvas.save();
        try {
            if (!clipPath.isEmpty()) {
                canvas.clipPath(clipPath);
            }
            super.onDraw(canvas);
        } catch (Exception e) {
            // A failure in the normal drawing is printed and swallowed, so the rest of the frame
            // still draws.
            e.printStackTrace();
        } finally {
            canvas.restoreToCount(save);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateClipPath();
    }

    /**
     * 设置四角统一圆角半径（像素值）。
     */
    public void setCornerRadiusPx(float radiusPx) {
        // Negative radii become 0, which turns clipping off; an unchanged value returns early to
        // skip the rebuild and redraw.
        float r = Math.max(0f, radiusPx);
        if (cornerRadiusPx == r) return;
        cornerRadiusPx = r;
        updateClipPath();
        // Redraw so the new clip is applied on the next frame.
        invalidate();
    }
}
