/*
 * Custom view that draws a horizontal line whose filled length is a percentage from 0 to 100, with
 * a plain background line shown at zero or below. Progress is either set directly or advanced by a
 * ProgressTicker posted to the view's queue. The ticker adds a step and reposts itself with a
 * fixed delay until progress reaches 100. The view holds at most one ticker, in task;
 * startProgress replaces it, and both stopProgress and detaching remove it.
 */
package com.ld.base.mui.bar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.ld.base.mui.utils.DensityUtils;

import java.lang.ref.WeakReference;

/**
 * 横线进度条
 */
public class LineProgressBar extends View {


    private int progressColor = Color.parseColor("#333333");

    private int showLineColor = Color.parseColor("#E1E1E1");
    /**
     * Stroke thickness in pixels, also used to place the line at y = lineHeight / 2 so it sits at
     * the top of the view.
     */
    private int lineHeight;
    private int progress = 0; //进度
    private Paint paint;

    private int interval;
    private ProgressTicker task;



    public LineProgressBar(Context context) {
        this(context, null, -1);
    }

    public LineProgressBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }


    public LineProgressBar(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        lineHeight = DensityUtils.dpToPx(context, 2);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(showLineColor);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(lineHeight);
    }

    public int getLineHeight() {
        return lineHeight;
    }

    public int getProgress() {
        return progress;
    }

    public int getProgressColor() {
        return progressColor;
    }

    public int getShowLineColor() {
        return showLineColor;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Pending ticks are dropped on detach, so no tick runs against a detached view.
        if (task != null) {
            removeCallbacks(task);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        // At zero or negative progress only the background line is drawn; otherwise only the
        // progress segment is drawn, in the progress color.
        if (progress <= 0) {
            paint.setColor(showLineColor);
            canvas.drawLine(0, lineHeight / 2f, getWidth(), lineHeight / 2f, paint);
        } else {
            paint.setColor(progressColor);
            // The result is a percentage of the width, clamped to the view: a 400 px view at 25
            // gives 100 px, and values over 100 draw the full width.
            int width = (getWidth() * progress / 100);
            canvas.drawLine(0, lineHeight / 2f, width > getWidth() ? getWidth() : width, lineHeight / 2f, paint);
        }
    }

    /**
     * 修改线的厚度
     */
    public void setLineHeight(int lineHeight) {
        // The value is taken in dp and stored in pixels; the paint stroke width follows it.
        this.lineHeight = DensityUtils.dpToPx(getContext().getApplicationContext(), lineHeight);
        paint.setStrokeWidth(this.lineHeight);
    }

    /**
     * 设置进度 用于不需要动画的场景
     */
    public void setProgress(int progress) {
        // This does not request a redraw; the new value appears on the next draw.
        this.progress = progress;
    }

    /**
     * 修改进度条颜色
     */
    public void setProgressColor(int progressColor) {
        this.progressColor = progressColor;
    }

    /**
     * 要显示的线的颜色
     */
    public void setShowLineColor(int showLineColor) {
        this.showLineColor = showLineColor;
    }
    /**
     * 开始进度
     *
     * @param duration 总时长
     */
    public void startProgress(int duration) {
        // The duration is split into 100 ticks of step 1: for example, 3000 ms gives a 30 ms
        // delay, and durations under 100 give a delay of 0.
        int delay = duration / 100;
        int step = 1;
        // Any pending ticker is removed first, so two tickers never advance the same bar. Progress
        // is not reset here, so a restart continues from the current value.
        if (task != null) {
            removeCallbacks(task);
        }
        task = new ProgressTicker(this,delay,step);
        post(task);
    }

    /**
     * 停止进度加载
     */
    public void stopProgress() {
        removeCallbacks(task);
        // Resetting to 0 makes onDraw show the background line; postInvalidate allows this to be
        // called off the UI thread.
        progress = 0;
        postInvalidate();
    }

    /**
     * Adds one step to the progress and reschedules itself until the progress reaches 100.
     */
    public static final class ProgressTicker implements Runnable {
        /**
         * A weak reference keeps a queued ticker from holding a detached bar in memory.
         */
        public final WeakReference<LineProgressBar> barRef;
        public final int delay;
        public final int step;

        public ProgressTicker(LineProgressBar bar, int delay, int step) {
            barRef = new WeakReference<>(bar);
            this.delay = delay;
            this.step = step;
        }

        @Override
        public final void run() {
            final LineProgressBar bar = barRef.get();
            if (bar != null) {
                // The ticker writes the bar's fields directly and reschedules whichever task the
                // bar currently holds. Starting from 0 with step 1, it stops after 100 runs.
                bar.progress += step;
                bar.postInvalidate();
                if (bar.progress < 100) {
                    bar.postDelayed(bar.task, delay);
                }
            }
        }
    }
}
