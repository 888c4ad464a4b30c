/*
 * Pairs an HttpDnsManager2 with a key as an HttpDnsClient listener, keeping both as final
 * references.
 */
package com.qiyukf;

class ProxyBinding implements HttpDnsClient.Listener {
    final HttpDnsManager2 parent;
    final String key;

    public ProxyBinding(HttpDnsManager2 proxyManager, String key) {
        this.parent = proxyManager;
        this.key = key;
    }
}
