/*
 * Mutable holder for one host lookup: the host name, separate IPv4 and IPv6 flags, and expiry and
 * query times, filled either by the full constructor or by the setters.
 */
package com.qiyukf;

public class HostRecord {
    private long expireTime;
    private String host;
    private int ipv4;
    private int ipv6;
    private long queryTime;

    public HostRecord() {
    }

    public String getHost() {
        return this.host;
    }

    public long getQueryTime() {
        return this.queryTime;
    }

    public long getExpireTime() {
        return this.expireTime;
    }

    /**
     * The flags are stored as ints, and only the value 1 reads as true, so 0, 2 or any other
     * number reads as false.
     */
    public boolean isIpv6() {
        return this.ipv6 == 1;
    }

    public boolean isIpv4() {
        return this.ipv4 == 1;
    }

    public HostRecord(String host, int ipv4, int ipv6, long expireTime, long queryTime) {
        this.host = host;
        this.ipv4 = ipv4;
        this.ipv6 = ipv6;
        this.expireTime = expireTime;
        this.queryTime = queryTime;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setIpv4(int ipv4) {
        this.ipv4 = ipv4;
    }

    public void setIpv6(int ipv6) {
        this.ipv6 = ipv6;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public void setQueryTime(long queryTime) {
        this.queryTime = queryTime;
    }
}
