package com.qiyukf;

/**
 * The HTTP DNS address family / resolver choice. The ordinals are read by the failover switch
 * (0 IPv4, 1 IPv6, 2 dual stack, 5 domain) and by the record's IP policy (0, 1, 2); FAILED marks
 * the point where HTTP DNS is given up for the system resolver.
 */
public enum DnsStrategy {
    IPV4, IPV6, IP_DUAL_STACK, BACKUP, SYSTEM, DOMAIN, FAILED
}
