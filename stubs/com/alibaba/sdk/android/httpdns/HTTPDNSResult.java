// Stand-in for the Aliyun HTTPDNS SDK, written for this project from its callers. Names are resolved through the system resolver.
package com.alibaba.sdk.android.httpdns;

import java.util.Arrays;

public class HTTPDNSResult {
    private final String host;
    private final String[] ips;
    private final String[] ipv6s;
    private final int ttl;

    public HTTPDNSResult(String host, String[] ips, String[] ipv6s, int ttl) {
        this.host = host;
        this.ips = ips;
        this.ipv6s = ipv6s;
        this.ttl = ttl;
    }

    public String getHost() {
        return host;
    }

    /** IPv4 literals; empty when there are none. */
    public String[] getIps() {
        return ips;
    }

    /** IPv6 literals; empty when there are none. */
    public String[] getIpv6s() {
        return ipv6s;
    }

    /** Seconds. */
    public int getTtl() {
        return ttl;
    }

    @Override
    public String toString() {
        return "HTTPDNSResult{host=" + host + ", ips=" + Arrays.toString(ips) + ", ipv6s="
                + Arrays.toString(ipv6s) + ", ttl=" + ttl + "}";
    }
}
