package me.kang.engine.view;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.webkit.WebView;

import androidx.annotation.NonNull;

/**
 * WebView for the top area of a {@link QMUIContinuousNestedScrollLayout}: the layout drives its
 * scroll through {@link #consumeScroll(int)}, and every scroll change is passed to the injected
 * notifier.
 */
public class QMUIContinuousNestedTopWebView extends WebView implements IQMUIContinuousNestedTopView {
    private static final String KEY_SCROLL_INFO = "@qmui_scroll_info_top_webview";

    private OnScrollNotifier scrollNotifier;

    public QMUIContinuousNestedTopWebView(Context context) {
        super(context);
    }

    public QMUIContinuousNestedTopWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getScrollOffsetRange() {
        return Math.max(0, computeVerticalScrollRange() - getHeight());
    }

    @Override
    public int getCurrentScroll() {
        return getScrollY();
    }

    /** Scrolls by dy as far as the content allows and returns the part of dy left over. */
    @Override
    public int consumeScroll(int dy) {
        int current = getScrollY();
        int target = Math.max(0, Math.min(getScrollOffsetRange(), current + dy));
        if (target != current) {
            scrollTo(getScrollX(), target);
        }
        return dy - (target - current);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        notifyScrollChanged();
    }

    /** Passes the current scroll and range to the notifier, e.g. after the content changed. */
    public void notifyScrollChanged() {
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
        bundle.putInt(KEY_SCROLL_INFO, getScrollY());
    }

    @Override
    public void restoreScrollInfo(@NonNull Bundle bundle) {
        int scrollY = bundle.getInt(KEY_SCROLL_INFO, 0);
        consumeScroll(scrollY - getCurrentScroll());
    }
}
