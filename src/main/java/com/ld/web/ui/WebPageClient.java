/*
 * Drives the page lifecycle of WebActivity's WebView and writes load state into the activity's
 * public fields. A page start clears mainFrameError. Main-frame network or HTTP errors set it,
 * clear the retry state and show the error layout. Finished and committed pages are passed to
 * WebActivity.onRetryPageLoaded. Errors on URLs containing baseUrl are also reported through
 * WebActivity.trackLoginError on API 23 and higher, and non-HTTP links are handed to other apps
 * through intents.
 */
package com.ld.web.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.log.ServiceLocator;

import com.ld.common.R;

import java.io.StringBufferInputStream;

public final class WebPageClient extends WebViewClient {
    public final WebActivity activity;
    /**
     * Matched with String.contains, not as a prefix, to decide which URLs get extra logging and
     * error reports.
     */
    public final String baseUrl;

    public WebPageClient(WebActivity activity, String baseUrl) {
        this.activity = activity;
        this.baseUrl = baseUrl;
    }

    @Override
    public void onPageStarted(WebView view, String s, Bitmap bitmap) {
        super.onPageStarted(view, s, bitmap);

        // Cleared at each page start, so an error from an earlier load cannot block
        // onRetryPageLoaded for this one.
        activity.mainFrameError = false;

        if (s != null && s.contains(baseUrl)) {
            ServiceLocator.logErrorMessage("email page start");
        }
    }


    @Override
    public void onPageFinished(WebView view, String s) {
        super.onPageFinished(view, s);

        // Also called from onPageCommitVisible. The first call that matches the retry URL ends the
        // retry, and the other then has nothing to do.
        WebActivity.onRetryPageLoaded(activity, view, s);

        if (s != null && s.contains(baseUrl)) {
            ServiceLocator.logErrorMessage("email page finish, s:" + s);
        }
    }

    @Override
    public void onPageCommitVisible(WebView view, String url) {
        super.onPageCommitVisible(view, url);

        WebActivity.onRetryPageLoaded(activity, view, url);
    }

    @Override
    @Nullable
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        // Tests the activity's starting URL, not the request. When that URL ends in ".js", every
        // request receives a small script calling alert instead of network content. Otherwise the
        // default null response lets WebView load normally.
        if (activity.webUrl.endsWith(".js")) {
            return new WebResourceResponse("text/javascript", "UTF-8", new StringBufferInputStream("alert('!NO!')"));
        }
        return super.shouldInterceptRequest(view, request);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);

        // Subresource failures are only logged. Main-frame failures alone set the error state and
        // show the layout, with the default message restored by updateErrorMessage.
        if (request.isForMainFrame()) {
            activity.mainFrameError = true;
            activity.retrying = false;
            activity.retryUrl = null;
            activity.updateErrorMessage();
            activity.showErrorLayout();

            View errorLayout = activity.errorLayout;
            if (errorLayout != null) {
                errorLayout.setVisibility(View.VISIBLE);
            }
        }

        try {
            String url = request.getUrl().toString();
            ServiceLocator.logErrorMessage("onReceivedError: " + url);
            // Reported only for URLs containing baseUrl on API 23 and higher. A null description
            // is sent as the text "null".
            if (url.contains(baseUrl) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // 检查 error.getDescription() 是否为 null
                String desp = "null";
                if (error.getDescription() != null) {
                    desp = error.getDescription().toString();
                }
                WebActivity.trackLoginError(activity, error.getErrorCode(), desp, "onReceivedError");
            }
        } catch (Throwable th) {
            /* ignored */
        }
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        super.onReceivedHttpError(view, request, errorResponse);

        if (request.isForMainFrame()) {
            activity.mainFrameError = true;
            activity.retrying = false;
            activity.retryUrl = null;
            // The status is formatted into webview_http_error_tip, so a 404 response puts 404 in
            // the message. updateErrorMessage is not called here, so this text stays.
            int status = errorResponse.getStatusCode();
            View errorLayout = activity.errorLayout;
            if (errorLayout != null) {
                ((TextView) errorLayout.findViewById(R.id.tv_error_msg)).setText(activity.getString(R.string.webview_http_error_tip, status));
            }
            activity.showErrorLayout();

            errorLayout = activity.errorLayout;
            if (errorLayout != null) {
                errorLayout.setVisibility(View.VISIBLE);
            }
        }

        try {
            String url = request.getUrl().toString();
            ServiceLocator.logErrorMessage("onReceivedHttpError: " + url);
            if (url.contains(baseUrl) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                WebActivity.trackLoginError(activity, errorResponse.getStatusCode(),
                        errorResponse.getReasonPhrase(),
                        "onReceivedHttpError");
            }
        } catch (Throwable th) {
            /* ignored */
        }
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // The superclass call cancels the load on any SSL error, so this method only logs and
        // reports it, using the primary error code and the error's text.
        super.onReceivedSslError(view, handler, error);

        try {
            String url = view.getOriginalUrl();
            ServiceLocator.logErrorMessage("onReceivedSslError: " + url);
            if (url != null && url.contains(baseUrl) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                WebActivity.trackLoginError(activity, error.getPrimaryError(), error.toString(),
                        "onReceivedSslError");
            }
        } catch (Throwable th) {
            /* ignored */
        }
    }

    // 拦截 web 上面打开的非 web 链接，使用系统应用打开
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // http and https stay in the WebView by returning false. Every other scheme is sent to the
        // system, and true is returned even when no app accepts it, so the WebView never tries to
        // load it.
        if (url.startsWith("http:") || url.startsWith("https:")) return false;
        Context context = activity;
        ServiceLocator.logMessage("wa-url:" + url);

        Intent intent;
        try {
            if (url.startsWith("intent://")) { // 根据url启动App
                intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setComponent(null);
                intent.setSelector(null);
                intent.getPackage();
            } else {
                // Other schemes, such as mailto:, open with a plain ACTION_VIEW intent.
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            }
            // Parse errors and missing handlers land in the catch and are only logged.
            context.startActivity(intent);
        } catch (Exception e) {
            // 没有找到合适 app 能够打开这个特殊链接(intent://....)，就不处理了。
            ServiceLocator.logError("ldap", "err", e);
        }
        return true;
    }
}
