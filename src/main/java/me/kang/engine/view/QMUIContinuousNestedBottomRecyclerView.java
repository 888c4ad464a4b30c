package me.kang.engine.view;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView for the bottom area of a {@link QMUIContinuousNestedScrollLayout}. The layout drives
 * its scroll; the view passes scroll changes and scroll-state changes to the injected notifier.
 */
public class QMUIContinuousNestedBottomRecyclerView extends RecyclerView implements IQMUIContinuousNestedBottomView {
    /** Content height answer when the content is taller than the view. */
    public static final int HEIGHT_IS_ENOUGH_TO_SCROLL = -1;
    private static final String KEY_SCROLL_INFO = "@qmui_scroll_info_bottom_rv";

    private OnScrollNotifier scrollNotifier;
    private View topView;
    private boolean topViewScrolledOut = false;

    public QMUIContinuousNestedBottomRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public QMUIContinuousNestedBottomRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (scrollNotifier != null) {
                    scrollNotifier.onScrollStateChange(recyclerView, newState);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (scrollNotifier != null) {
                    scrollNotifier.notify(getCurrentScroll(), getScrollOffsetRange());
                }
            }
        });
    }

    /**
     * Records the view of the top area and whether it is scrolled out completely; while it is not,
     * the list does not move its own content up.
     */
    public void injectTopView(@Nullable View topView, boolean topViewScrolledOut) {
        this.topView = topView;
        this.topViewScrolledOut = topViewScrolledOut;
    }

    @Nullable
    public View getTopView() {
        return topView;
    }

    public boolean isTopViewScrolledOut() {
        return topViewScrolledOut;
    }

    @Override
    public boolean canScrollVertically(int direction) {
        if (direction > 0 && topView != null && !topViewScrolledOut) {
            return false;
        }
        return super.canScrollVertically(direction);
    }

    @Override
    public int getScrollOffsetRange() {
        return Math.max(0, computeVerticalScrollRange() - getHeight());
    }

    @Override
    public int getCurrentScroll() {
        return computeVerticalScrollOffset();
    }

    @Override
    public void consumeScroll(int dy) {
        if (dy != 0) {
            scrollBy(0, dy);
        }
    }

    @Override
    public int getContentHeight() {
        int contentHeight = computeVerticalScrollRange();
        return contentHeight > getHeight() ? HEIGHT_IS_ENOUGH_TO_SCROLL : contentHeight;
    }

    @Override
    public void smoothScrollYBy(int dy, int duration) {
        smoothScrollBy(0, dy, null, duration);
    }

    @Override
    public void injectScrollNotifier(OnScrollNotifier notifier) {
        this.scrollNotifier = notifier;
    }

    @Override
    public void saveScrollInfo(@NonNull Bundle bundle) {
        bundle.putInt(KEY_SCROLL_INFO, getCurrentScroll());
    }

    @Override
    public void restoreScrollInfo(@NonNull Bundle bundle) {
        int scroll = bundle.getInt(KEY_SCROLL_INFO, 0);
        consumeScroll(scroll - getCurrentScroll());
    }
}
