/*
 * Turns the result of an IP lookup into an HTTP request. On success it requests the stored path
 * through the resolved IP and passes the returned string to the wrapped callback. On any failure
 * it reports a CodedException that carries the path.
 */
package com.qiyukf;

import com.qiyukf.module.log.base.AbsUnicornLog;
import com.qiyukf.nimlib.sdk.RequestCallback;

import java.io.IOException;

class IpRequestCallback implements RequestCallback {

    final String path;
    final String token;
    final String appKey;
    final RequestCallback callback;

    public IpRequestCallback(String path, String token, String appKey, RequestCallback callback) {
        this.path = path;
        this.token = token;
        this.appKey = appKey;
        this.callback = callback;
    }

    /**
     * 发生异常
     */
    @Override
    public void onException(Throwable exception) {
        AbsUnicornLog.e("YSFHttpClient", "http request use ip exception= " + exception.getMessage());
        // Any exception during the lookup is reported with code 404, whatever its cause; only its
        // message is logged.
        callback.onException(new CodedException(404, "ip get is exception" + path));
    }

    /**
     * 失败的回调
     *
     * @param code 错误码
     */
    @Override
    public void onFailed(int code) {
        callback.onException(new CodedException(code, "ip get is failed" + path));
    }

    /**
     * 成功的回调
     *
     * @param param 成功的回调结果
     */
    @Override
    public void onSuccess(Object param) {
        String ip = (String) param;
        String url;
        try {
            AbsUnicornLog.e("YSFHttpClient", "http request use ip= " + ip);
            url = HttpRequestHelper.request(HttpClient.getBaseUrl() + path, ip, token, "Common", true, appKey);
            callback.onSuccess(url);
        } catch (IOException e) {
            // An I/O error from the request is passed on as it is, not wrapped in a
            // CodedException.
            callback.onException(e);
        }

    }
}
