package com.qiyukf;

/**
 * Contract for turning a DNS query into a response and for executing a datagram as an HTTP
 * request.
 */
public interface HttpRequestFactory {
    DnsResponse createRequest(DnsQuery data);

    HttpResponse execute(ItemListParcel datagram) throws Exception;
}
