// Stand-in for the Aliyun HTTPDNS SDK, written for this project from its callers. Names are resolved through the system resolver.
package com.alibaba.sdk.android.httpdns.impl;

import com.alibaba.sdk.android.httpdns.HTTPDNSResult;
import com.alibaba.sdk.android.httpdns.HttpDnsService;
import com.alibaba.sdk.android.httpdns.Region;
import com.alibaba.sdk.android.httpdns.RequestIpType;
import com.alibaba.sdk.android.httpdns.log.HttpDnsLog;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

/** Answers every lookup with InetAddress.getAllByName. */
public class SystemResolverService implements HttpDnsService {
    /** The system resolver gives no TTL; this many seconds is reported. */
    static final int TTL_SECONDS = 60;

    private volatile Region region;

    public SystemResolverService(Region region) {
        this.region = region;
    }

    @Override
    public HTTPDNSResult getHttpDnsResultForHostSync(String host, RequestIpType type) {
        List<String> v4 = new ArrayList<>();
        List<String> v6 = new ArrayList<>();
        try {
            for (InetAddress address : InetAddress.getAllByName(host)) {
                if (address instanceof Inet4Address) {
                    if (type != RequestIpType.v6) {
                        v4.add(address.getHostAddress());
                    }
                } else if (address instanceof Inet6Address) {
                    if (type != RequestIpType.v4) {
                        v6.add(address.getHostAddress());
                    }
                }
            }
        } catch (Exception e) {
            HttpDnsLog.w("resolve " + host + " failed: " + e);
        }
        return new HTTPDNSResult(host, v4.toArray(new String[0]), v6.toArray(new String[0]), TTL_SECONDS);
    }

    @Override
    public void setRegion(Region region) {
        this.region = region;
    }
}
