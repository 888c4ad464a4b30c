/*
 * Resolves host names through the HttpDns SDK service for one region, as a strategy in
 * DnsResolver's chain. The constructor initializes the SDK with an account id and key read from
 * LDNative and keeps the service handle. updateRegion switches that same service to a new region.
 * lookup queries the service synchronously and converts the returned address strings into
 * InetAddress objects, returning null instead of throwing whenever no usable address comes back.
 */
package com.ld.smile.net.dns;

import android.content.Context;

import com.alibaba.sdk.android.httpdns.HTTPDNSResult;
import com.alibaba.sdk.android.httpdns.HttpDns;
import com.alibaba.sdk.android.httpdns.HttpDnsService;
import com.alibaba.sdk.android.httpdns.InitConfig;
import com.alibaba.sdk.android.httpdns.NetType;
import com.alibaba.sdk.android.httpdns.Region;
import com.alibaba.sdk.android.httpdns.RequestIpType;
import com.alibaba.sdk.android.httpdns.log.HttpDnsLog;
import com.alibaba.sdk.android.httpdns.net.HttpDnsNetworkDetector;
import com.ld.smile.LDApi;
import com.ld.smile.LDSdk;
import com.ld.smile.internal.LDException;
import com.ld.smile.internal.LDNative;
import com.ld.smile.util.LDLog;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

// HttpDNS 策略
public final class HttpDnsStrategy implements DnsStrategy {
    private Region region;
    private final HttpDnsService httpDnsService;

    public HttpDnsStrategy(Region region) {
        this.region = region;
        Context appContext = LDSdk.getApp();
        String accountId = LDNative.INSTANCE.getDnsId();
        String secretKey = LDNative.INSTANCE.getDnsKeySecret();
        // These settings apply to every host resolved through this service; the SDK's own 24-hour
        // cache sits behind DnsResolver's 300-second memory cache.
        InitConfig config = new InitConfig.Builder()
                .setRegion(region)
                .setContext(appContext)
                .setSecretKey(secretKey)
                .setEnableHttps(true)
                .setTimeoutMillis(5000) // 解析超时时间
                .setEnableCacheIp(true, 60 * 60 * 24 * 1000L) // 本地缓存时间为24小时
                .setEnableExpiredIp(true) // 允许返回过期IP
                .build();
        HttpDns.init(accountId, config);
        // SDK logging follows the app's debug log flag as read at construction only.
        HttpDnsLog.enable(LDApi.getInstance().getDebugLogEnable());
        this.httpDnsService = HttpDns.getService(accountId);
        LDLog.d("LDHttpDns-> HttpDns init success");
    }

    // 动态更新 Region
    public final void updateRegion(Region newRegion) {
        // Regions are compared by identity, so passing the current region or null leaves the
        // service untouched.
        if (newRegion == null || newRegion == region) {
            LDLog.d("LDHttpDns-> this is current region, no need update");
            return;
        }
        region = newRegion;
        httpDnsService.setRegion(newRegion);
        LDLog.d("LDHttpDns-> Region updated to: " + newRegion.name());
    }

    @Override
    public final List<InetAddress> lookup(String hostname) throws UnknownHostException {
        if (hostname == null || hostname.isEmpty()) {
            return null;
        }
        try {
            // 使用IPV4 + IPv6双栈支持
            HTTPDNSResult httpResult = httpDnsService.getHttpDnsResultForHostSync(hostname, RequestIpType.both);
            Context appContext = LDSdk.getApp();
            // The network type, read after the query returns, decides below whether IPv6 answers
            // are kept.
            NetType netType = HttpDnsNetworkDetector.getInstance().getNetType(appContext);
            LDLog.e("HttpDns query [ " + hostname + " ] result " + httpResult + " ttl is " + httpResult.getTtl() + " netType: " + netType);
            // 解析IPV4
            List<InetAddress> list = new ArrayList<>();
            if (httpResult.getIps() != null && httpResult.getIps().length > 0) {
                for (String ip : httpResult.getIps()) {
                    try {
                        // The strings are IP literals, so getAllByName parses them without another
                        // DNS query. A bad entry is logged with code -114 and skipped rather than
                        // failing the whole lookup.
                        InetAddress inetAddress[] = InetAddress.getAllByName(ip);
                        list.addAll(Arrays.asList(inetAddress));
                    } catch (Exception e) {
                        LDLog.e("HttpDns query [ " + hostname + " ] Failed to parse IP: " + ip, new LDException(-114, e));
                    }
                }
            }
            // 仅在网络支持 IPv6 时解析 IPv6 地址
            if (netType == NetType.v6 || netType == NetType.both) {
                if (httpResult.getIpv6s() != null && httpResult.getIpv6s().length > 0) {
                    for (String ipv6 : httpResult.getIpv6s()) {
                        try {
                            InetAddress ipv6Addresses[] = InetAddress.getAllByName(ipv6);
                            list.addAll(Arrays.asList(ipv6Addresses));
                        } catch (Exception e) {
                            LDLog.e("HttpDns query [ " + hostname + " ] Failed to parse IPv6: " + ipv6, new LDException(-115, e));
                        }
                    }
                }
            }
            // Returning null instead of an empty list lets DnsResolver move on to the next
            // strategy. For example, two IPv4 strings on a network reported as v4 give a
            // two-element list, and any IPv6 strings are dropped.
            if (list.isEmpty()) {
                LDLog.e("HttpDns query [ " + hostname + " ] resolution failed: addresses is empty");
                return null;
            }
            return list;
        } catch (Exception e) {
            // Any other failure, including a failed query, is logged with code -113 and turned
            // into null, so this method does not throw UnknownHostException even though it
            // declares it.
            LDLog.e("HttpDns query [ " + hostname + " ] resolution failed", new LDException(-113, e));
            return null;
        }
    }
}
