package me.kang.engine.view;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * WebViewClient for pages shown in a {@link QMUIContinuousNestedTopWebView}. While {@link #enabled}
 * is set, a finished page passes the web view's new scroll position and range to its scroll layout,
 * since loading new content changes the range without a scroll.
 */
public class QMUIWebViewClient extends WebViewClient {
    private boolean enabled = false;

    public boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (enabled && view instanceof QMUIContinuousNestedTopWebView) {
            QMUIContinuousNestedTopWebView webView = (QMUIContinuousNestedTopWebView) view;
            webView.notifyScrollChanged();
        }
    }
}
