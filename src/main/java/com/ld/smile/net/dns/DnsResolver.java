/*
 * Resolves host names through an ordered chain. When the SDK has HttpDns enabled, it tries a
 * short-lived memory cache and then the HttpDns strategies; after that comes the system DNS
 * strategy. The constructor installs the system strategy, and addStrategy appends HttpDns
 * strategies. resolve picks strategies by their class, so list order matters only among HttpDns
 * strategies. updateRegion and clearCache act on the same strategies and cache that resolve uses.
 */
package com.ld.smile.net.dns;

import com.alibaba.sdk.android.httpdns.Region;
import com.ld.smile.LDSdk;
import com.ld.smile.util.LDLog;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

// DNS 解析器
public class DnsResolver {
    // DNS 策略链：HttpDns -> SystemDns
    private final List<DnsStrategy> strategies = new ArrayList<>();
    private MemoryDnsCache cache;

    public DnsResolver() {
        cache = new MemoryDnsCache();
        strategies.add(new SystemDnsStrategy()); // 兜底策略
    }

    // 添加策略
    public final void addStrategy(HttpDnsStrategy strategy) {
        strategies.add(strategy);
    }

    // 清理内存缓存
    public final void clearCache() {
        if (cache != null) {
            cache.clear();
        }
    }

    // 更新关联的 HttpDns 区域
    public final void updateRegion(Region region) {
        for (DnsStrategy strategy : strategies) {
            if (strategy instanceof HttpDnsStrategy) {
                ((HttpDnsStrategy) strategy).updateRegion(region);
            }
        }
    }

    // 解析域名（核心方法）
    public final List<InetAddress> resolve(String hostname) throws UnknownHostException {
        // When HttpDns is disabled, the cache is not read and no HttpDns strategy is tried;
        // resolution goes straight to the system strategy.
        if (LDSdk.isHttpDnsEnable()) {
            // 检查内存缓存
            if (cache != null) {
                LDLog.d("LDHttpDns-> [" + hostname + "] check cache...");
                List<InetAddress> cachedAddresses = cache.lookup(hostname);
                if (cachedAddresses != null) {
                    LDLog.e("LDHttpDns-> [" + hostname + "] has cache， use cache (" + cachedAddresses.size() + ")");
                    return cachedAddresses;
                }
            }

            // 依次尝试每个 HttpDns 策略
            for (DnsStrategy strategy : strategies) {
                // HttpDns strategies are tried in the order they were added. The first non-empty
                // answer wins and is cached, while a null or empty answer moves on to the next
                // strategy.
                if (strategy instanceof HttpDnsStrategy) {
                    LDLog.d("LDHttpDns-> [" + hostname + "] no cache, start httpDns...");
                    List<InetAddress> addresses = strategy.lookup(hostname);
                    if (addresses != null && !addresses.isEmpty()) {
                        LDLog.d("LDHttpDns-> [" + hostname + "] httpDns query success (" + addresses.size() + "), put cache");
                        // 成功解析后写入缓存
                        if (cache != null) {
                            cache.store(hostname, addresses);
                        }
                        return addresses;
                    }
                }
            }
        }
        // 回退到系统 DNS 策略
        for (DnsStrategy strategy : strategies) {
            // Only the first SystemDnsStrategy in the list is used, and its result is returned
            // whether or not it is empty. Only a non-empty result is cached, and that cache is
            // read only while HttpDns is enabled.
            if (strategy instanceof SystemDnsStrategy) {
                LDLog.d("LDHttpDns-> [" + hostname + "] httpDns query failed, start systemDns...");
                List<InetAddress> addresses = strategy.lookup(hostname);
                if (addresses != null && !addresses.isEmpty()) {
                    LDLog.d("LDHttpDns-> [" + hostname + "] systemDns query success (" + addresses.size() + ")");
                    // 成功解析后写入缓存
                    if (cache != null) {
                        cache.store(hostname, addresses);
                    }
                }
                return addresses;
            }
        }
        LDLog.e("LDHttpDns-> [" + hostname + "] All DNS strategies failed.");
        throw new UnknownHostException("All DNS strategies failed for: " + hostname);
    }
}
