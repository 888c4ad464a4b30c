/*
 * Static HTTP helper for the service's REST host. Query URLs are built from host, path and the
 * non-empty params, and the request runs through HttpUtil. The shared ipFallbackActive flag sends
 * async calls through HttpDnsManager IP resolution instead of the plain host. The async methods
 * deliver every result and every error through a RequestCallback, while the sync methods wrap
 * IOException in CodedException 408.
 */
package com.qiyukf;

import android.text.TextUtils;

import com.qiyukf.module.log.base.AbsUnicornLog;
import com.qiyukf.nimlib.sdk.RequestCallback;
import com.qiyukf.unicorn.UnicornCore;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.Map;

public class HttpClient {
    /**
     * Only this class can change this flag, and no method here sets it back to false.
     */
    private static boolean ipFallbackActive = false;

    public static String buildUrl(final String host, final String path, final Map params) {
        return buildRequestUrl(host, path, params);
    }

    public static String get(String host, String path, Map<String, String> params) throws CodedException {
        // The URL is host plus path, with the params appended as a query string.
        String url = buildRequestUrl(host, path, params);

        try {
            return HttpUtil.request(url, "GET", "Common");
        } catch (IOException arg7) {
            throw new CodedException(408, "get request error", arg7);
        }
    }

    private static String buildRequestUrl(String host, String path, Map<String, String> params) {
        String url = host + path;
        int index = 0;
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (!TextUtils.isEmpty(entry.getKey()) && !TextUtils.isEmpty(entry.getValue())) {
                    StringBuilder sb = new StringBuilder();
                    sb.append(url).append(index == 0 ? "?" : "&");
                    sb.append(entry.getKey()).append("=").append(URLEncoder.encode(entry.getValue()));
                    url = sb.toString();
                    ++index;
                }
            }
        }

        AbsUnicornLog.i("YSFHttpClient", "http request url= " + url);
        return url;
    }

    public static String getWithParams(String path, Map<String, String> params) throws CodedException {
        String url = buildRequestUrl(getBaseUrl(), path, params);

        try {
            return HttpUtil.request(url, "GET", "Common");
        } catch (IOException arg5) {
            throw new CodedException(408, "get request error", arg5);
        }
    }

    public static void postAsync(String uri, Map<String, String> params, RequestCallback<String> callback) {
        // The request runs on the calling thread, because HttpUtil.request returns the body
        // directly. If callback.onSuccess throws, the catch below passes that exception to
        // onException as well.
        if (ipFallbackActive) {
            requestViaResolvedIp("POST", uri, params, callback);
        } else {
            String url = buildRequestUrl(getBaseUrl(), uri, params);

            try {
                String e = HttpUtil.request(url, "POST", "Common");
                callback.onSuccess(e);
            } catch (IOException arg6) {
                callback.onException(arg6);
            } catch (Exception arg7) {
                callback.onException(arg7);
            }
        }

    }

    public static void getAsync(String path, Map<String, String> params, RequestCallback<String> callback) {
        if (ipFallbackActive) {
            requestViaResolvedIp("GET", path, params, callback);
        } else {
            String url = buildRequestUrl(getBaseUrl(), path, params);

            try {
                String e = HttpUtil.request(url, "GET", "Common");
                callback.onSuccess(e);
            } catch (IOException arg6) {
                callback.onException(arg6);
            } catch (Exception arg7) {
                callback.onException(arg7);
            }
        }

    }

    public static boolean isAddressMissing() {
        // Returns true when no address options are set or their defaultUrl is null or empty;
        // getBaseUrl then uses its built-in host.
        return UnicornCore.getOptions().unicornAddress != null && !TextUtils.isEmpty(UnicornCore.getOptions().unicornAddress.defaultUrl)?false:true;
    }

    /**
     * Sends data as the request body to base URL plus path, with no query string, so the path must
     * already hold any query.
     */
    public static void postRawAsync(final String path, final String data, final RequestCallback<String> callback) {
        if (ipFallbackActive) {
            ipFallbackActive = true;
            // In fallback mode the body and method are passed to IpRequestCallback, which runs
            // after the base URL's IP has been resolved.
            IpRequestCallback ipRequestCallback = new IpRequestCallback(path, "POST", data, callback);
            HttpDnsManager.getInstance().resolveSingleIp(getBaseUrl(), ipRequestCallback);
        } else {
            String baseUrl = getBaseUrl();
            String requestUrl = baseUrl + path;
            AbsUnicornLog.i("YSFHttpClient", "http request url= " + requestUrl);

            try {
                String e = HttpUtil.requestWithBody(requestUrl, "POST", "Common", true, data);
                callback.onSuccess(e);
            } catch (IOException arg8) {
                callback.onException(arg8);
            } catch (Exception arg9) {
                callback.onException(arg9);
            }
        }

    }

    /**
     * Resolves the base URL to an IP, then in onSuccess rebuilds the full query URL and sends it
     * through requestWithIp with that IP. Resolution failures reach the caller as a CodedException
     * carrying the failure code, and resolution exceptions as code 404.
     */
    private static void requestViaResolvedIp(final String method, final String path, final Map<String, String> params,
                                             final RequestCallback<String> callback) {
        ipFallbackActive = true;
        RequestCallback ipCallback = new RequestCallback() {
            @Override
            public void onSuccess(Object param) {
                try {
                    AbsUnicornLog.e("YSFHttpClient", "http request use ip= " + param);
                    String url = HttpClient.buildUrl(getBaseUrl(), path, params);
                    // The resolved IP arrives as the untyped callback parameter and is cast to
                    // String.
                    String response = HttpUtil.requestWithIp(url, (String) param, method, "Common", false, (String) null);
                    callback.onSuccess(response);
                } catch (IOException arg4) {
                    callback.onException(arg4);
                }

            }

            @Override
            public void onFailed(int code) {
                callback.onException(new CodedException(code, "ip get is failed" + path));
            }

            @Override
            public void onException(Throwable exception) {
                AbsUnicornLog.e("YSFHttpClient", "http request use ip exception= " + exception.getMessage());
                callback.onException(new CodedException(404, "ip get is exception" + path));
            }
        };
        HttpDnsManager.getInstance().resolveSingleIp(getBaseUrl(), ipCallback);
    }

    public static String getBaseUrl() {
        return isAddressMissing() ?
                "https://api.service.example" : UnicornCore.getOptions().unicornAddress.defaultUrl;
    }
}
