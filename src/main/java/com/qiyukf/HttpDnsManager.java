/*
 * Lazily created singleton that turns a URL's host into an IP through HttpDnsManager3 and reports
 * the outcome to a RequestCallback. A missing host or IP is reported through onException with a
 * NullPointerException, and the method then returns without calling onSuccess.
 */
package com.qiyukf;

import android.net.Uri;
import android.text.TextUtils;

import com.qiyukf.module.log.base.AbsUnicornLog;
import com.qiyukf.nimlib.sdk.RequestCallback;

public class HttpDnsManager {
    private static HttpDnsManager instance;
    public static DnsOptions.Builder cache = new DnsOptions.Builder();

    private HttpDnsManager() {
    }

    /**
     * The method modifier and the inner block both lock the class object, so only one instance is
     * ever created.
     */
    public static synchronized HttpDnsManager getInstance() {
        HttpDnsManager manager;
        synchronized (HttpDnsManager.class) {
            if (instance == null) {
                instance = new HttpDnsManager();
            }
            manager = instance;
        }
        return manager;
    }

    public void resolveSingleIp(String url, RequestCallback<String> requestCallback) {
        String httpsPrefix = "https://";
        String host = Uri.parse(url).getHost();
        if (TextUtils.isEmpty(host)) {
            requestCallback.onException(new NullPointerException("host is null"));
            return;
        }
        HttpDnsManager3 resolver = HttpDnsManager3.getInstance();
        String ip = resolver.resolveHost(host, null);
        if (TextUtils.isEmpty(ip)) {
            requestCallback.onException(new NullPointerException("ip is null"));
            return;
        }
        String ipUrl = ip;
        if (!ip.startsWith(httpsPrefix)) {
            ipUrl = httpsPrefix + ip;
        }
        requestCallback.onSuccess(ip);
        String tag = "HttpDnsManager";
        AbsUnicornLog.i(tag, "getSingleIpByAsync host success ipUrl= " + ipUrl);
        AbsUnicornLog.i(tag, "getSingleIpByAsync host success host= " + url);
    }
}
