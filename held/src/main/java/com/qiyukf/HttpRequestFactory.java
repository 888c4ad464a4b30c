package com.qiyukf;

/**
 * Builds a request from a DNS query and runs a datagram to a result.
 */
public interface HttpRequestFactory {
    MessageRecord createRequest(DnsQuery data);

    rt execute(ItemListParcel datagram) throws Exception;
}
