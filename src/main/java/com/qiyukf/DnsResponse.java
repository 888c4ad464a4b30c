package com.qiyukf;

/**
 * Answer to one single-host lookup: its key, the server's body (the record JSON), the host and
 * the lookup's callback.
 */
public class DnsResponse {
    private final String key;
    private final String body;
    private final String host;
    private final HttpCallback callback;

    public DnsResponse(String key, String body, String host, HttpCallback callback) {
        this.key = key;
        this.body = body;
        this.host = host;
        this.callback = callback;
    }

    public String getKey() {
        return key;
    }

    public String getBody() {
        return body;
    }

    public String getHost() {
        return host;
    }

    public HttpCallback getCallback() {
        return callback;
    }
}
