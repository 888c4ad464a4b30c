package com.alibaba.pdns.manager;

import androidx.annotation.NonNull;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * DnsFailureTracker is responsible for tracking and managing the failure
 * records of DNS queries. It keeps track of the number of failures for each
 * connection type, host, and ID combination, and provides methods to record
 * failures, remove failures, and check if a specific condition is failing
 * beyond a threshold.
 * <p>
 * The class also supports thread-safe operations and includes a cleanup
 * mechanism to remove expired failure records periodically.
 * <p>
 * This class is implemented as a singleton to ensure only one instance
 * manages the failure tracking across the application.
 */
public class DNSFailureTracker {
    /**
     * A record expires 60 s after its last failure; the sweep runs every 30 s, so a record can
     * survive for up to about 90 s.
     */
    private static final long EXPIRE_MS = 60_000;
    private static final long CLEANUP_INTERVAL_MS = 30_000;

    private static volatile DNSFailureTracker INSTANCE;
    private final ConcurrentHashMap<String, FailureRecord> failures = new ConcurrentHashMap<>();


    private DNSFailureTracker() {
        startCleanupThread();
    }

    public static DNSFailureTracker getInstance() {
        if (INSTANCE == null) {
            synchronized (DNSFailureTracker.class) {
                if (INSTANCE == null)
                    INSTANCE = new DNSFailureTracker();
            }
        }
        return INSTANCE;
    }

    public void clearFailure(String connectionType, String host, String id) {
        removeFailure(connectionType, host, id);
    }

    /**
     * 记录一次失败（连接类型 + 域名 + ID）
     */
    public void recordFailure(String connectionType, String host, String id) {
        // A null id throws here instead of being ignored; only a null type or an empty id is
        // skipped. A null host becomes the text "null" in the key.
        if (connectionType == null || id.length() == 0) return;
        String key = buildKey(connectionType, host, id);
        FailureRecord newRecord = new FailureRecord(1);
        // putIfAbsent makes the first failure count as 1 without a lock. Later failures increment
        // under the record's monitor, because ++ on a volatile field is not atomic.
        FailureRecord existing = failures.putIfAbsent(key, newRecord);
        if (existing != null) {
            synchronized (existing) {
                existing.increment();
            }
        }
    }

    /**
     * 移除特定失败记录
     */
    public void removeFailure(String connectionType, String host, String id) {
        if (connectionType == null || id.length() == 0) return;
        String key = buildKey(connectionType, host, id);
        failures.remove(key);
    }

    @NonNull
    String buildKey(String connectionType, String host, String id) {
        return connectionType + ":" + host + ":" + id;
    }

    /**
     * 检查当前配置是否失败达到指定阈值
     */
    public boolean isFailingAtLeast(String connectionType, String host, String id, int threshold) {
        if (connectionType == null || id.length() == 0) return false;
        // A threshold of 0 counts as failing even when there is no record.
        if (threshold == 0) return true; // 阈值为0时直接视为达到
        String key = buildKey(connectionType, host, id);
        FailureRecord record = failures.get(key);
        return record != null && record.failureCount >= threshold;

    }

    /**
     * 启动后台清理线程
     */
    private void startCleanupThread() {
        Thread cleaner = new Thread(() -> {
            while (!Thread.currentThread().isInterrupted()) {
                try {
                    Thread.sleep(CLEANUP_INTERVAL_MS);
                    removeExpired();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    break;
                }
            }
        }, "DNSFailureTracker-Cleanup");
        // Daemon thread, so it never keeps the process alive; an interrupt ends the loop.
        cleaner.setDaemon(true);
        cleaner.start();
    }

    /**
     * 清理过期记录
     */
    private void removeExpired() {
        long now = System.currentTimeMillis();
        long expireTime = now - EXPIRE_MS;
        Iterator<Map.Entry<String, FailureRecord>> iterator = failures.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, FailureRecord> entry = iterator.next();
            // Checks the last failure, not the first, so repeated failures keep a record alive.
            if (entry.getValue().lastFailureTime < expireTime) {
                iterator.remove();
            }
        }
    }

    /**
     * 内部类：表示某个键的DNS解析失败记录
     */
    public static class FailureRecord {
        volatile int failureCount;
        volatile long lastFailureTime;

        public FailureRecord(int failureCount) {
            this.failureCount = failureCount;
            this.lastFailureTime = System.currentTimeMillis();
        }

        public void increment() {
            this.failureCount++;
            this.lastFailureTime = System.currentTimeMillis();
        }
    }
}
