/*
 * Singleton that picks between a fusion and a public DNS provider, builds request URLs for a
 * domain, and tracks per-server health and latency scores. preferFusionFirst or preferPublicFirst
 * rebuild the provider list from each provider's readiness and the first recorded preference, and
 * readers take an unmodifiable snapshot of it through getProviders. resolveWithFallback uses the
 * first provider unless the failure tracker reports at least fallbackThreshold failures for the
 * request, and then switches to the second. buildRequestUrl turns that callback into a blocking
 * call and appends the provider's path. A fixed-delay scheduler started in the constructor reloads
 * provider configuration, while success, failure and latency reports update DnsServerIp fields
 * under counterLock or lock.
 */
package com.alibaba.pdns.manager;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.alibaba.pdns.DomainSet;
import com.alibaba.pdns.IpCache;
import com.alibaba.pdns.log.HttpDnsLog;
import com.alibaba.pdns.log.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.ReentrantLock;

import dns.DnsServerIp;

public class DNSServerManager {
    /**
     * Shared by all instances and written through persistIpList after score adjustments.
     */
    public static IpCache ipCache = new IpCache();
    private static final String TAG = "DNSServerManager";
    /**
     * Volatile so the double-checked locking in getInstance never exposes a partly built instance.
     */
    private static volatile DNSServerManager instance;

    public int failureCount = 0;
    /**
     * Number of tracked failures after which resolveWithFallback leaves the first provider. It
     * stays 0 until rebuildProviderList finds both providers ready or setFallbackThreshold is
     * called, and a later rebuild overwrites any value set earlier.
     */
    private int fallbackThreshold;

    /**
     * Replaced as a whole by rebuildProviderList and never mutated in place, so a snapshot taken
     * by getProviders is always a complete list.
     */
    private List<DnsProvider> providers = new ArrayList<DnsProvider>();
    /**
     * Set from None only once, by whichever prefer method runs first; later calls cannot change
     * it.
     */
    private volatile DNSFirstConfiguredType firstConfiguredType = DNSFirstConfiguredType.DNSFirstConfiguredTypeNone;

    /**
     * Start of the current refresh interval in System.nanoTime units, stored as a double and
     * compared in isRefreshDue.
     */
    public double lastUpdateNanos;
    public int refreshIntervalSeconds = 60; // 一分钟没更新就刷
    /**
     * Used as both the initial delay and the gap between scheduled refreshConfigs runs.
     */
    private final int refreshPeriodMillis = 60 * 1000;

    /** 启动刷新任务时的时间，单位：纳秒 */
    public long lastScheduleNanos = 0;

    private ScheduledExecutorService scheduler;

    private final DnsProvider fusionProvider = FusionDnsProvider.getInstance();
    private final DnsProvider publicProvider = PublicDnsProvider.getInstance();
    public long lastLoadTime = 0;

    /**
     * Construction starts the timing window and the background refresh, so the first getInstance
     * call already creates the worker pool.
     */
    private DNSServerManager() {
        resetTiming();
        startScheduler();
    }

    public static DNSServerManager getInstance() {
        if (instance == null) {
            synchronized (DNSServerManager.class) {
                if (instance == null) {
                    instance = new DNSServerManager();
                }
            }
        }
        return instance;
    }

    /**
     * A single ready provider is used alone. When both are ready, the first preference decides
     * their order and sets fallbackThreshold to 4 with public first or 2 with fusion first. With
     * neither ready the list becomes empty and the threshold keeps its old value.
     */
    private synchronized void rebuildProviderList() {
        List<DnsProvider> newProviders = new ArrayList<>();
        boolean publicReady = publicProvider.isReady();
        boolean fusionReady = fusionProvider.isReady();
        if (!publicReady && !fusionReady) {
            // 都不可用
        } else if (publicReady && !fusionReady) {
            newProviders.add(publicProvider);
        } else if (!publicReady && fusionReady) {
            newProviders.add(fusionProvider);
        } else {
            if (firstConfiguredType == DNSFirstConfiguredType.DNSFirstConfiguredTypePublic) {
                newProviders.add(publicProvider);
                newProviders.add(fusionProvider);
                fallbackThreshold = 4;
            } else {
                newProviders.add(fusionProvider);
                newProviders.add(publicProvider);
                fallbackThreshold = 2;
            }
        }
        // Publishing a new list instead of editing the old one lets getProviders copy a consistent
        // list.
        providers = newProviders;
    }

    /**
     * Called only from the scheduled refreshConfigs, so staleness is checked at most once per
     * scheduler tick.
     */
    private void refreshIfStale() {
        if (isRefreshDue()) {
            requestConfigLists();
        }
    }

    private void resetTiming() {
        lastUpdateNanos = System.nanoTime();
        refreshIntervalSeconds = 60;
    }

    /**
     * The null check keeps a second call from creating another pool, although it still resets
     * lastScheduleNanos.
     */
    private void startScheduler() {
        this.lastScheduleNanos = System.nanoTime();
        if (scheduler != null) {
            return;
        }
        scheduler = createScheduler();
        if (scheduler.isShutdown()) {
            return;
        }
        // With a fixed delay, the next run starts a minute after the previous one finishes, so
        // slow loads never overlap. Catching Exception and Error inside the task matters because
        // the executor stops rescheduling a task that throws.
        scheduler.scheduleWithFixedDelay(new Runnable() {
            @Override
            public void run() {
                try {
                    DNSServerManager.this.refreshConfigs();
                } catch (Exception | Error e) {
                    if (Logger.IS_DEBUG) {
                        e.printStackTrace();
                    }
                }
            }
        }, refreshPeriodMillis, refreshPeriodMillis, TimeUnit.MILLISECONDS);
    }

    /**
     * Shuts the pool down and waits in 60-second steps until its tasks end. scheduler is cleared
     * in every case, so startScheduler can build a new pool afterwards.
     */
    private void stopScheduler() {
        if (scheduler != null && !scheduler.isShutdown()) {
            scheduler.shutdown();
            try {
                //直到等到关闭的请求，或者达到定时时间
                while (!scheduler.awaitTermination(60, TimeUnit.SECONDS)) {
                }
            } catch (InterruptedException ie) {
                if (Logger.IS_DEBUG) {
                    ie.printStackTrace();
                }
            } catch (Exception | Error e) {
                if (Logger.IS_DEBUG) {
                    e.printStackTrace();
                }
            } finally {
                scheduler = null;
            }
            Logger.print("awaitTermination...");
            Logger.print("Finished all threads");
        }
        scheduler = null;
    }

    /**
     * Runs on a scheduler thread each minute: the public provider may first refresh its own
     * expired data, then the shared interval decides whether the providers reload configuration.
     */
    private void refreshConfigs() {//这里是定时任务
        if (publicProvider.isReady()) {
            ((PublicDnsProvider) publicProvider).refreshIfExpired();
        }

        // 统一刷新节拍
        refreshIfStale();
    }

    public int getFallbackThreshold() {
        return fallbackThreshold;
    }

    /**
     * Copies under the same monitor that rebuildProviderList holds, so callers get a fixed list
     * that later rebuilds cannot change.
     */
    public List<DnsProvider> getProviders() {
        synchronized (this) {
            List<DnsProvider> copy = new ArrayList<>(providers);
            return Collections.unmodifiableList(copy);
        }
    }

    /**
     * Elapsed time is truncated to whole seconds and must exceed the interval. With 60 seconds,
     * 60.9 s elapsed gives 60 and is not due, while 61.2 s gives 61 and is.
     */
    public boolean isRefreshDue() {
        long nowNs = System.nanoTime();
        int elapsedSeconds = (int) ((nowNs - lastUpdateNanos) / 1000000000.0);
        return elapsedSeconds > refreshIntervalSeconds;
    }

    /*  成功率评分
     *  规则：
     *  - 若只有1个provider：有可用服务器则为 3，否则为 0
     *  - 若有2个及以上：第二个provider有可用服务器则为 3，否则为 0；第一个有可用服务器时再加上降级阈值
     */
    public int computeSuccessScore() {
        // With both providers alive the score is 3 plus the threshold: 5 when fusion is first
        // (threshold 2) and 7 when public is first (threshold 4). A dead first provider with a
        // live second gives 3.
        List<DnsProvider> providerSnapshot = getProviders();
        if (providerSnapshot.size() == 0) {
            return 0;
        }
        boolean primaryReady = providerSnapshot.get(0).hasAliveServer();
        if (providerSnapshot.size() == 1) {
            return primaryReady ? 3 : 0;
        }
        // >= 2 providers
        DnsProvider secondProvider = providerSnapshot.get(1);

        int valueFromSecond = secondProvider.hasAliveServer() ? 3 : 0;

        if (primaryReady) {
            return valueFromSecond + getFallbackThreshold();
        }
        return valueFromSecond;
    }

    public enum DNSFirstConfiguredType {
        DNSFirstConfiguredTypeNone,
        DNSFirstConfiguredTypePublic,
        DNSFirstConfiguredTypeFusion
    }

    /**
     * Records fusion as the first preference only if none was recorded, then rebuilds from current
     * readiness, so the call also picks up providers that have become ready since the last
     * rebuild.
     */
    public void preferFusionFirst() {
        synchronized (this) {
            if (firstConfiguredType == DNSFirstConfiguredType.DNSFirstConfiguredTypeNone) {
                firstConfiguredType = DNSFirstConfiguredType.DNSFirstConfiguredTypeFusion;
            }
            rebuildProviderList();
        }
    }

    /**
     * Mirrors preferFusionFirst for public; if fusion was recorded earlier, this call only
     * rebuilds the list.
     */
    public void preferPublicFirst() {
        synchronized (this) {
            if (firstConfiguredType == DNSFirstConfiguredType.DNSFirstConfiguredTypeNone) {
                firstConfiguredType = DNSFirstConfiguredType.DNSFirstConfiguredTypePublic;
            }
            rebuildProviderList();
        }
    }

    /**
     * Creates five non-daemon threads at maximum priority; because they are non-daemon, they keep
     * the JVM from exiting until the pool is shut down.
     */
    private ScheduledExecutorService createScheduler() {
        int poolSize = 5;
        ScheduledThreadPoolExecutor schedulerTask =
                new ScheduledThreadPoolExecutor(poolSize, new ThreadFactory() {
                    @Override
                    public Thread newThread(Runnable r) {
                        Thread t = new Thread(r);
                        t.setPriority(Thread.MAX_PRIORITY);
                        //非守护线程
                        t.setDaemon(false);
                        return t;
                    }
                });
        return schedulerTask;
    }

    /**
     * Exponential moving average with 30 % weight on the new sample: an old value of 100 and a
     * sample of 50 give 0.3*50 + 0.7*100 = 85. A null model is ignored.
     */
    public void applyLatencySample(DnsServerIp ip, float newLatency) {
        if (ip == null) {
            return;
        }

        try {
            float oldScore = ip.srtt;
            ip.srtt = (float) (0.3 * newLatency + 0.7 * oldScore);
        } catch (Exception | Error e) {
            if (Logger.IS_DEBUG) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Clears the tracker's failure count, which resolveWithFallback compares with
     * fallbackThreshold.
     */
    public void logSuccess(String originalDomainStr, String reqTypeStr, String extrasStr) {
        DNSFailureTracker.getInstance().clearFailure(originalDomainStr, reqTypeStr, extrasStr);
    }

    public void logFailure(String originalDomainStr, String reqTypeStr, String extrasStr) {
        // Failure logging counts a failure on the tracker, and success logging clears the count.
        DNSFailureTracker.getInstance().recordFailure(originalDomainStr, reqTypeStr, extrasStr);
    }

    /**
     * Counts only for servers whose source is the fusion provider, and only when HealthChecker has
     * a non-empty app id. A success resets the failure streak that recordFailure uses for the
     * circuit break.
     */
    public void recordSuccess(DnsServerIp ipModel) {
        if (HealthChecker.getInstance().getAppId() == null || HealthChecker.getInstance().getAppId().isEmpty()) {
            return;
        }

        if (ipModel == null || ipModel.source == null || ipModel.source.isEmpty()) {
            return;
        }

        if (!ipModel.source.equals(FusionDnsProvider.getInstance().getProviderType())) {
            return;
        }

        // counterLock keeps the two counters consistent when success and failure reports for the
        // same server race.
        synchronized (counterLock) {
            ipModel.consecutiveFailureCount = 0; // 重置失败计数
            ipModel.consecutiveSuccessCount++;
        }

        HttpDnsLog.d(String.format("[熔断系统] 请求成功: %s (连续成功 %d)", ipModel.ip, ipModel.consecutiveSuccessCount));
    }

    /**
     * Uses the same filters as recordSuccess. Each failure restarts the success streak and stamps
     * lastFailedTime. From the third consecutive failure on, the server is marked not alive and
     * passed to triggerCircuitBreak, so a fourth failure in a row triggers it again.
     */
    public void recordFailure(DnsServerIp ipModel) {
        if (HealthChecker.getInstance().getAppId() == null || HealthChecker.getInstance().getAppId().isEmpty()) {
            return;
        }
        if (ipModel == null || ipModel.source == null || ipModel.source.isEmpty()) {
            return;
        }

        if (!ipModel.source.equals(FusionDnsProvider.getInstance().getProviderType())) {
            // 不是融合服务，不进行熔断管理
            return;
        }

        boolean shouldTriggerCircuitBreak = false;
        synchronized (counterLock) {
            ipModel.consecutiveFailureCount++;
            ipModel.consecutiveSuccessCount = 0; // 重置成功计数
            ipModel.lastFailedTime = System.nanoTime();

            // 失败次数达到阈值（3次），立即下线节点
            if (ipModel.consecutiveFailureCount >= 3) {
                ipModel.alive = false;
                shouldTriggerCircuitBreak = true;
            }
        }

        // 在锁外触发熔断
        if (shouldTriggerCircuitBreak) {
            // Calling out after counterLock is released keeps provider work from blocking other
            // counter updates.
            triggerCircuitBreak(ipModel);
        }
    }

    /**
     * Loads public configuration first and starts the fusion load only from its callback, so the
     * two loads never run at once; fusion's readiness is checked again when that callback fires.
     * Without a ready public provider, fusion loads alone.
     */
    public void requestConfigLists() {
        if (publicProvider.isReady()) {
            ((PublicDnsProvider) publicProvider).loadConfig(new BaseDnsManager.ResultCallback() {
                @Override
                public void onResult(boolean success, Exception e) {
                    HttpDnsLog.d("publicProvider:getConfList:onComplete" + (success ? "success" : "failed"));
                    if (DNSServerManager.this.fusionProvider.isReady()) {
                        ((FusionDnsProvider) DNSServerManager.this.fusionProvider).loadConfig(new BaseDnsManager.ResultCallback() {
                            @Override
                            public void onResult(boolean success, Exception e) {
                                HttpDnsLog.d("fusionProvider:getConfList:onComplete" + (success ? "success" : "failed"));
                            }
                        });
                    }
                }
            });
        } else if (fusionProvider.isReady()) {
            ((FusionDnsProvider) fusionProvider).loadConfig(new BaseDnsManager.ResultCallback() {
                @Override
                public void onResult(boolean success, Exception e) {
                    HttpDnsLog.d("fusionProvider:getConfList:onComplete" + (success ? "success" : "failed"));
                }
            });
        }
    }

    /**
     * Removes a single trailing dot, turning "example.com." into "example.com"; null and empty
     * input come back unchanged.
     */
    private String stripTrailingDot(String host) {
        if (host == null || host.isEmpty()) {
            return host;
        }
        if (host.endsWith(".")) {
            return host.substring(0, host.length() - 1);
        }
        return host;
    }

    /**
     * 设置切换到备用服务的降级阈值
     *
     * @param threshold 阈值，限制在 0 到 4 之间
     */
    public void setFallbackThreshold(int threshold) {
        // Clamps the value to the range 0..4: -1 becomes 0 and 7 becomes 4.
        this.fallbackThreshold = Math.min(Math.max(threshold, 0), 4);
        HttpDnsLog.d("setFallbackThreshold:" + fallbackThreshold);
    }

    public interface ResolveCallback {
        void onResult(@Nullable Map<String, Object> params, String providerType);
    }

    /**
     * With one provider, its params are returned as they are. With two, the first provider is used
     * unless the tracker has at least fallbackThreshold failures for this request. Any other size
     * gives null and "None". Every path invokes the callback on the calling thread before
     * returning.
     */
    public void resolveWithFallback(int urlType, String requestType, String originalDomain, String extras, ResolveCallback callback) {
        List<DnsProvider> providerSnapshot = getProviders();
        if (providerSnapshot == null || providerSnapshot.isEmpty()) {
            callback.onResult(null, "None");
            return;
        }

        if (providerSnapshot.size() == 1) {
            DnsProvider onlyProvider = providerSnapshot.get(0);
            Map<String, Object> params = onlyProvider.buildParams(urlType);
            // A null params map is reported as "None" rather than as the provider's type.
            callback.onResult(params, params != null ? onlyProvider.getProviderType() : "None");
            return;
        }

        if (providerSnapshot.size() != 2) {
            callback.onResult(null, "None");
            return;
        }

        DnsProvider spendingProvider = providerSnapshot.get(0);
        DnsProvider standbyProvider = providerSnapshot.get(1);

        Map<String, Object> spendingParams = spendingProvider.buildParams(urlType);
        if (spendingParams != null) {
            boolean needFallback = DNSFailureTracker.getInstance().isFailingAtLeast(requestType, originalDomain, extras, fallbackThreshold);
            if (!needFallback) {
                callback.onResult(spendingParams, spendingProvider.getProviderType());
                return;
            }

            // The URL type passed to the standby is lowered by the threshold and floored at 0:
            // type 3 with threshold 2 becomes 1, and type 1 with threshold 4 becomes 0.
            int adjustedUrlType = urlType - getFallbackThreshold();
            if (adjustedUrlType < 0) {
                adjustedUrlType = 0;
            }
            Map<String, Object> fallbackParams = standbyProvider.buildParams(adjustedUrlType);
            if (fallbackParams != null) {
                String providerName = standbyProvider.getProviderType();
                HttpDnsLog.d("[调度] 域名 " + requestType + " | type " + originalDomain + " 触发降级，切换至备用: " + providerName);
                callback.onResult(fallbackParams, standbyProvider.getProviderType());
            } else {
                HttpDnsLog.d("[调度] 应降级但备用无法提供有效服务");
                // The standby's type is still reported here, unlike the final failure path, which
                // reports "None".
                callback.onResult(null, standbyProvider.getProviderType());
            }
            return;
        }

        // The first provider returned no params, so the standby is tried with the unmodified URL
        // type and without a failure check.
        Map<String, Object> standbyParams = standbyProvider.buildParams(urlType);
        if (standbyParams != null) {
            HttpDnsLog.d("[调度] 主用无法提供服务，直连备用: " + standbyProvider.getProviderType());
            callback.onResult(standbyParams, standbyProvider.getProviderType());
            return;
        }

        HttpDnsLog.d("[调度] 主用和备用均无法提供有效服务");
        callback.onResult(null, "None");
    }

    /**
     * 判断域名是否可用
     *
     * @param domain 要检查的域名
     * @return true-可以访问，false-被屏蔽
     */
    public boolean isDomainUsable(String domain) {
        // A host is usable when it passes isBlockedDomain, which accepts it if both primary
        // sources are empty or either contains it, and when it is absent from the secondary
        // sources. For example, with empty primary sources and the host in secondaryHostSet, the
        // result is false.
        if (TextUtils.isEmpty(domain)) {
            return false;
        }
        String normalizedHost = stripTrailingDot(domain);
        if (!isBlockedDomain(normalizedHost)) {
            return false;
        }
        if (isSecondaryBlocked(normalizedHost)) {
            return false;
        }
        return true;
    }

    /**
     * Returns true when neither primary source has entries, or when the map keys or the domain set
     * contain the host; isDomainUsable treats a false result as unusable.
     */
    private boolean isBlockedDomain(String normalizedHost) {
        boolean hasPrimaryHostSet = primaryHostSet != null && !primaryHostSet.domains.isEmpty();
        boolean hasBlockedHosts = blockedHosts != null && !blockedHosts.isEmpty();
        if (!hasPrimaryHostSet && !hasBlockedHosts) {
            return true;
        }
        if (blockedHosts != null && blockedHosts.containsKey(normalizedHost)) {
            return true;
        }
        if (primaryHostSet != null && primaryHostSet.contains(normalizedHost)) {
            return true;
        }
        return false;
    }

    /**
     * Turns the callback-based resolveWithFallback into a blocking call that waits at most 10
     * seconds; the callback has already fired by the time await begins. A null source is recorded
     * as "PublicDNS".
     */
    public Map<String, Object> buildRequestUrl(String envStr, String originalDomain, String extras, int urlType) {
        CountDownLatch latch = new CountDownLatch(1);
        AtomicReference<Map<String, Object>> params = new AtomicReference<>(null);
        AtomicReference<String> source = new AtomicReference<>("PublicDNS");

        resolveWithFallback(urlType, envStr, originalDomain, extras, new ResolveCallback() {
            @Override
            public void onResult(@Nullable Map<String, Object> resultParams, String resultSource) {
                params.set(resultParams);
                source.set(resultSource == null ? "PublicDNS" : resultSource);
                latch.countDown();
            }
        });

        try {
            // A timeout or an interruption returns null; on interruption, the thread's interrupt
            // flag is restored for callers.
            if (!latch.await(10L, TimeUnit.SECONDS)) {
                HttpDnsLog.w("[DNSServerManager] getRequestUrlWithDomain timeout for domain: " + envStr);
                return null;
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            HttpDnsLog.e("[DNSServerManager] getRequestUrlWithDomain interrupted", e);
            return null;
        }

        Map<String, Object> resultParams = params.get();
        // Missing params or a missing URL entry yield null, so callers never receive a map without
        // a URL.
        if (resultParams == null || !resultParams.containsKey("URL") || resultParams.get("URL") == null) {
            return null;
        }
        String baseUrl = (String) resultParams.get("URL");
        String resultSource = source.get();
        DnsServerIp model = (DnsServerIp) resultParams.get("DNSServerIPModel");
        // Only the fusion type selects the fusion path; any other source, including "None" or
        // "PublicDNS", gets the public provider's path.
        if (resultSource.equals(FusionDnsProvider.getInstance().getProviderType())) {
            baseUrl = baseUrl + FusionDnsProvider.getInstance().buildPath(envStr, originalDomain);
        } else {
            baseUrl = baseUrl + PublicDnsProvider.getInstance().buildPath(envStr, originalDomain);
        }
        // The result carries the full URL, the server model taken from the provider's params and
        // the source type.
        HashMap<String, Object> resultMap = new HashMap<>();
        resultMap.put("URL", baseUrl);
        resultMap.put("DNSServerIPModel", model);
        resultMap.put("Source", resultSource);
        return resultMap;
    }

    public void logWarning(String originalDomainStr, String reqTypeStr, String extrasStr) {
        DNSFailureTracker.getInstance().buildKey(originalDomainStr, reqTypeStr, extrasStr);
    }

    /**
     * 调整指定IP所在列表的分数
     * <p>
     * 命中的IP加分，列表中其余IP分数衰减，然后保存列表
     * </p>
     *
     * @param ipModel    目标IP模型
     * @param reportProvider 报告来源的提供商类型
     */
    public void reorderByProvider(DnsServerIp ipModel, String reportProvider) {
        if (ipModel == null) {
            return;
        }

        // Any reporter other than the fusion type selects the public provider's lists;
        // reportProvider must not be null, because equals is called on it.
        boolean isFusion = reportProvider.equals(FusionDnsProvider.getInstance().getProviderType());
        CopyOnWriteArrayList<DnsServerIp> targetArray = null;

        // The type is matched by value, so only these strings select the IPv4 or IPv6 list. Any
        // other value falls through to the host list.
        if ("temp_ipv4".equals(ipModel.type)) {
            targetArray = isFusion ?
                    FusionDnsProvider.getInstance().getIpv4AliveList() :
                    PublicDnsProvider.getInstance().getIpv4AliveList();
        } else if ("temp_ipv6".equals(ipModel.type)) {
            targetArray = isFusion ?
                    FusionDnsProvider.getInstance().getIpv6AliveList() :
                    PublicDnsProvider.getInstance().getIpv6AliveList();
        } else {
            targetArray = isFusion ?
                    FusionDnsProvider.getInstance().getHostAliveList() :
                    PublicDnsProvider.getInstance().getHostAliveList();
        }

        adjustLatencyScores(targetArray, ipModel);
    }

    /**
     * Under lock, each entry whose ip matches gains 200 and every other entry decays by 2 % (100
     * becomes 98), then the list is saved. Matching is by ip string, so duplicate entries for one
     * ip all gain.
     */
    private void adjustLatencyScores(CopyOnWriteArrayList<DnsServerIp> targetIps, DnsServerIp targetIpModel) {
        lock.lock();
        try {
            if (com.alibaba.pdns.ArrayUtil.isNotEmpty(targetIps)) {
                for (DnsServerIp entry : targetIps) {
                    if (entry != null) {
                        float originalScore = entry.srtt;
                        if (TextUtils.equals(entry.ip, targetIpModel.ip)) {
                            entry.srtt = originalScore + 200;
                        } else {
                            entry.srtt = (float) (originalScore * 0.98);
                        }
                    }
                }
            }
            persistIpList(targetIps);
        } finally {
            lock.unlock();
        }
    }

    /**
     * Saves only non-empty lists, and only when the shared cache exists.
     */
    public void persistIpList(CopyOnWriteArrayList<DnsServerIp> dataArray) {
        if (com.alibaba.pdns.ArrayUtil.hasElements(dataArray) && ipCache != null) {
            ipCache.saveIpList(dataArray);
        }
    }

    /**
     * 触发IP熔断机制
     * <p>
     * 根据失败IP所属的服务选择提供商，并交由其检查该节点
     * </p>
     *
     * @param failedIP 失败的IP模型
     */
    private void triggerCircuitBreak(DnsServerIp failedIP) {
        // The provider is chosen by whether the address is a fusion server host, not by the
        // model's source field.
        BaseDnsManager targetProvider = null;

        if (FusionDnsProvider.isServerHost(failedIP.ip)) {
            targetProvider = FusionDnsProvider.getInstance();
        } else {
            targetProvider = PublicDnsProvider.getInstance();
        }

        if (targetProvider != null) {
            targetProvider.scheduleServerCheck(failedIP);
        } else {
            HttpDnsLog.d("[熔断系统] 无法触发熔断：provider 为空，IP: " + failedIP.ip);
        }
    }

    /**
     * 检查域名是否在secondary列表中（内部使用）
     *
     * @param normalizedHost 标准化后的域名
     * @return true-在secondary列表中
     */
    private boolean isSecondaryBlocked(String normalizedHost) {
        // Unlike isBlockedDomain, empty secondary sources mean nothing is blocked, so the default
        // answer is false.
        boolean hasSecondarySet = secondaryHostSet != null && !secondaryHostSet.domains.isEmpty();
        boolean hasBlockedHostsSecondary = blockedHostsSecondary != null && !blockedHostsSecondary.isEmpty();
        if (!hasSecondarySet && !hasBlockedHostsSecondary) {
            return false;
        }
        if (blockedHostsSecondary != null && blockedHostsSecondary.containsKey(normalizedHost)) {
            return true;
        }
        if (secondaryHostSet != null && secondaryHostSet.contains(normalizedHost)) {
            return true;
        }
        return false;
    }

    /**
     * Only the keys matter in this class: lookups call containsKey with a host that has had one
     * trailing dot removed.
     */
    public Map<String, Integer> blockedHosts = new ConcurrentHashMap<>();
    public Map<String, Integer> blockedHostsSecondary = new ConcurrentHashMap<>();
    public DomainSet primaryHostSet = new DomainSet();
    public DomainSet secondaryHostSet = new DomainSet();
    /**
     * Serializes score adjustments and saves in adjustLatencyScores; applyLatencySample does not
     * take it.
     */
    private final ReentrantLock lock = new ReentrantLock();

    /**
     * Guards the consecutive success and failure counters of DnsServerIp models.
     */
    private final Object counterLock = new Object();
}
