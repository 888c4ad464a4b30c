/*
 * Probes one DNS server over HTTP and reports whether it answered 200, along with the elapsed
 * milliseconds. probeHealth picks FusionDnsProvider when its isServerHost accepts the address and
 * PublicDnsProvider otherwise, checks that provider's credentials, and asks it for a resolve path
 * built from the app id and the record type. It then assembles the URL and an optional Host header
 * and runs an HttpProbeTask on a cached thread pool. Early rejections call back on the caller's
 * thread with false and 0 ms; otherwise the callback runs on the pool thread after the request
 * ends.
 */
package com.alibaba.pdns.manager;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.alibaba.pdns.DNSResolver;
import com.alibaba.pdns.log.HttpDnsLog;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import dns.DnsServerIp;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class HealthChecker {
    /**
     * Created eagerly; BaseDnsManager reads the appId set here before each health-check round.
     */
    private static final HealthChecker INSTANCE = new HealthChecker();
    /**
     * A cached pool gives each concurrent probe its own thread, so a round over several demoted
     * servers sends its requests in parallel.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private String appId;

    private HealthChecker() {
    }

    public static HealthChecker getInstance() {
        return INSTANCE;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }

    /**
     * @param server           dns服务器
     * @param dnsType          ip类型
     * @param probeResultHandler 结果回调
     */
    public void probeHealth(DnsServerIp server, int dnsType, ProbeCallback probeResultHandler) {
        if (server == null || probeResultHandler == null) {
            if (probeResultHandler != null) probeResultHandler.onResult(false, 0);
            return;
        }
        DnsProvider dnsProvider;
        String dnsProviderType;
        if (FusionDnsProvider.isServerHost(server.ip)) {
            dnsProvider = FusionDnsProvider.getInstance();
            dnsProviderType = dnsProvider.getProviderType();
        } else {
            dnsProvider = PublicDnsProvider.getInstance();
            dnsProviderType = dnsProvider.getProviderType();
        }
        // 检查提供者的key是否已配置
        if (!dnsProvider.isConfigured()) {
            HttpDnsLog.d("[HealthCheck] skip: provider not available or auth missing for " + server.ip);
            probeResultHandler.onResult(false, 0);
            return;
        }

        // dnsType is passed as decimal text, for example "1" for A or "28" for AAAA.
        String path = dnsProvider.buildPath(getAppId(), String.valueOf(dnsType));
        if (TextUtils.isEmpty(path)) {
            HttpDnsLog.d("[HealthCheck] failed to generate path for " + server.ip);
            probeResultHandler.onResult(false, 0);
            return;
        }

        StringBuilder urlBuilder = new StringBuilder();
        String scheme = DNSResolver.getSchemaType() == DnsConstants.HTTPS_SCHEME ? DnsConstants.HTTPS_PREFIX : DnsConstants.HTTP_PREFIX;
        String host = server.ip;
        // 如果是IPv6地址，加上方括号
        if (host.contains(":") && !host.startsWith("[")) {
            host = "[" + host + "]";
        }
        urlBuilder.append(scheme).append(host);

        // Only the provider tagged "f" can get a port: "8443" is appended as ":8443", while 80 and
        // 443 are left implicit.
        if ("f".equals(dnsProviderType)) {
            FusionDnsProvider fusionDnsProvider = (FusionDnsProvider) dnsProvider;
            String port = fusionDnsProvider.getPort();
            // 只有当端口存在且不是默认端口时才添加
            if (!TextUtils.isEmpty(port) && !port.equals("443") && !port.equals("80")) {
                urlBuilder.append(":").append(port);
            }
        }

         urlBuilder.append(DnsConstants.RESOLVE_PATH).append(path);

        String fullUrl = urlBuilder.toString();
        HttpDnsLog.d("[HealthCheck] probing: " + fullUrl + " (via " + dnsProviderType + ")");

        // 构造 Host 头：仅对公有版且非 223.5.5.5/223.6.6.6 的节点添加
        String hostHeader = null;

        // Servers of the provider tagged "g" get the service domain as Host header, except the two
        // IPv4 defaults; servers of the "f" provider send none.
        if ("g".equals(dnsProviderType) && !BaseDnsManager.PRIMARY_IPV4_DNS.equals(server.ip) &&
                !BaseDnsManager.SECONDARY_IPV4_DNS.equals(server.ip)) {
            hostHeader = DnsConstants.ALIDNS_DOMAIN;
        }

        executor.execute(new HttpProbeTask(fullUrl, hostHeader, server, probeResultHandler));
    }


    public interface ProbeCallback {
        void onResult(boolean isAlive, int rttMs);
    }

    public static class HttpProbeTask implements Runnable {
        private final String url;
        @Nullable
        private final String hostHeader;
        private final DnsServerIp server;
        private final ProbeCallback callback;

        public HttpProbeTask(String url, @Nullable String hostHeader, DnsServerIp server, ProbeCallback callback) {
            this.url = url;
            this.hostHeader = hostHeader;
            this.server = server;
            this.callback = callback;
        }

        @Override
        public void run() {
            executeProbe(url, hostHeader, server, callback);
        }
    }

    private static void executeProbe(String url, @Nullable String hostHeader, DnsServerIp server, ProbeCallback callback) {
        boolean isAlive = false;
        long start = System.nanoTime();
        HttpURLConnection connection = null;
        long rttMs;
        try {
            URL httpsUrl = new URL(url);
            // The connection is wrapped by FirebasePerfUrlConnection.instrument before any setting
            // is applied.
            connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(httpsUrl.openConnection());

            // The connect timeout is DNSResolver.getTimeout() in seconds times 1000; the read
            // timeout is fixed at 5000 ms.
            connection.setConnectTimeout(DNSResolver.getTimeout() * 1000);
            connection.setReadTimeout(5000);
            connection.setRequestMethod("GET");
            connection.setUseCaches(false);
            // Redirects are not followed, so a 3xx answer counts as a failed probe.
            connection.setInstanceFollowRedirects(false);

            if (hostHeader != null) {
                connection.setRequestProperty("Host", hostHeader);
            }

            // getResponseCode sends the request; any status other than 200, other 2xx codes
            // included, means not alive.
            int responseCode = connection.getResponseCode();
            // 主要判断响应码是否为200
            isAlive = (responseCode == HttpURLConnection.HTTP_OK);

        } catch (IOException e) {
            HttpDnsLog.d("[HealthCheck] IOException for " + server.ip + ": " + e.getMessage());
        } finally {
            // Timing is taken in finally, so failed probes also report elapsed time, for example
            // close to the timeout when a connect times out.
            long end = System.nanoTime();
            rttMs = TimeUnit.NANOSECONDS.toMillis(end - start);
            if (connection != null) {
                connection.disconnect();
            }
        }
        HttpDnsLog.d("[HealthCheck] result: " + server.ip + " -> " + (isAlive ? "OK" : "FAIL") + " (rtt=" + rttMs + "ms)");
        // The long millisecond count is narrowed to int for the callback.
        callback.onResult(isAlive, (int) rttMs);
    }
}
