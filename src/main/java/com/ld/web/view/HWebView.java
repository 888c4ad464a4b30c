/*
 * Wraps WebView with fixed settings, ties teardown to the owning lifecycle, and changes back-key
 * handling. Each constructor stores the owner's Lifecycle, registers this view as its observer and
 * then runs init, which turns on JavaScript, DOM storage and database storage, allows mixed
 * content and third-party cookies, picks a cache mode and installs default clients. When the owner
 * reaches ON_DESTROY, onDestroy detaches the view, blanks its content and destroys it. onKeyDown
 * uses the commonModel flag to decide whether a back press without history is consumed here or
 * passed on.
 */
package com.ld.web.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import app.bootstrap.ToastUtils2;

import app.util.FeatureSwitch;

import java.util.Locale;

import app.log.ServiceLocator;

public class HWebView extends WebView implements LifecycleObserver {

    /**
     * 是否使用缓存模式，影响web的页面缓存
     */
    private boolean cacheModel;
    /**
     * Chooses the back-key behaviour in onKeyDown; it is false unless a caller sets it.
     */
    public boolean commonModel;
    /**
     * Kept so that onDestroy can unregister this observer; it is set to null there.
     */
    private Lifecycle lifecycle;

    @SuppressLint("SetJavaScriptEnabled")
    public HWebView(Context context, LifecycleOwner lifecycleOwner, boolean cacheModel) {
        super(context);
        lifecycle = lifecycleOwner.getLifecycle();
        // Must be assigned before init runs, because init reads it to choose the cache mode. The
        // attribute-based constructors never assign it, so it stays false there.
        this.cacheModel = cacheModel;
        lifecycle.addObserver(this);
        init(context, lifecycleOwner);
    }


    public HWebView(Context context, AttributeSet attrs, LifecycleOwner lifecycleOwner) {
        super(context, attrs);
        lifecycle = lifecycleOwner.getLifecycle();
        lifecycle.addObserver(this);
        init(context, lifecycleOwner);
    }

    public HWebView(Context context, AttributeSet attrs, int defStyleAttr, LifecycleOwner lifecycleOwner) {
        super(context, attrs, defStyleAttr);
        lifecycle = lifecycleOwner.getLifecycle();
        lifecycle.addObserver(this);
        init(context, lifecycleOwner);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void init(Context context, LifecycleOwner lifecycleOwner) {
        WebSettings settings = getSettings();
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        //支持使用js操作web内部的数据库
        settings.setDatabaseEnabled(true);
        //使web可以执行javascript
        settings.setJavaScriptEnabled(true);
        settings.setBlockNetworkImage(false);
        //不使用内置缩放控件
        settings.setBuiltInZoomControls(false);
        //不支持缩放
        settings.setSupportZoom(false);
        settings.setDisplayZoomControls(false);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 设置此属性用来表示web页面的版心尺寸，防止页面塞不下所设置的viewport尺寸
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setLoadsImagesAutomatically(true);

        //设置 https 和 http 兼容问题
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        CookieManager.getInstance().setAcceptThirdPartyCookies(this, true);
        // Cache mode order: if FeatureSwitch.isEnabled() returns true, nothing is cached;
        // otherwise cacheModel true gives LOAD_CACHE_ELSE_NETWORK and false gives LOAD_NO_CACHE. A
        // SecurityException from this block also ends in LOAD_NO_CACHE.
        try {
            if (FeatureSwitch.isEnabled()) {
                settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            } else if (cacheModel) {
                //开启缓存：
                settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

            } else {
                //不使用缓存
                settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

            }
        } catch (SecurityException e) {
            settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        }
        settings.setUseWideViewPort(true);

        String ua = settings.getUserAgentString();
        // Appends a suffix to the platform user agent, so a default UA string "X" becomes
        // "X/Neweekly".
        settings.setUserAgentString(ua + "/Neweekly");

        setWebChromeClient(new DefaultChromeClient());
        setWebViewClient(new DefaultWebViewClient());

        if (ServiceLocator.getApiServer().isDebug()) {
            // This static call turns on remote debugging for every WebView in the process, not
            // just this one.
            WebView.setWebContentsDebuggingEnabled(true);
        }
    }


    public void clearCache() {
        // Passing true also clears the on-disk cache, not only the memory cache.
        clearCache(true);
        clearHistory();
        //删除表单数据
        clearFormData();
    }

    @Override
    public void loadUrl(String url) {
        // Null or empty URLs are silently ignored instead of reaching WebView.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        super.loadUrl(url);
    }


    public class DefaultChromeClient extends WebChromeClient {
        private DefaultChromeClient() {
        }
    }

    public final class DefaultWebViewClient extends WebViewClient {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onActivityResume() {

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onActivityPause() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        lifecycle.removeObserver(this);
        lifecycle = null;
        // Teardown order: detach from the parent, replace content with an empty page, stop
        // loading, drop the clients and the "article" bridge, then destroy.
        try {
            ViewGroup parent = (ViewGroup) getParent();
            if (parent != null) {
                parent.removeView(this);
            }
            removeAllViews();
            loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            this.stopLoading();
            this.setWebViewClient(null);
            this.setWebChromeClient(null);
            this.removeJavascriptInterface("article");
            removeAllViewsInLayout();
            destroy();
        } catch (Exception e) {
            // Even when an earlier teardown step throws, destroy still runs so the WebView is
            // released.
            destroy();
            e.printStackTrace();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        // In commonModel, back with history steps back in history and is consumed; without
        // history it falls through to the default handling.
        if (commonModel) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    if (canGoBack()) {
                        goBack();
                        return true;
                    } else {
                        return super.onKeyDown(keyCode, event);
                    }
            }
        } else {
            switch (keyCode) {
                // Outside commonModel, back is always consumed: it steps back when history exists
                // and does nothing otherwise, so the press never reaches default handling.
                case KeyEvent.KEYCODE_BACK:
                    if (canGoBack()) {
                        goBack();
                    }
                    return true;
            }

        }
        // Any key other than back falls through to WebView's default handling.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 安卓系统需要安装webview
     */
    @Override
    public void setOverScrollMode(int mode) {
        try {
            super.setOverScrollMode(mode);
        } catch (Throwable e) {
            // Only throwables whose message contains "webview", in any letter case, are swallowed
            // and shown as a toast. All others are rethrown unchanged.
            if (e.getMessage() != null && e.getMessage().toLowerCase(Locale.ENGLISH).contains("webview")) {
                ToastUtils2.show("Please install the webview first or wait for the update to complete");
                e.printStackTrace();
            } else {
                throw e;
            }
        }
    }

}
