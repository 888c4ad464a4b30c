package com.qiyukf;

/**
 * Life cycle of the HTTP DNS service (HttpDnsManager3).
 */
public interface HttpDnsLifecycle {
    void initialize();

    void refresh();

    void release();

    void destroy();
}
