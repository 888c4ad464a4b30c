/*
 * Keeps one shared, ordered list of DNS providers chosen by strategy, plus an index to the
 * provider in use. recordTimestamp advances to the next provider when two recorded times are under
 * a second apart, cancelling that provider and noting the switch time. isCurrentFailed reports
 * whether the current provider's task is FAILED. Once 20 seconds have passed since a switch and
 * the last provider is current, it rewinds to the first. Every method that touches the state holds
 * the instance lock.
 */
package com.qiyukf;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * httpdns 失败切换
 */
public class HttpDnsFailover {

    /**
     * 切换时间
     */
    private static final long FAILOVER_TIME = 20 * 1000;

    /**
     * 检查时间，与记录的第一条时间相差小于该值时切换到下一个
     */
    private static final long CHECK_TIME = 1000;

    /**
     * 检查次数
     */
    private static final int CHECK_COUNT = 1;

    /**
     * 上次切换时间
     */
    private long lastSwitchTime = -1;

    /**
     * 当前的下标
     */
    private int index = 0;

    private List<TaskHandle> providers;

    /**
     * 记录的时间，与第一条相差小于 CHECK_TIME 时切换
     */
    private final List<Long> timestamps;

    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed object
     * to other threads.
     */
    private volatile static HttpDnsFailover instance;

    private HttpDnsFailover() {
        providers = new ArrayList<>();
        timestamps = new LinkedList<>();
    }

    public static HttpDnsFailover getInstance() {
        if (instance == null) {
            synchronized (HttpDnsFailover.class) {
                if (instance == null) {
                    instance = new HttpDnsFailover();
                }
            }
        }
        return instance;
    }

    /**
     * 根据策略更新解析方式
     * @param strategy 策略
     */
    public synchronized void updateStrategy(DnsStrategy strategy) {
        if(providers == null) {
            return;
        }
        providers.clear();
        index = 0;
        // The switch is on the ordinal, so reordering the DnsStrategy constants changes which
        // providers a strategy gets. Any ordinal other than 0, 1, 2 or 5 adds only the system
        // resolver below.
        switch (strategy.ordinal()) {
            case 0:
                providers.add(IpV4Config.LAZY_INSTANCE.get());
                break;
            case 1:
                providers.add(IpDualStackConfig.instanceHolder.get());
                providers.add(IpV4Config.LAZY_INSTANCE.get());
                break;
            case 2:
                providers.add(BackupDnsResolver.INSTANCE.get());
                providers.add(IpV4Config.LAZY_INSTANCE.get());
                break;
            case 5:
                providers.add(DomainProvider.instance.get());
                break;
        }
        // The system resolver always ends the list. For example, ordinal 1 gives dual-stack, then
        // IPv4, then system.
        providers.add(SystemDnsResolver.INSTANCE.get());
    }

    /**
     * 当前是否失败
     *
     * @return true 表示失败，false表示非失败
     */
    public boolean isCurrentFailed() {
        DnsStrategy strategy;
        synchronized (this) {
            TaskHandle provider = currentProvider();
            if(provider == null) {
                strategy = DnsStrategy.FAILED;
            } else {
                strategy = provider.getTask();
                // For example, a switch at 100000 ms and a call at 120000 differ by 20000, which
                // is at least FAILOVER_TIME, so the rewind check runs.
                if (lastSwitchTime != -1 && System.currentTimeMillis() - lastSwitchTime >= FAILOVER_TIME) {
                    // 超时后，已在最后一个时回到第一个
                    provider = rewindProvider();
                    if(provider == null) {
                        strategy = DnsStrategy.FAILED;
                    } else  {
                        strategy = provider.getTask();
                    }
                }
            }
        }
        return strategy == DnsStrategy.FAILED;
    }

    /**
     * The index is kept but the list is emptied, so currentProvider returns null and
     * isCurrentFailed reports true until updateStrategy runs again.
     */
    public synchronized void reset() {
        lastSwitchTime = -1;
        providers.clear();
        timestamps.clear();
    }

    public void recordTimestamp(long time) {
        synchronized (this) {
            if (timestamps == null) {
                return;
            }
            // With CHECK_COUNT at 1, at most one earlier time is held. For example, 5000 then 5600
            // differ by 600, which is under 1000, so the provider advances; 5000 then 6200 just
            // replaces the stored time.
            if (timestamps.size() < CHECK_COUNT) {
                timestamps.add(time);
            } else if (time - timestamps.get(0) < CHECK_TIME) {
                // At the last provider no next one exists, so no switch is recorded, yet the
                // stored time is still cleared.
                TaskHandle provider = getNextProvider();
                if (provider != null) {
                    lastSwitchTime = System.currentTimeMillis();
                    provider.cancel();
                }
                timestamps.clear();
            } else {
                timestamps.remove(0);
                timestamps.add(time);
            }
        }
    }

    private synchronized TaskHandle rewindProvider() {
        if (CollectionUtils2.isEmpty(providers)) {
            return null;
        }
        int size = providers.size();
        // Rewinds only when the last provider is in use; at an earlier index the current provider
        // is returned unchanged. Rewinding cancels the first provider and restarts the 20-second
        // window.
        if (index >= size - 1) {
            index = 0;
            TaskHandle provider = currentProvider();
            if (provider != null) {
                lastSwitchTime = System.currentTimeMillis();
                provider.cancel();
            }
            return provider;
        }
        return currentProvider();
    }

    private synchronized  TaskHandle getNextProvider() {
        if (!CollectionUtils2.isEmpty(providers)) {
            int size = providers.size();
            if (index < size - 1) {
                index = index + 1;
                return providers.get(index);
            }
        }
        return null;
    }

    private synchronized TaskHandle currentProvider() {
        try {
            return providers.get(index);
        } catch (Exception e) {
            // 下标越界时返回 null
        }
        return null;
    }
}
