package com.ld.smile.net.dns;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;

/**
 * 一种 DNS 解析方式（HttpDns、内存缓存、系统 DNS），由 DnsResolver 按顺序使用。
 */
public interface DnsStrategy {

    /**
     * The addresses of hostname; null or empty when this strategy has none.
     */
    List<InetAddress> lookup(String hostname) throws UnknownHostException;
}
