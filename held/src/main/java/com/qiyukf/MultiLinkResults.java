/*
 * Keeps the latest IPv4 and IPv6 latencies in static fields and decides whether IPv6 should be
 * preferred. Each setter stores its result and stamps the elapsed-realtime clock once the other
 * family also has a value. isIpv6Win prefers IPv6 when that stamp is older than the racing TTL,
 * read once at class load from preferences, or when IPv4 has no result. Otherwise IPv6 must be no
 * slower.
 */
package com.qiyukf;

import android.content.SharedPreferences;
import android.os.SystemClock;

public class MultiLinkResults {
    private static final long racingTtlSeconds;

    static {
        // reading the field triggers ABTestConfigHelper's static initialisation
        int initFlag = ABTestConfigHelper.initFlag;
        SharedPreferences preferences = PreferenceStore.getPreferences();
        long ttl = 600L;
        long storedTtl = preferences.getLong("K_DUAL_STACK_RACING_TTL", 600L);
        // A stored value of zero or less is rejected and logged, so the TTL stays at 600 seconds.
        if (storedTtl > 0L) {
            ttl = storedTtl;
        } else {
            Logger2.e("ABTestConfigHelper", "getDualStackRacingTtl: " + storedTtl + " -> 600");
        }
        racingTtlSeconds = ttl;
    }

    public static Long ipv4Latency = null;
    public static Long ipv6Latency = null;

    /**
     * Stays 0 until both families report; elapsedRealtime counts from boot, so with 700000 ms
     * uptime the interval is 700000, which exceeds 600000, and isIpv6Win returns true.
     */
    public static long resultTimestamp = 0;

    public static void setIpv4Latency(Long result, com.qiyukf.nimlib.push.net.lbs.LinkType type) {
        // The logged value in brackets is the other family's latency, not this family's earlier
        // value.
        Long previous = ipv6Latency;
        String msg = com.qiyukf.nimlib.push.net.lbs.LinkType.describe(type);
        Logger2.i("MultiLinkResults", "setIpv4Latency " + result + "(" + previous + ") " + msg);

        ipv4Latency = result;
        if (ipv6Latency != null) {
            markResultTimestamp();
        }
    }

    public static void setIpv6Latency(Long result, com.qiyukf.nimlib.push.net.lbs.LinkType type) {
        Long previous = ipv4Latency;
        String msg = com.qiyukf.nimlib.push.net.lbs.LinkType.describe(type);
        Logger2.i("MultiLinkResults", "setIpv6Latency " + result + "(" + previous + ") " + msg);

        ipv6Latency = result;
        if (ipv4Latency != null) {
            markResultTimestamp();
        }
    }

    public static boolean isIpv6Win() {
        long interval = SystemClock.elapsedRealtime() - resultTimestamp;

        Long latency4 = ipv4Latency;
        Long latency6 = ipv6Latency;

        Logger2.i("MultiLinkResults", "isIpv6Win: " + latency4 + " " + latency6 + " " + interval + " " + racingTtlSeconds * 1000);

        // TTL is in seconds and the interval in milliseconds: with a stamp at 1000000 ms and now
        // 1650000 ms, 650000 exceeds 600 * 1000, so IPv6 wins regardless of latency.
        if (interval > racingTtlSeconds * 1000) {
            return true;
        }

        if (ipv4Latency == null && ipv6Latency == null) {
            return true;
        }

        if (ipv4Latency == null) return true;

        // A result for IPv4 alone makes IPv4 win.
        if (ipv6Latency == null) return false;

        // Ties go to IPv6: 80 against 80 gives true, while IPv6 81 against IPv4 80 gives false.
        return ipv6Latency <= ipv4Latency;
    }

    private static void markResultTimestamp() {
        resultTimestamp = SystemClock.elapsedRealtime();
        Navigation.RouteNavigator.log(resultTimestamp, "markResultTimestamp: ", "MultiLinkResults");
    }
}
