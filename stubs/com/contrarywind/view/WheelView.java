// Stand-in for the Android-PickerView WheelView library (com.contrarywind), written for this project from its callers.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import app.wheel.WheelFlingListener;
import wheel.WheelFlingTask;
import wheel.WheelMessageHandler;
import wheel.WheelSmoothScrollTask;

/**
 * Vertical picker wheel: draws the adapter's rows around a centre line and lets the user drag,
 * fling or tap to choose one. Scrolling state is totalScrollY, the offset in px from the row at
 * initPosition (growing as the rows move up). Fling and settle animations run as the project's
 * wheel tasks on a timer, which report back through the wheel's handler.
 */
public class WheelView extends View {
    /** What started a settle scroll. */
    public enum ACTION { CLICK, FLING, DRAG }

    private static final ScheduledExecutorService TIMER = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "WheelView-timer");
        t.setDaemon(true);
        return t;
    });
    private static final int COLOR_CENTER = 0xFF2A2A2A;
    private static final int COLOR_OUTER = 0xFFA8A8A8;
    private static final int COLOR_DIVIDER = 0xFFD5D5D5;
    private static final long CLICK_TIMEOUT_MS = 120;

    private final Handler handler;
    private final GestureDetector gestureDetector;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ScheduledFuture<?> future;

    private WheelAdapter adapter;
    private OnItemSelectedListener onItemSelectedListener;
    private boolean loop = true;
    private boolean alphaGradient;
    private int itemsVisibleCount = 7;
    private float lineSpacingMultiplier = 1.6f;
    private float itemHeight;
    private int initPosition;
    private volatile float totalScrollY;

    private float previousY;
    private float downY;
    private long downTime;
    private int clickOffset;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        handler = new WheelMessageHandler(this);
        gestureDetector = new GestureDetector(context, new WheelFlingListener(this));
        gestureDetector.setIsLongpressEnabled(false);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(sp(18));
        dividerPaint.setColor(COLOR_DIVIDER);
        dividerPaint.setStrokeWidth(Math.max(1f, sp(0.5f)));
        updateItemHeight();
    }

    private float sp(float v) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, v, getResources().getDisplayMetrics());
    }

    private void updateItemHeight() {
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        itemHeight = (fm.descent - fm.ascent) * lineSpacingMultiplier;
        requestLayout();
        invalidate();
    }

    // ---- configuration ----

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        requestLayout();
        invalidate();
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    public void setCyclic(boolean cyclic) {
        this.loop = cyclic;
        invalidate();
    }

    /** Text size in sp. */
    public void setTextSize(float size) {
        if (size > 0) {
            textPaint.setTextSize(sp(size));
            updateItemHeight();
        }
    }

    /** Number of rows the wheel is tall when its height is not fixed by the layout. */
    public void setItemsVisibleCount(int count) {
        if (count > 0) {
            itemsVisibleCount = count;
            requestLayout();
            invalidate();
        }
    }

    /** Rows fade out towards the wheel's edges. */
    public void setAlphaGradient(boolean alphaGradient) {
        this.alphaGradient = alphaGradient;
        invalidate();
    }

    /** Row height as a multiple of the text height. */
    public void setLineSpacingMultiplier(float multiplier) {
        if (multiplier > 0) {
            lineSpacingMultiplier = multiplier;
            updateItemHeight();
        }
    }

    /** Selects a row at once, without animation or listener call. */
    public void setCurrentItem(int index) {
        cancelFuture();
        initPosition = index;
        totalScrollY = 0;
        invalidate();
    }

    /** Index of the row at the centre line. */
    public int getCurrentItem() {
        int count = getItemsCount();
        if (count == 0) return 0;
        int index = initPosition + (itemHeight > 0 ? Math.round(totalScrollY / itemHeight) : 0);
        return normalize(index, count);
    }

    private int normalize(int index, int count) {
        if (loop) {
            index %= count;
            return index < 0 ? index + count : index;
        }
        return Math.max(0, Math.min(index, count - 1));
    }

    // ---- state used by the wheel tasks ----

    @Override
    public Handler getHandler() {
        return handler;
    }

    public float getTotalScrollY() {
        return totalScrollY;
    }

    public void setTotalScrollY(float totalScrollY) {
        this.totalScrollY = totalScrollY;
    }

    public float getItemHeight() {
        return itemHeight;
    }

    public int getInitPosition() {
        return initPosition;
    }

    public int getItemsCount() {
        return adapter != null ? adapter.getItemsCount() : 0;
    }

    public boolean isLoop() {
        return loop;
    }

    /** Stops the running fling or settle task. */
    public void cancelFuture() {
        ScheduledFuture<?> f = future;
        if (f != null && !f.isCancelled()) f.cancel(true);
        future = null;
    }

    /** Starts a fling with the given vertical velocity (px/s, positive moves the rows down). */
    public void scrollBy(float velocityY) {
        cancelFuture();
        future = TIMER.scheduleWithFixedDelay(new WheelFlingTask(this, velocityY), 0, 5, TimeUnit.MILLISECONDS);
    }

    /** Scrolls the nearest row (or, after a tap, the tapped row) onto the centre line. */
    public void smoothScroll(ACTION action) {
        cancelFuture();
        int offset;
        if (action == ACTION.CLICK) {
            offset = clickOffset;
        } else {
            float h = itemHeight;
            float rest = h > 0 ? ((totalScrollY % h) + h) % h : 0;
            offset = (int) (rest > h / 2 ? h - rest : -rest);
        }
        future = TIMER.scheduleWithFixedDelay(new WheelSmoothScrollTask(this, offset), 0, 10, TimeUnit.MILLISECONDS);
    }

    /** Reports the row at the centre line to the listener. */
    public void onItemSelected() {
        if (onItemSelectedListener != null && getItemsCount() > 0) {
            onItemSelectedListener.onItemSelected(getCurrentItem());
        }
    }

    // ---- touch ----

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean flung = gestureDetector.onTouchEvent(event);
        ViewParent parent = getParent();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                cancelFuture();
                downTime = System.currentTimeMillis();
                previousY = event.getRawY();
                downY = event.getY();
                if (parent != null) parent.requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE: {
                float dy = previousY - event.getRawY();
                previousY = event.getRawY();
                totalScrollY += dy;
                if (!loop) {
                    float top = -initPosition * itemHeight - itemHeight * 0.25f;
                    float bottom = (getItemsCount() - 1 - initPosition) * itemHeight + itemHeight * 0.25f;
                    totalScrollY = Math.max(top, Math.min(totalScrollY, bottom));
                }
                invalidate();
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (parent != null) parent.requestDisallowInterceptTouchEvent(false);
                if (!flung) {
                    boolean tap = event.getActionMasked() == MotionEvent.ACTION_UP
                            && System.currentTimeMillis() - downTime < CLICK_TIMEOUT_MS
                            && Math.abs(event.getY() - downY) < itemHeight / 2;
                    if (tap && itemHeight > 0) {
                        float h = itemHeight;
                        float rest = ((totalScrollY % h) + h) % h;
                        int rows = Math.round((event.getY() - getHeight() / 2f + rest) / h);
                        clickOffset = (int) (rows * h - rest);
                        smoothScroll(ACTION.CLICK);
                    } else {
                        smoothScroll(ACTION.DRAG);
                    }
                }
                break;
        }
        return true;
    }

    @Override
    protected void onDetachedFromWindow() {
        cancelFuture();
        super.onDetachedFromWindow();
    }

    // ---- size and drawing ----

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wantedHeight = (int) (itemHeight * itemsVisibleCount) + getPaddingTop() + getPaddingBottom();
        float textWidth = 0;
        int count = getItemsCount();
        for (int i = 0; i < count && i < 200; i++) {
            textWidth = Math.max(textWidth, textPaint.measureText(textOf(i)));
        }
        int wantedWidth = (int) textWidth + getPaddingLeft() + getPaddingRight() + (int) sp(24);
        setMeasuredDimension(resolveSize(Math.max(wantedWidth, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(wantedHeight, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    private String textOf(int index) {
        Object item = adapter.getItem(index);
        return item == null ? "" : item.toString();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float h = itemHeight;
        if (h <= 0) return;
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float centerX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        canvas.drawLine(0, centerY - h / 2, getWidth(), centerY - h / 2, dividerPaint);
        canvas.drawLine(0, centerY + h / 2, getWidth(), centerY + h / 2, dividerPaint);
        int count = getItemsCount();
        if (count == 0) return;
        float scroll = totalScrollY;
        int change = (int) Math.floor(scroll / h);
        float inItem = scroll - change * h;
        int baseIndex = initPosition + change;
        int half = (int) Math.ceil((getHeight() / h) / 2f) + 1;
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float baselineShift = -(fm.ascent + fm.descent) / 2f;
        for (int i = -half; i <= half; i++) {
            int index = baseIndex + i;
            if (loop) {
                index = normalize(index, count);
            } else if (index < 0 || index >= count) {
                continue;
            }
            float rowCenter = centerY + i * h - inItem;
            float distance = Math.abs(rowCenter - centerY) / h;
            textPaint.setColor(distance < 0.5f ? COLOR_CENTER : COLOR_OUTER);
            int alpha = 255;
            if (alphaGradient) {
                float edge = Math.max(1f, (getHeight() / h) / 2f);
                alpha = (int) (255 * Math.max(0.15f, 1f - distance / edge));
            }
            textPaint.setAlpha(alpha);
            canvas.drawText(textOf(index), centerX, rowCenter + baselineShift, textPaint);
        }
    }
}
