package com.qiyukf;

/**
 * A host lookup handed to HttpDnsManager3.resolveHosts: the host and the callback its background
 * result goes to.
 */
public class ResolveRequest implements Marker2 {
    final HttpDnsManager3 manager;
    final String host;
    final DnsCallback callback;

    public ResolveRequest(HttpDnsManager3 manager, String host, DnsCallback callback) {
        this.manager = manager;
        this.host = host;
        this.callback = callback;
    }
}
