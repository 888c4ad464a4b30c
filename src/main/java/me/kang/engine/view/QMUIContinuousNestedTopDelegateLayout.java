package me.kang.engine.view;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Top area made of a header, a scrolling delegate view and a footer, stacked vertically. A scroll
 * down the content first moves the header out, then scrolls the delegate, then brings the footer
 * in; scrolling back runs the same stages in reverse.
 */
public class QMUIContinuousNestedTopDelegateLayout extends FrameLayout implements IQMUIContinuousNestedTopView {
    private static final String KEY_SCROLL_INFO_OFFSET = "@qmui_scroll_info_top_delegate_offset";

    private View headerView;
    private IQMUIContinuousNestedTopView delegateView;
    private View footerView;
    private OnScrollNotifier scrollNotifier;
    /** Offset of the header and footer part: 0 to header height + footer height. */
    private int offsetCurrent = 0;

    public QMUIContinuousNestedTopDelegateLayout(@NonNull Context context) {
        super(context);
    }

    public QMUIContinuousNestedTopDelegateLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHeaderView(@Nullable View view) {
        if (headerView != null) {
            removeView(headerView);
        }
        headerView = view;
        if (view != null) {
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    /** The delegate must be a View implementing IQMUIContinuousNestedTopView. */
    public void setDelegateView(@Nullable IQMUIContinuousNestedTopView view) {
        if (delegateView != null) {
            delegateView.injectScrollNotifier(null);
            removeView((View) delegateView);
        }
        delegateView = view;
        if (view != null) {
            addView((View) view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            view.injectScrollNotifier(new OnScrollNotifier() {
                @Override
                public void notify(int currentScroll, int scrollOffsetRange) {
                    dispatchNotify();
                }

                @Override
                public void onScrollStateChange(View child, int scrollY) {
                    if (scrollNotifier != null) {
                        scrollNotifier.onScrollStateChange(child, scrollY);
                    }
                }
            });
        }
    }

    public void setFooterView(@Nullable View view) {
        if (footerView != null) {
            removeView(footerView);
        }
        footerView = view;
        if (view != null) {
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    @Nullable
    public View getHeaderView() {
        return headerView;
    }

    @Nullable
    public IQMUIContinuousNestedTopView getDelegateView() {
        return delegateView;
    }

    @Nullable
    public View getFooterView() {
        return footerView;
    }

    private int headerHeight() {
        return headerView == null || headerView.getVisibility() == GONE ? 0 : headerView.getMeasuredHeight();
    }

    private int footerHeight() {
        return footerView == null || footerView.getVisibility() == GONE ? 0 : footerView.getMeasuredHeight();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int childWidthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int wrapSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        if (headerView != null) {
            headerView.measure(childWidthSpec, wrapSpec);
        }
        if (footerView != null) {
            footerView.measure(childWidthSpec, wrapSpec);
        }
        if (delegateView != null) {
            // The delegate fills the whole area and scrolls its content inside.
            ((View) delegateView).measure(childWidthSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // The offset stays within the range the new sizes allow.
        offsetCurrent = Math.max(0, Math.min(offsetCurrent, headerHeight() + footerHeight()));
        layoutChildren();
    }

    private void layoutChildren() {
        int width = getWidth();
        int headerHeight = headerHeight();
        int y = -offsetCurrent;
        if (headerView != null && headerView.getVisibility() != GONE) {
            headerView.layout(0, y, width, y + headerHeight);
        }
        y += headerHeight;
        if (delegateView != null) {
            View delegate = (View) delegateView;
            int h = delegate.getMeasuredHeight();
            delegate.layout(0, y, width, y + h);
            y += h;
        }
        if (footerView != null && footerView.getVisibility() != GONE) {
            footerView.layout(0, y, width, y + footerHeight());
        }
    }

    @Override
    public int consumeScroll(int dy) {
        int headerHeight = headerHeight();
        int maxOffset = headerHeight + footerHeight();
        int remain = dy;
        if (remain > 0) {
            if (offsetCurrent < headerHeight) {
                int d = Math.min(remain, headerHeight - offsetCurrent);
                offsetCurrent += d;
                remain -= d;
            }
            if (remain > 0 && delegateView != null) {
                remain = delegateView.consumeScroll(remain);
            }
            if (remain > 0 && offsetCurrent < maxOffset) {
                int d = Math.min(remain, maxOffset - offsetCurrent);
                offsetCurrent += d;
                remain -= d;
            }
        } else if (remain < 0) {
            if (offsetCurrent > headerHeight) {
                int d = Math.max(remain, headerHeight - offsetCurrent);
                offsetCurrent += d;
                remain -= d;
            }
            if (remain < 0 && delegateView != null) {
                remain = delegateView.consumeScroll(remain);
            }
            if (remain < 0 && offsetCurrent > 0) {
                int d = Math.max(remain, -offsetCurrent);
                offsetCurrent += d;
                remain -= d;
            }
        }
        if (remain != dy) {
            layoutChildren();
            dispatchNotify();
        }
        return remain;
    }

    @Override
    public int getScrollOffsetRange() {
        int delegateRange = delegateView == null ? 0 : delegateView.getScrollOffsetRange();
        return headerHeight() + footerHeight() + delegateRange;
    }

    @Override
    public int getCurrentScroll() {
        int headerHeight = headerHeight();
        int delegateScroll = delegateView == null ? 0 : delegateView.getCurrentScroll();
        return Math.min(offsetCurrent, headerHeight) + delegateScroll + Math.max(0, offsetCurrent - headerHeight);
    }

    private void dispatchNotify() {
        if (scrollNotifier != null) {
            scrollNotifier.notify(getCurrentScroll(), getScrollOffsetRange());
        }
    }

    @Override
    public void injectScrollNotifier(OnScrollNotifier notifier) {
        this.scrollNotifier = notifier;
    }

    @Override
    public void saveScrollInfo(@NonNull Bundle bundle) {
        bundle.putInt(KEY_SCROLL_INFO_OFFSET, offsetCurrent);
        if (delegateView != null) {
            delegateView.saveScrollInfo(bundle);
        }
    }

    @Override
    public void restoreScrollInfo(@NonNull Bundle bundle) {
        offsetCurrent = bundle.getInt(KEY_SCROLL_INFO_OFFSET, 0);
        if (delegateView != null) {
            delegateView.restoreScrollInfo(bundle);
        }
        requestLayout();
    }
}
