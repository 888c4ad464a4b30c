/*
 * Hosts one web page in an HWebView, routed at "/module_web/web" and configured from intent extras
 * in initParams. butterKnifeCompat binds the view fields. initView then sets up the title bar and
 * retry button and, when a URL was given, creates the WebView with WebPageClient, a chrome client
 * for progress, media permissions and file choosing, and the "androidBridge" JavaScript interface.
 * Load state is shared with WebPageClient through the public fields mainFrameError, retrying and
 * retryUrl: page errors set the first and clear the retry state, and onRetryPageLoaded ends a
 * retry once the retried URL loads. A pending file-chooser callback is answered from
 * onActivityResult, or with null on destroy.
 */
package com.ld.web.ui;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.JsonObject;
import com.ld.base.arch.base.android.BaseApplication;
import com.ld.base.arch.base.android.BaseViewBindingActivity;
import com.ld.base.mui.bar.TopBarLayout;
import com.ld.cloud.sdk.report.LdAnalytics;
import com.ld.web.view.HWebView;
import com.ld.web.view.WebProgress;

import app.callbacks.MultiActionClickListener;
import app.callbacks.MultiEventClickListener;
import app.dispatch.ActionDispatcher;
import app.event.EventCenter;
import app.log.ServiceLocator;
import com.blankj.utilcode.util.NetworkUtils;
import app.permission.PermissionRequester;
import analytics.AnalyticsReporterKt;
import com.ld.cloud.sdk.report.ktx.LdAnalyticsEvent;
import com.ld.cloud.sdk.report.ktx.LdOperationProperties;
import app.screen.StatusBarUtil;
import app.webview.WebViewBinding;
import viewmodel.ObdeZaViewModel;

import java.util.Arrays;

import kotlin.Pair;

import org.jetbrains.annotations.NotNull;

@Route(path = "/module_web/web")
public class WebActivity extends BaseViewBindingActivity<ObdeZaViewModel, WebViewBinding> {

    public HWebView webView;
    public String pageTitle;
    /**
     * Starts empty, but initParams overwrites it with the extra, which may be null. initView
     * builds the WebView only when this is neither null nor empty, so webView can stay null.
     */
    public String webUrl = "";
    public static final int DEFAULT_WEB_ID = 0;
    /**
     * Compared with 100861 and 100862 in initView and consumeSysBackEvent. Any other value,
     * including the default 0, triggers neither branch.
     */
    public int webId;
    /**
     * When hideTitleBar is also true, initView ignores this flag because the hidden-bar branch is
     * tested first.
     */
    public boolean loginStyle = false;
    public boolean hideTitleBar = false;

    // 当前主框架页面是否加载出错
    public boolean mainFrameError = false;

    // 是否正在重试加载
    public boolean retrying = false;
    /**
     * Compared with each finished or committed URL in onRetryPageLoaded. It is reset to null
     * together with retrying when the retry succeeds or a main-frame error arrives.
     */
    public String retryUrl = null;

    public TopBarLayout topBar;
    public WebProgress progressBar;
    public LinearLayout containerLayout;
    public LinearLayout errorLayout;

    // 用于接收文件上传的回调
    public ValueCallback<Uri[]> filePathCallback;

    public WebActivity() {
        super((kotlin.jvm.functions.Function1) WebBindingFunctionKt.WebBindingFunction(0));
    }

    // 重试后页面加载完成时结束重试状态
    public static void onRetryPageLoaded(WebActivity activity, WebView view, String url) {
        // Called from both onPageFinished and onPageCommitVisible. Whichever call matches first
        // ends the retry, and the later one finds retrying false and does nothing. Nothing happens
        // while a main-frame error is flagged or either URL is empty.
        if (activity.retrying && !activity.mainFrameError && !TextUtils.isEmpty(url) && !TextUtils.isEmpty(activity.retryUrl)) {
            String retryUrl = activity.retryUrl;
            if (TextUtils.equals(url, retryUrl) || TextUtils.equals(normalizeUrl(url), normalizeUrl(retryUrl))) {
                activity.retrying = false;
                activity.retryUrl = null;
                ServiceLocator.logWithTag("WebActivity", "\u91cd\u8bd5\u6210\u529f\uff0c\u9875\u9762\u63d0\u4ea4\u5b8c\u6210: " + url);
                // Hiding the error layout is posted to the WebView's message queue rather than
                // done inside the client callback.
                view.post(new ErrorLayoutHideTask(activity));
            }
        }
    }

    /**
     * Logs the error, then reports one JSON string holding type, code, message, calling method and
     * network state under the GOOGLE_PAY_ERR_REPORT event. Any throwable while building or sending
     * it is swallowed, so a failed report never escapes into the WebView callbacks that call this.
     */
    public static void trackLoginError(WebActivity activity, int errCode, String errMsg, String errMethod) {
        ServiceLocator.logErrorMessage("trackWebLogin: errCode:" + errCode + ", errMsg:" + errMsg + ", errMethod:" + errMethod);
        try {
            JsonObject object = new JsonObject();
            object.addProperty("type", "web-login");
            object.addProperty("errCode", errCode);
            object.addProperty("errMsg", errMsg);
            object.addProperty("errMethod", errMethod);
            // Connection state comes from the system connectivity service. A null active network
            // is reported as isConnect false.
            NetworkInfo activeNetworkInfo = ((ConnectivityManager) BaseApplication.Companion.getInstance()
                    .getSystemService("connectivity")).getActiveNetworkInfo();
            object.addProperty("isConnect", activeNetworkInfo != null && activeNetworkInfo.isConnected());
            object.addProperty("networkTypeName", NetworkUtils.getNetworkType().name());
            AnalyticsReporterKt.reportEvent(LdAnalytics.getInstance(), LdAnalyticsEvent.GOOGLE_PAY_ERR_REPORT,
                    new Pair<>(LdOperationProperties.ERROR_RESULT, object.toString()));
        } catch (Throwable e) {
            /* ignored */
        }
    }

    // 去掉 fragment 和末尾的 "/"，用于比较地址
    public static String normalizeUrl(String url) {
        // Null or empty input is returned unchanged.
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        String normalized = Uri.parse(url).buildUpon().fragment(null).build().normalizeScheme().toString();
        return normalized.length() > 1 && normalized.endsWith("/")
                ? normalized.substring(0, normalized.length() - 1)
                : normalized;
    }

    @Override
    public void initParams() {
        // With no intent, every field keeps its default, so webUrl stays empty and no WebView is
        // created.
        if (getIntent() == null) return;
        webUrl = getIntent().getStringExtra("skip_key_web_url");
        pageTitle = getIntent().getStringExtra("skip_key_page_title");
        getIntent().getStringExtra("skip_key_web_type");
        webId = getIntent().getIntExtra("skip_key_web_id", DEFAULT_WEB_ID);
        loginStyle = getIntent().getBooleanExtra("skip_key_web_login_style", false);
        hideTitleBar = getIntent().getBooleanExtra("skip_key_web_hide_title_bar", false);
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // The title bar is hidden here, so the root gets top padding equal to the status bar
        // height and content is not drawn under it.
        if (hideTitleBar) {
            topBar.setVisibility(View.GONE);
            getMBinding().root.setPadding(0, StatusBarUtil.getStatusBarHeight(this), 0, 0);
        } else if (loginStyle) {
            // Login style paints the bar white and adds a back button with a different listener
            // from the default branch. No title is set.
            topBar.setBackground(new ColorDrawable(ContextCompat.getColor(this, com.ld.web.R.color.white)));
            topBar.addLeftBackImageButton()
                    .setOnClickListener(new MultiActionClickListener(this, 1));
        } else {
            topBar.setTitle(pageTitle);
            /* 返回 */
            topBar.addLeftBackImageButton()
                    .setOnClickListener(new MultiEventClickListener(this, 1));
        }

        // Sets the error text before any load, so the layout already has a message if a main-frame
        // error occurs.
        updateErrorMessage();

        // 重试按钮
        errorLayout.findViewById(com.ld.common.R.id.btn_retry).setOnClickListener(
                new ClickHandler(this, 0)
        );

        // Everything tied to the WebView is set up only for a non-empty URL. Otherwise the page
        // stays blank and webView remains null.
        if (!TextUtils.isEmpty(webUrl)) {
            webView = new HWebView(this, this, false);
            // Transparent background, and a size of -1 (match parent) in both directions.
            webView.setBackgroundColor(0);
            webView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
            containerLayout.addView(webView);

            // Fetched once and shared by both clients. URLs containing it get extra logging, and
            // WebPageClient also reports their errors.
            String webBaseUrl = ServiceLocator.getConfigServer().obtainWebBaseUrl();

            webView.setWebViewClient(new WebPageClient(this, webBaseUrl));

            webView.setWebChromeClient(new WebChromeClient() {
                // Forwards progress (0 to 100) to the bar and logs it for pages whose original URL
                // contains the base URL. getOriginalUrl sits in a try, so a failure still logs the
                // progress.
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    if (progressBar != null) {
                        progressBar.setWebProgress(newProgress);
                    }

                    try {
                        String originalUrl = view.getOriginalUrl();
                        if (originalUrl != null && originalUrl.contains(webBaseUrl)) {
                            ServiceLocator.logErrorMessage("email page progress:" + newProgress);
                        }
                    } catch (Throwable e) {
                        ServiceLocator.logErrorMessage("email page? progress:" + newProgress);
                    }
                }

                // No resources means deny. If neither camera nor microphone is requested, every
                // listed resource is granted at once. Otherwise one runtime permission request is
                // made: approval grants all listed resources and refusal denies the whole request.
                @Override
                public void onPermissionRequest(final PermissionRequest request) {
                    ServiceLocator.logErrorMessage("web onPermissionRequest, resources: " + Arrays.toString(request.getResources()));

                    String[] resources = request.getResources();
                    if (resources == null || resources.length == 0) {
                        ServiceLocator.logErrorMessage("web onPermissionRequest: resources is null or empty, denying");
                        request.deny();
                        return;
                    }

                    boolean hasVideo = false;
                    boolean hasAudio = false;
                    for (String r : resources) {
                        if (PermissionRequest.RESOURCE_VIDEO_CAPTURE.equals(r)) {
                            hasVideo = true;
                        } else if (PermissionRequest.RESOURCE_AUDIO_CAPTURE.equals(r)) {
                            hasAudio = true;
                        }
                    }

                    if (!hasVideo && !hasAudio) {
                        // 未知资源类型，直接授予
                        request.grant(resources);
                        return;
                    }

                    // 根据请求的资源类型选择对应的权限请求
                    String mediaType = hasVideo ? "video/*" : "audio/*";
                    PermissionRequester.requestMediaPermission(WebActivity.this, mediaType,
                            () -> request.grant(resources),
                            () -> request.deny());
                }

                // An earlier callback still waiting is completed with null before it is replaced,
                // so the page that opened it is not left hanging. Returning true tells WebView
                // that the app answers the stored callback itself, as onActivityResult and
                // onDestroy do.
                @Override
                public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                    FileChooserParams fileChooserParams) {

                    ServiceLocator.logErrorMessage("web onShowFileChooser, accept: " + Arrays.toString(fileChooserParams.getAcceptTypes()));

                    if (WebActivity.this.filePathCallback != null) {
                        WebActivity.this.filePathCallback.onReceiveValue(null);
                    }

                    WebActivity.this.filePathCallback = filePathCallback;

                    String mediaType;
                    String[] acceptTypes = fileChooserParams.getAcceptTypes();
                    if (acceptTypes != null && acceptTypes.length > 0) {
                        mediaType = acceptTypes[0];
                    } else {
                        mediaType = "*/*";
                    }

                    WebActivity activity = WebActivity.this;
                    PermissionRequester.requestMediaPermission(activity, mediaType,
                        new FileChooserTask(activity, mediaType),
                        new ActionDispatcher(activity, 5));

                    return true;
                }
            });
            // Registered under "androidBridge". onDestroy removes the interface under the same
            // name.
            webView.addJavascriptInterface(new WebInterface(this, webView), "androidBridge");
            webView.loadUrl(webUrl);
        }

        if (webView != null) {
            // commonModel is true only for web ids 100861 and 100862, and it is set after loadUrl
            // has already been called.
            webView.commonModel = webId == 100861 || webId == 100862;
        }
    }

    @Override
    public final int getLayoutId() {
        return com.ld.web.R.layout.act_web_layout;
    }

    @Nullable
    @Override
    public final View getImmersionTitleBar() {
        // No bar view is returned when the title bar is hidden. resetPaddingTop then supplies the
        // top inset as padding instead.
        if (hideTitleBar) {
            return null;
        } else {
            return topBar;
        }
    }

    @Override
    public final int resetPaddingTop(@NotNull Insets systemBarInsets) {
        // With the bar hidden, the top system-bar inset becomes the padding. With it shown, 0 is
        // returned.
        if (hideTitleBar) {
            return systemBarInsets.top;
        } else {
            return 0;
        }
    }

    @Override
    public final void butterKnifeCompat() {
        // initView and updateErrorMessage read these fields, so this binding step must run before
        // them. errorLayout is the root view of the included content binding.
        topBar = getMBinding().topBar;
        progressBar = getMBinding().progressBar;
        containerLayout = getMBinding().contentLayout;
        errorLayout = getMBinding().contentBinding.rootView;
    }

    public final void updateErrorMessage() {
        // Does nothing until butterKnifeCompat has bound the error layout.
        if (errorLayout == null) {
            return;
        }

        TextView errorMsgText = errorLayout.findViewById(com.ld.common.R.id.tv_error_msg);

        // 检查 ysg_network_broken 字符串是否存在于项目中
        int qiyuResId = getResources().getIdentifier("ysg_network_broken", "string", "com.qiyukf.unicorn");
        // getIdentifier returns 0 when that package has no string with this name, so the module's
        // own load-error tip is the fallback. Calling this also replaces any HTTP status text set
        // by WebPageClient.
        if (qiyuResId > 0) {
            errorMsgText.setText(qiyuResId);
        } else {
            errorMsgText.setText(com.ld.common.R.string.webview_load_error_tip);
        }
    }

    @Override
    public final boolean consumeSysBackEvent() {
        // Returns false in every case. Only for web id 100862 is event 50 posted first, with an
        // empty Object as payload.
        if (webId == 100862) {
            EventCenter.getInstance().post(50, new Object());
        }
        return false;
    }

    /**
     * Only the children change here. Callers in WebPageClient make errorLayout itself visible
     * afterwards. The message text is left as it is, so an HTTP status message survives.
     */
    public final void showErrorLayout() {
        if (errorLayout == null) {
            return;
        }

        // 显示视觉元素，隐藏加载状态
        errorLayout.findViewById(com.ld.common.R.id.iv_error_icon).setVisibility(View.VISIBLE);
        errorLayout.findViewById(com.ld.common.R.id.tv_error_msg).setVisibility(View.VISIBLE);
        errorLayout.findViewById(com.ld.common.R.id.progress_loading).setVisibility(View.GONE);
        errorLayout.findViewById(com.ld.common.R.id.btn_retry).setVisibility(View.VISIBLE);
    }

    @Override
    public final void initViewObservable() {

    }

    @Override
    public final void initData() {

    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 1001 is handled. results stays null when the picker is cancelled or
        // returns no URI, and null tells the page nothing was chosen. Only data.getData() is read,
        // so at most one file is returned.
        if (requestCode == 1001) {
            Uri[] results = null;
            if (resultCode == RESULT_OK && data != null) {
                // 从选择器返回
                Uri uri = data.getData();
                if (uri != null) {
                    results = new Uri[]{uri};
                    ServiceLocator.logErrorMessage("web file selected: " + uri.toString());
                }
            }

            // 发送结果到网页
            if (filePathCallback != null) {
                // Cleared after use because the callback is answered once. A later result finds it
                // null and is only logged.
                filePathCallback.onReceiveValue(results);
                filePathCallback = null;
            } else {
                ServiceLocator.logErrorMessage("web mFilePathCallback is null, cannot return result");
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 取消文件选择
        if (filePathCallback != null) {
            // Answered with null so a page still waiting on a chooser is released when the
            // activity goes away.
            filePathCallback.onReceiveValue(null);
            filePathCallback = null;
        }
        // 资源释放
        if (webView != null) {
            // 停止加载
            webView.stopLoading();
            // 清除 webView 相关内容
            webView.setWebViewClient(null);
            // With both clients and the download listener cleared, later WebView callbacks no
            // longer reach this activity or WebPageClient.
            webView.setWebChromeClient(null);
            webView.setDownloadListener(null);
            webView.removeJavascriptInterface("androidBridge");
            // 删除可能存在的父布局关联
            ViewParent parent = webView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(webView);
            }
            // Nulling the field makes the null checks on webView treat it as gone.
            webView = null;
        }
    }

}
