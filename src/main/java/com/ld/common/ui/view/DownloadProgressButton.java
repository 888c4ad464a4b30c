package com.ld.common.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * Button of the transfer lists that fills from the left with the download / save progress of its
 * row. While in {@link #STATE_DOWNLOADING} it shows the percentage as its text.
 */
public class DownloadProgressButton extends AppCompatTextView {
    public static final int STATE_NORMAL = 0;
    public static final int STATE_FINISH = 1;
    public static final int STATE_DOWNLOADING = 2;

    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private final float radius;
    private int state = STATE_NORMAL;
    /** 0 to 100. */
    private int progress;

    public DownloadProgressButton(@NonNull Context context) {
        this(context, null);
    }

    public DownloadProgressButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DownloadProgressButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        radius = 4 * context.getResources().getDisplayMetrics().density;
        backgroundPaint.setColor(Color.parseColor("#E8EFFF"));
        progressPaint.setColor(Color.parseColor("#2E6BFF"));
        setGravity(Gravity.CENTER);
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        if (this.state != state) {
            this.state = state;
            updateText();
            invalidate();
        }
    }

    public int getProgress() {
        return progress;
    }

    /** Values outside 0..100 are clamped. */
    public void setProgress(int progress) {
        int clamped = Math.max(0, Math.min(100, progress));
        if (this.progress != clamped) {
            this.progress = clamped;
            updateText();
            invalidate();
        }
    }

    private void updateText() {
        if (state == STATE_DOWNLOADING) {
            setText(progress + "%");
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        bounds.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(bounds, radius, radius, backgroundPaint);
        // Finished rows are drawn full; downloading rows up to their progress.
        float fraction = state == STATE_FINISH ? 1f : state == STATE_DOWNLOADING ? progress / 100f : 0f;
        if (fraction > 0f) {
            canvas.save();
            canvas.clipRect(0, 0, getWidth() * fraction, getHeight());
            canvas.drawRoundRect(bounds, radius, radius, progressPaint);
            canvas.restore();
        }
        super.onDraw(canvas);
    }
}
