package com.qiyukf;

/**
 * One single-host HTTP DNS lookup: the host, the server address chosen for it, how often it was
 * tried, and the callback told about it.
 */
public class DnsQuery {
    private final String host;
    private final HttpCallback callback;
    private String ip;
    private int retryCount;

    public DnsQuery(String host, HttpCallback callback) {
        this.host = host;
        this.callback = callback;
    }

    public String getHost() {
        return host;
    }

    public String getIp() {
        return ip;
    }

    /** The HTTP DNS server address the lookup is sent to. */
    public void setIp(String ip) {
        this.ip = ip;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public void increaseRetryCount() {
        retryCount++;
    }

    public HttpCallback getCallback() {
        return callback;
    }
}
