/*
 * Keeps resolved addresses per host name in a concurrent map for a fixed time, so DnsResolver can
 * answer repeated lookups without a network query. store wraps each list in a CacheEntry stamped
 * with its expiry time. lookup returns a copy of the list only while that time has not passed.
 */
package com.ld.smile.net.dns;

import android.os.SystemClock;

import com.ld.smile.util.LDLog;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

// 自定义内存缓存类（基于 ConcurrentHashMap）
public final class MemoryDnsCache implements DnsStrategy {
    private final long ttlMillis; // 缓存存活时间（毫秒）

    // 缓存项：包含解析结果和过期时间
    public static final class CacheEntry {
        final List<InetAddress> addresses;
        final long expiresAt; // 过期时间（系统启动后的毫秒数）

        public CacheEntry(List<InetAddress> addresses, long ttlMillis) {
            this.addresses = Collections.unmodifiableList(new ArrayList<>(addresses));
            // elapsedRealtime counts from boot and is unaffected by wall-clock changes; storing at
            // 10,000 ms gives an expiresAt of 310,000.
            this.expiresAt = SystemClock.elapsedRealtime() + ttlMillis;
        }
    }

    // 主机名到缓存项的映射
    private final ConcurrentHashMap<String, CacheEntry> entries;

    // 缓存有效期固定为 300 秒
    public MemoryDnsCache() {
        this.entries = new ConcurrentHashMap<>();
        this.ttlMillis = TimeUnit.SECONDS.toMillis(300);
    }

    // 查询缓存
    @Override
    public final List<InetAddress> lookup(String hostname) {
        CacheEntry entry = entries.get(hostname);
        // The bound is inclusive: a lookup at 310,000 hits and one at 310,001 misses. Expired
        // entries stay in the map until they are overwritten or cleared.
        if (entry != null && SystemClock.elapsedRealtime() <= entry.expiresAt) {
            LDLog.d("LDHttpDns-> Memory cache hit: " + hostname);
            return new ArrayList<>(entry.addresses);
        }
        return null;
    }

    // 存入缓存
    public final void store(String hostname, List<InetAddress> addresses) {
        entries.put(hostname, new CacheEntry(addresses, ttlMillis));
    }

    // 清空缓存
    public final void clear() {
        entries.clear();
    }
}
