package me.kang.engine.view;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Scrolls a top area and a bottom area as one continuous page. A vertical drag or fling is spent,
 * going down the page, first on the top view's own content, then on pushing the top area up (the
 * offset, at most the visible height of the bottom area), then on the bottom view's content; going
 * up the page it is spent in the reverse order.
 */
public class QMUIContinuousNestedScrollLayout extends CoordinatorLayout {
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    public static final int SCROLL_STATE_SETTLING = 2;
    private static final String KEY_SCROLL_INFO_OFFSET = "@qmui_nested_scroll_layout_offset";

    /** Scroll positions of the three parts, reported after every change. */
    public interface OnScrollListener {
        void onScroll(QMUIContinuousNestedScrollLayout scrollLayout, int topCurrent, int topRange,
                      int offsetCurrent, int offsetRange, int bottomCurrent, int bottomRange);

        void onScrollStateChange(QMUIContinuousNestedScrollLayout scrollLayout, int newScrollState, boolean fromTopBehavior);
    }

    private IQMUIContinuousNestedTopView topView;
    private IQMUIContinuousNestedBottomView bottomView;
    private QMUIContinuousNestedTopAreaBehavior topAreaBehavior;
    private final List<OnScrollListener> onScrollListeners = new ArrayList<>();
    private final OverScroller scroller;
    private final int touchSlop;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;
    private VelocityTracker velocityTracker;
    private boolean dragging = false;
    private float downX;
    private float downY;
    private float lastY;
    private int lastFlingY;
    private int scrollState = SCROLL_STATE_IDLE;

    private final IQMUIContinuousNestedScrollCommon.OnScrollNotifier notifier =
            new IQMUIContinuousNestedScrollCommon.OnScrollNotifier() {
                @Override
                public void notify(int currentScroll, int scrollOffsetRange) {
                    dispatchScroll();
                }

                @Override
                public void onScrollStateChange(View child, int scrollY) {
                }
            };

    public QMUIContinuousNestedScrollLayout(@NonNull Context context) {
        this(context, null);
    }

    public QMUIContinuousNestedScrollLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QMUIContinuousNestedScrollLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scroller = new OverScroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    /** The view must implement IQMUIContinuousNestedTopView to take part in the scroll. */
    public void setTopAreaView(@NonNull View view, @Nullable LayoutParams layoutParams) {
        if (topView != null) {
            topView.injectScrollNotifier(null);
            removeView((View) topView);
        }
        if (layoutParams == null) {
            layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        }
        Behavior<?> behavior = layoutParams.getBehavior();
        if (behavior instanceof QMUIContinuousNestedTopAreaBehavior) {
            topAreaBehavior = (QMUIContinuousNestedTopAreaBehavior) behavior;
        } else {
            topAreaBehavior = new QMUIContinuousNestedTopAreaBehavior(getContext());
            layoutParams.setBehavior(topAreaBehavior);
        }
        topView = view instanceof IQMUIContinuousNestedTopView ? (IQMUIContinuousNestedTopView) view : null;
        if (topView != null) {
            topView.injectScrollNotifier(notifier);
        }
        addView(view, layoutParams);
    }

    /** The view must implement IQMUIContinuousNestedBottomView to take part in the scroll. */
    public void setBottomAreaView(@NonNull View view, @Nullable LayoutParams layoutParams) {
        if (bottomView != null) {
            bottomView.injectScrollNotifier(null);
            removeView((View) bottomView);
        }
        if (layoutParams == null) {
            layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        }
        if (!(layoutParams.getBehavior() instanceof QMUIContinuousNestedBottomAreaBehavior)) {
            layoutParams.setBehavior(new QMUIContinuousNestedBottomAreaBehavior());
        }
        bottomView = view instanceof IQMUIContinuousNestedBottomView ? (IQMUIContinuousNestedBottomView) view : null;
        if (bottomView != null) {
            bottomView.injectScrollNotifier(notifier);
        }
        addView(view, layoutParams);
    }

    @Nullable
    public IQMUIContinuousNestedTopView getTopView() {
        return topView;
    }

    @Nullable
    public IQMUIContinuousNestedBottomView getBottomView() {
        return bottomView;
    }

    public void addOnScrollListener(@NonNull OnScrollListener listener) {
        if (!onScrollListeners.contains(listener)) {
            onScrollListeners.add(listener);
        }
    }

    public void removeOnScrollListener(@NonNull OnScrollListener listener) {
        onScrollListeners.remove(listener);
    }

    /** How far the top area is pushed up. */
    public int getOffsetCurrent() {
        return topAreaBehavior == null ? 0 : topAreaBehavior.getScrollOffset();
    }

    /** How far the top area can be pushed up: the part of the bottom area that fits on screen. */
    public int getOffsetRange() {
        if (bottomView == null) {
            return 0;
        }
        View bottom = (View) bottomView;
        int contentHeight = bottomView.getContentHeight();
        int visible = Math.min(bottom.getHeight(), getHeight());
        if (contentHeight >= 0 && contentHeight < visible) {
            visible = contentHeight;
        }
        return Math.max(0, visible);
    }

    private void setOffset(int offset) {
        if (topAreaBehavior != null && topAreaBehavior.setScrollOffset(offset)) {
            // The bottom area follows the top area through its behavior.
            if (topView != null) {
                dispatchDependentViewsChanged((View) topView);
            }
        }
    }

    /**
     * Spends dy (positive: further down the page) on the three parts in order and returns the part
     * that no part could take.
     */
    public int scrollContentBy(int dy) {
        int remain = dy;
        int offset = getOffsetCurrent();
        int offsetRange = getOffsetRange();
        if (remain > 0) {
            if (topView != null) {
                remain = topView.consumeScroll(remain);
            }
            if (remain > 0 && offset < offsetRange) {
                int d = Math.min(remain, offsetRange - offset);
                setOffset(offset + d);
                remain -= d;
            }
            if (remain > 0 && bottomView != null) {
                int before = bottomView.getCurrentScroll();
                bottomView.consumeScroll(remain);
                remain -= bottomView.getCurrentScroll() - before;
            }
        } else if (remain < 0) {
            if (bottomView != null) {
                int before = bottomView.getCurrentScroll();
                bottomView.consumeScroll(Math.max(remain, -before));
                remain -= bottomView.getCurrentScroll() - before;
            }
            if (remain < 0 && offset > 0) {
                int d = Math.max(remain, -offset);
                setOffset(offset + d);
                remain -= d;
            }
            if (remain < 0 && topView != null) {
                remain = topView.consumeScroll(remain);
            }
        }
        dispatchScroll();
        return remain;
    }

    /** Back to the start of the page: bottom content, offset and top content all at 0. */
    public void scrollToTop() {
        stopFling();
        if (bottomView != null) {
            bottomView.consumeScroll(-bottomView.getCurrentScroll());
        }
        setOffset(0);
        if (topView != null) {
            topView.consumeScroll(-topView.getCurrentScroll());
        }
        dispatchScroll();
    }

    /** Pushes the top area fully up so the bottom area starts at the top of this layout. */
    public void scrollBottomViewToTop() {
        stopFling();
        if (topView != null) {
            topView.consumeScroll(topView.getScrollOffsetRange() - topView.getCurrentScroll());
        }
        setOffset(getOffsetRange());
        if (bottomView != null) {
            bottomView.consumeScroll(-bottomView.getCurrentScroll());
        }
        dispatchScroll();
    }

    private void dispatchScroll() {
        int topCurrent = topView == null ? 0 : topView.getCurrentScroll();
        int topRange = topView == null ? 0 : topView.getScrollOffsetRange();
        int bottomCurrent = bottomView == null ? 0 : bottomView.getCurrentScroll();
        int bottomRange = bottomView == null ? 0 : bottomView.getScrollOffsetRange();
        int offsetCurrent = getOffsetCurrent();
        int offsetRange = getOffsetRange();
        for (OnScrollListener listener : new ArrayList<>(onScrollListeners)) {
            listener.onScroll(this, topCurrent, topRange, offsetCurrent, offsetRange, bottomCurrent, bottomRange);
        }
    }

    private void setScrollState(int state) {
        if (scrollState != state) {
            scrollState = state;
            for (OnScrollListener listener : new ArrayList<>(onScrollListeners)) {
                listener.onScrollStateChange(this, state, false);
            }
        }
    }

    private void stopFling() {
        if (!scroller.isFinished()) {
            scroller.abortAnimation();
        }
        setScrollState(SCROLL_STATE_IDLE);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                lastY = downY;
                dragging = false;
                if (!scroller.isFinished()) {
                    // A touch stops a running fling and takes over.
                    stopFling();
                    dragging = true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = Math.abs(ev.getY() - downY);
                float dx = Math.abs(ev.getX() - downX);
                if (!dragging && dy > touchSlop && dy > dx) {
                    dragging = true;
                    lastY = ev.getY();
                    setScrollState(SCROLL_STATE_DRAGGING);
                    if (getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
            default:
                break;
        }
        if (dragging) {
            trackVelocity(ev);
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        trackVelocity(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE: {
                int dy = (int) (lastY - ev.getY());
                if (!dragging && Math.abs(ev.getY() - downY) > touchSlop) {
                    dragging = true;
                    setScrollState(SCROLL_STATE_DRAGGING);
                }
                if (dragging && dy != 0) {
                    scrollContentBy(dy);
                    lastY = ev.getY();
                }
                return true;
            }
            case MotionEvent.ACTION_UP: {
                boolean flung = false;
                if (dragging && velocityTracker != null) {
                    velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                    int velocityY = (int) -velocityTracker.getYVelocity();
                    if (Math.abs(velocityY) > minFlingVelocity) {
                        fling(velocityY);
                        flung = true;
                    }
                }
                endDrag(flung);
                return true;
            }
            case MotionEvent.ACTION_CANCEL:
                endDrag(false);
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    private void trackVelocity(MotionEvent ev) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
    }

    private void endDrag(boolean flung) {
        dragging = false;
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
        if (!flung) {
            setScrollState(SCROLL_STATE_IDLE);
        }
    }

    private void fling(int velocityY) {
        lastFlingY = 0;
        scroller.fling(0, 0, 0, velocityY, 0, 0, Integer.MIN_VALUE, Integer.MAX_VALUE);
        setScrollState(SCROLL_STATE_SETTLING);
        postInvalidateOnAnimation();
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        if (scroller.computeScrollOffset()) {
            int y = scroller.getCurrY();
            int dy = y - lastFlingY;
            lastFlingY = y;
            // The fling ends when no part can take more.
            if (dy != 0 && scrollContentBy(dy) == dy) {
                stopFling();
                return;
            }
            postInvalidateOnAnimation();
        } else if (scrollState == SCROLL_STATE_SETTLING) {
            setScrollState(SCROLL_STATE_IDLE);
        }
    }

    public void saveScrollInfo(@NonNull Bundle bundle) {
        if (topView != null) {
            topView.saveScrollInfo(bundle);
        }
        if (bottomView != null) {
            bottomView.saveScrollInfo(bundle);
        }
        bundle.putInt(KEY_SCROLL_INFO_OFFSET, getOffsetCurrent());
    }

    public void restoreScrollInfo(@Nullable Bundle bundle) {
        if (bundle == null) {
            return;
        }
        if (topView != null) {
            topView.restoreScrollInfo(bundle);
        }
        setOffset(Math.max(0, Math.min(bundle.getInt(KEY_SCROLL_INFO_OFFSET, 0), getOffsetRange())));
        if (bottomView != null) {
            bottomView.restoreScrollInfo(bundle);
        }
        dispatchScroll();
    }
}
