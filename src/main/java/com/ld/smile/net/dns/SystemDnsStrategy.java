package com.ld.smile.net.dns;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.List;

/**
 * 系统 DNS：DnsResolver 的兜底策略。
 */
public final class SystemDnsStrategy implements DnsStrategy {

    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        if (hostname == null || hostname.isEmpty()) {
            throw new UnknownHostException("hostname is empty");
        }
        return Arrays.asList(InetAddress.getAllByName(hostname));
    }
}
