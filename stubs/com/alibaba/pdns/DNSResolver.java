// Stand-in for the Alibaba public DNS (pdns) SDK, written for this project from its callers. The tree keeps its own com/alibaba/pdns/manager/*; only the missing classes are here.
package com.alibaba.pdns;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

/** Resolver-wide settings read by the manager classes. */
public final class DNSResolver {
    /** 1 = IPv4, 2 = IPv6, 3 = both. */
    public static volatile int addressMode = 1;
    /** Offset in seconds added to the local clock when requests are signed. */
    public static final AtomicLong atomicLong = new AtomicLong(0);

    private static volatile String schemaType = "https";
    private static volatile boolean enableIPv6 = false;
    private static volatile boolean enableShort = false;
    private static volatile String ednsSubnet = "";
    private static volatile int timeoutSeconds = 3;
    private static final String SESSION_ID = UUID.randomUUID().toString().replace("-", "");

    private DNSResolver() {
    }

    /** "http" or "https" (the same interned constants the callers compare against). */
    public static String getSchemaType() {
        return schemaType;
    }

    public static boolean getEnableIPv6() {
        return enableIPv6;
    }

    public static boolean getEnableShort() {
        return enableShort;
    }

    /** Empty when no EDNS client subnet is set. */
    public static String getEdnsSubnet() {
        return ednsSubnet;
    }

    public static String getSessionId() {
        return SESSION_ID;
    }

    /** Seconds. */
    public static int getTimeout() {
        return timeoutSeconds;
    }
}
