/*
 * Keeps DNS servers in three families (IPv4, IPv6 and host), each split into a configured list, an
 * alive list used for selection and a health-check list for demoted servers. resetServerLists
 * copies the configured servers into the alive lists, and moveToHealthCheck demotes a server out
 * of its alive list. A scheduled performHealthCheck probes the demoted servers through
 * HealthChecker, and each result reaches recordProbeAsync, which on success puts the server back
 * at the head of its alive list. selectServer chooses a family from DNSResolver.addressMode and
 * the caller's failure count, then returns the first entry of that alive list. Demotions made
 * through scheduleServerCheck and all probe results run on one single-thread executor, in the
 * order they were submitted.
 */
package com.alibaba.pdns.manager;

import com.alibaba.pdns.ArrayUtil;
import com.alibaba.pdns.DNSResolver;
import com.alibaba.pdns.log.HttpDnsLog;
import com.alibaba.pdns.log.Logger;
import com.alibaba.pdns.net.networktype.NetworkStatus;

import dns.DnsServerIp;

import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Subclasses supply the provider type tag, the request path and the parameters; server
 * bookkeeping, health checks and selection are handled here.
 */
public abstract class BaseDnsManager implements DnsProvider {
    /**
     * HealthChecker sends no Host header to these two IPv4 defaults, while other servers of the
     * public provider get one.
     */
    protected static final String PRIMARY_IPV4_DNS = "223.5.5.5";
    protected static final String SECONDARY_IPV4_DNS = "223.6.6.6";
    protected static final String ALIDNS_HOST = "dns.alidns.com";
    /**
     * The IPv6 defaults are stored already bracketed, so HealthChecker puts them into a URL
     * without wrapping them again.
     */
    protected static final String PRIMARY_IPV6_DNS = "[2400:3200::1]";
    protected static final String SECONDARY_IPV6_DNS = "[2400:3200:baba::1]";
    protected String accountId;
    protected String accessKey;
    protected String secretKey;
    protected double ratio;

    /**
     * Failure count at which selectServer stops following the address mode and turns to the host
     * family; with 3, counts 0 to 2 still follow the mode.
     */
    private static int FAILURE_THRESHOLD = 3;

    public CopyOnWriteArrayList<DnsServerIp> ipv4Candidates = new CopyOnWriteArrayList<>();
    public CopyOnWriteArrayList<DnsServerIp> ipv6Candidates = new CopyOnWriteArrayList<>();
    public CopyOnWriteArrayList<DnsServerIp> hostCandidates = new CopyOnWriteArrayList<>();
    public CopyOnWriteArrayList<DnsServerIp> ipv4Standby = new CopyOnWriteArrayList<>();

    /**
     * Configured servers per family; hasConfiguredServers looks only at these, and
     * resetServerLists copies them into the alive lists.
     */
    public CopyOnWriteArrayList<DnsServerIp> ipv4Servers = new CopyOnWriteArrayList<>();
    public CopyOnWriteArrayList<DnsServerIp> ipv6Servers = new CopyOnWriteArrayList<>();
    public CopyOnWriteArrayList<DnsServerIp> hostServers = new CopyOnWriteArrayList<>();  // host和ip不同分变量

    /**
     * Servers that can be selected; selection returns the element at index 0, and a recovered
     * server is inserted there.
     */
    public CopyOnWriteArrayList<DnsServerIp> ipv4AliveList = new CopyOnWriteArrayList<>();
    public CopyOnWriteArrayList<DnsServerIp> ipv6AliveList = new CopyOnWriteArrayList<>();
    public CopyOnWriteArrayList<DnsServerIp> hostAliveList = new CopyOnWriteArrayList<>();

    /**
     * Demoted servers waiting for a successful probe; performHealthCheck probes snapshots of these
     * lists.
     */
    public CopyOnWriteArrayList<DnsServerIp> ipv4HealthCheckList = new CopyOnWriteArrayList<>();
    public CopyOnWriteArrayList<DnsServerIp> ipv6HealthCheckList = new CopyOnWriteArrayList<>();
    public CopyOnWriteArrayList<DnsServerIp> hostHealthCheckList = new CopyOnWriteArrayList<>();
    /**
     * System.nanoTime value of the last pick made by pickFirstAvailable, compared by isStale.
     */
    public long lastCheckNanos = 0;
    public boolean autoRefresh = true;
    protected int refreshIntervalSeconds = 60;
    public boolean forceCheck = false;
    /**
     * Single thread that runs probe results and scheduleServerCheck demotions one after another,
     * so these list moves never overlap.
     */
    private final ExecutorService healthCheckExecutor = Executors.newSingleThreadExecutor();


    protected String[] ipv4Bootstrap;
    protected String[] ipv6Bootstrap;
    protected String[] hostBootstrap;

    /**
     * Values of DnsServerIp.type that route a server to the IPv4 or IPv6 lists; any other type,
     * TEMP_HOST_KEY included, goes to the host lists.
     */
    public static final String TEMP_IPV4_KEY = "temp_ipv4";
    public static final String TEMP_IPV6_KEY = "temp_ipv6";
    public static final String TEMP_HOST_KEY = "temp_host";


    /**
     * Created by the first startHealthCheckTimer call; a non-null value marks the timer as already
     * started.
     */
    private ScheduledExecutorService healthCheckScheduler;


    public BaseDnsManager() {
        // Field initializers run before this body, so the configured lists are still empty here
        // and the alive lists start out empty.
        resetServerLists();
    }

    @Override
    public abstract String getProviderType();

    @Override
    public abstract String buildPath(String id, String recordType);

    @Override
    public abstract Map<String, Object> buildParams(int fetchType);

    /**
     * 由定时任务调用的自检方法：
     * 对healthCheckList中的服务器按地址协议进行健康检查，
     * 如果检查成功则将服务器从healthCheckList移回aliveList。
     */
    public static void triggerHealthCheck(BaseDnsManager bdm) {
        bdm.performHealthCheck();
    }

    /**
     * Demotes on the calling thread, unlike scheduleServerCheck, which queues the demotion on
     * healthCheckExecutor.
     */
    public static void demoteServer(BaseDnsManager bdm, DnsServerIp server) {
        bdm.moveToHealthCheck(server);
    }

    /**
     * Hands a probe outcome to recordProbe; the list update itself is then queued on
     * healthCheckExecutor.
     */
    public static void recordProbeResult(BaseDnsManager bdm, DnsServerIp server, boolean success, int latencyMs) {
        bdm.recordProbe(server, success, latencyMs);
    }

    private void performHealthCheck() {
        // Without a network no probe runs, and the demoted servers stay where they are until a
        // later timer tick.
        if(!NetworkStatus.NetworkChecker.isNetworkAvailable()){
            HttpDnsLog.d("[熔断系统] performHealthCheck:" + "Please check the network " + "and use it after confirming it is normal!");
            return;
        }

        // HealthChecker builds every probe path from this app id, so an unset or empty id skips
        // the whole round.
        String appId = HealthChecker.getInstance().getAppId();
        if (appId == null || appId.isEmpty()) return;


        // 创建临时副本避免并发修改
        CopyOnWriteArrayList<DnsServerIp> tempV4 = new CopyOnWriteArrayList<>(ipv4HealthCheckList);
        CopyOnWriteArrayList<DnsServerIp> tempV6 = new CopyOnWriteArrayList<>(ipv6HealthCheckList);
        CopyOnWriteArrayList<DnsServerIp> tempHost = new CopyOnWriteArrayList<>(hostHealthCheckList);

        // Mode 1 probes IPv4 with A, mode 2 probes IPv6 with AAAA, and mode 3 probes both; host
        // servers are probed with A in each of these modes, and any other mode value probes
        // nothing.
        switch (DNSResolver.addressMode) {
            case 1:
                probeServers(tempV4, DnsConstants.DNS_TYPE_A);
                probeServers(tempHost, DnsConstants.DNS_TYPE_A);
                break;
            case 2:
                probeServers(tempV6, DnsConstants.DNS_TYPE_AAAA);
                probeServers(tempHost, DnsConstants.DNS_TYPE_A);
                break;
            case 3:
                probeServers(tempV4, DnsConstants.DNS_TYPE_A);
                probeServers(tempV6, DnsConstants.DNS_TYPE_AAAA);
                probeServers(tempHost, DnsConstants.DNS_TYPE_A);
                break;
        }
    }

    /**
     * Setters replace the list object, so anyone still holding the previous list from a getter
     * keeps working on the old instance.
     */
    public void setIpv6AliveList(CopyOnWriteArrayList<DnsServerIp> ipv6AliveList) {
        this.ipv6AliveList = ipv6AliveList;
    }

    public void setHostHealthCheckList(CopyOnWriteArrayList<DnsServerIp> hostHealthCheckList) {
        this.hostHealthCheckList = hostHealthCheckList;
    }

    public void setIpv4HealthCheckList(CopyOnWriteArrayList<DnsServerIp> ipv4HealthCheckList) {
        this.ipv4HealthCheckList = ipv4HealthCheckList;
    }

    public void setIpv6HealthCheckList(CopyOnWriteArrayList<DnsServerIp> ipv6HealthCheckList) {
        this.ipv6HealthCheckList = ipv6HealthCheckList;
    }

    /**
     * Getters return the live lists themselves, so changes made through them are seen by selection
     * and by health checks.
     */
    public CopyOnWriteArrayList<DnsServerIp> getHostAliveList() {
        return hostAliveList;
    }

    public CopyOnWriteArrayList<DnsServerIp> getIpv4AliveList() {
        return ipv4AliveList;
    }

    public CopyOnWriteArrayList<DnsServerIp> getIpv6AliveList() {
        return ipv6AliveList;
    }

    public CopyOnWriteArrayList<DnsServerIp> getHostHealthCheckList() {
        return hostHealthCheckList;
    }

    public CopyOnWriteArrayList<DnsServerIp> getIpv4HealthCheckList() {
        return ipv4HealthCheckList;
    }

    public CopyOnWriteArrayList<DnsServerIp> getIpv6HealthCheckList() {
        return ipv6HealthCheckList;
    }

    public CopyOnWriteArrayList<DnsServerIp> getHostServers() {
        return hostServers;
    }

    public CopyOnWriteArrayList<DnsServerIp> getIpv4Servers() {
        return ipv4Servers;
    }

    public CopyOnWriteArrayList<DnsServerIp> getIpv6Servers() {
        return ipv6Servers;
    }

    /**
     * 检查ip列表是否需要更新缓存
     */
    public boolean isStale() {
        // Elapsed seconds are cut to an int before the comparison: 70.9 s becomes 70 and is not
        // stale, while 71 s is.
        return (int) ((System.nanoTime() - lastCheckNanos) / 1e9) > 70;
    }

    public void resetServerLists() {
        // 1. 重置存活列表
        ipv4AliveList.clear();
        ipv4AliveList.addAll(ipv4Servers);
        ipv6AliveList.clear();
        ipv6AliveList.addAll(ipv6Servers);
        hostAliveList.clear();
        hostAliveList.addAll(hostServers);

        // 2. 重置服务器状态
        resetServerState(ipv4AliveList);
        // Every server copied into an alive list is marked alive with both counters cleared, so no
        // earlier success or failure streak carries over.
        resetServerState(ipv6AliveList);
        resetServerState(hostAliveList);

    }

    /**
     * With a fixed delay, the next run starts 60 s after the previous run ends; probes finish on
     * HealthChecker's pool, so each run ends soon after it dispatches them.
     */
    public void startHealthCheckTimer() {
        // 防止重复启动
        if (healthCheckScheduler != null) {
            return;
        }

        // 创建定时任务线程池
        healthCheckScheduler = Executors.newScheduledThreadPool(1);

        // 定时执行健康检查
        healthCheckScheduler.scheduleWithFixedDelay(
                this::performHealthCheck,
                0, // 立即开始，之后每60秒执行一次
                DnsConstants.HEALTH_CHECK_INTERVAL_MS / 1000,
                TimeUnit.SECONDS
        );
        HttpDnsLog.d("[熔断系统] 健康检查定时器已启动，间隔" + DnsConstants.HEALTH_CHECK_INTERVAL_MS/1000 + "s");
    }
    public void setAccessKey(String accessKey) {
        this.accessKey = accessKey;
    }

    public void setSecretKey(String secretKey) {
        this.secretKey = secretKey;
    }

    public void setHostAliveList(CopyOnWriteArrayList<DnsServerIp> hostAliveList) {
        this.hostAliveList = hostAliveList;
    }

    public void setIpv4AliveList(CopyOnWriteArrayList<DnsServerIp> ipv4AliveList) {
        this.ipv4AliveList = ipv4AliveList;
    }

    @Override
    public boolean isReady() {
        // Ready means all three credentials are set and at least one family has a configured
        // server; the alive lists are not consulted.
        return isConfigured() && hasConfiguredServers();
    }

    public String getAccessKey() {
        return accessKey;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public String getAccountId() {
        return accountId;
    }

    /**
     * The server's type must be non-null, because a switch on a null String throws.
     */
    private void moveToHealthCheck(DnsServerIp server) {
        // 根据服务器类型选择目标存活列表
        CopyOnWriteArrayList<DnsServerIp> aliveList;
        CopyOnWriteArrayList<DnsServerIp> healthCheckList;

        switch (server.type) {
            case TEMP_IPV4_KEY:
                aliveList = ipv4AliveList;
                healthCheckList = ipv4HealthCheckList;
                break;
            case TEMP_IPV6_KEY:
                aliveList = ipv6AliveList;
                healthCheckList = ipv6HealthCheckList;
                break;
            default: //host
                aliveList = hostAliveList;
                healthCheckList = hostHealthCheckList;
        }

        // 从存活列表中移除
        boolean removed = aliveList.remove(server);
        HttpDnsLog.d("尝试移除 " + server.ip + ", 结果: " + removed);

        // A server missing from its alive list, for example one already demoted, is only logged
        // and is never added to the health-check list.
        if(!removed){
            HttpDnsLog.d("尝试移除失败: " + server.ip + " 列表: " + aliveList);
            for(DnsServerIp s: aliveList){
                HttpDnsLog.d("尝试移除失败列表: " + s.ip);
            }
            return;
        }

        // 如果尚未存在，加入健康检查列表
        if (!healthCheckList.contains(server)) {
            boolean added = healthCheckList.add(server);
            HttpDnsLog.d("尝试添加 " + server.ip + ", 结果: " + added);
        }

        HttpDnsLog.d("[熔断系统] 熔断: " + server.ip + " 已移入 healthCheckList");

    }


    /**
     * 重置服务器状态
     */
    private void resetServerState(CopyOnWriteArrayList<DnsServerIp> servers) {
        for (DnsServerIp server : servers) {
            server.alive = true;
            server.consecutiveFailureCount = 0;
            server.consecutiveSuccessCount = 0;
        }
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    @Override
    public boolean hasConfiguredServers() {
        return ipv4Servers.size() > 0
                || ipv6Servers.size() > 0
                || hostServers.size() > 0;
    }

    @Override
    public boolean isConfigured() {
        // A null or empty value in any of the three credentials makes the provider unconfigured,
        // and HealthChecker then skips probing its servers.
        return accountId != null && !accountId.isEmpty()
                && accessKey != null && !accessKey.isEmpty()
                && secretKey != null && !secretKey.isEmpty();
    }

    // 按当前地址模式检查是否有可用节点
    @Override
    public boolean hasAliveServer() {
        boolean ipv4Empty = ipv4AliveList.isEmpty();
        boolean ipv6Empty = ipv6AliveList.isEmpty();
        boolean hostEmpty = hostAliveList.isEmpty();
        // Mode 3 counts IPv6 only when DNSResolver.getEnableIPv6() is true; mode 1 and unknown
        // modes check only IPv4 and host.
        switch (DNSResolver.addressMode) {
            case 2:
                return !ipv6Empty || !hostEmpty;
            case 3:
                if (DNSResolver.getEnableIPv6()) {
                    return !ipv6Empty || !ipv4Empty || !hostEmpty;
                }
                return !ipv4Empty || !hostEmpty;
            default:
                return !ipv4Empty || !hostEmpty;
        }
    }


    /**
     * A null server is ignored; otherwise the demotion runs later on healthCheckExecutor, after
     * any probe results already queued there.
     */
    public void scheduleServerCheck(DnsServerIp server) {
        if (server == null) return;
        healthCheckExecutor.execute(() -> moveToHealthCheck(server));

    }

    private void probeServers(CopyOnWriteArrayList<DnsServerIp> servers, int dnsType) {
        // Each probe runs asynchronously. Its callback runs on a HealthChecker thread, or on this
        // thread when the probe is rejected early, and in both cases it only queues the update.
        for (DnsServerIp server : servers) {
            HealthChecker.getInstance().probeHealth(server, dnsType,
                    (isAlive, rttMs) -> recordProbe(server, isAlive, rttMs));
        }
    }

    private void recordProbe(DnsServerIp server, boolean success, int latencyMs) {
        // 根据服务器所属分组更新对应列表
        recordProbeAsync(server, success, latencyMs, server.type);
    }

    /**
     * group comes from server.type and picks the lists with the same rule as moveToHealthCheck.
     */
    private void recordProbeAsync(DnsServerIp server, boolean success, long latencyMs, String group) {
        healthCheckExecutor.execute(() -> {
            if (success) {
                int newSuccess = ++server.consecutiveSuccessCount;
                server.consecutiveFailureCount = 0;

                // 从healthCheckList移除并重新加入aliveList
                if (newSuccess >= 1) {
                    // The success counter is cleared on every failure and on every recovery, so
                    // the first success after a demotion already passes the newSuccess >= 1 test.
                    CopyOnWriteArrayList<DnsServerIp> aliveList;
                    CopyOnWriteArrayList<DnsServerIp> healthCheckList;

                    switch (group) {
                        case TEMP_IPV4_KEY:
                            aliveList = ipv4AliveList;
                            healthCheckList = ipv4HealthCheckList;
                            break;
                        case TEMP_IPV6_KEY:
                            aliveList = ipv6AliveList;
                            healthCheckList = ipv6HealthCheckList;
                            break;
                        default: //host
                            aliveList = hostAliveList;
                            healthCheckList = hostHealthCheckList;
                    }

                    // Removing the server from the health-check list first means later
                    // performHealthCheck snapshots no longer probe it.
                    healthCheckList.remove(server);
                    // A server that is already alive, for example after resetServerLists, is
                    // moved to the front instead of being added a second time.
                    aliveList.remove(server);
                    // pickFirstAvailable returns index 0, so the recovered server is the next one
                    // chosen in its family.
                    aliveList.add(0, server);
                    server.alive = true;
                    server.consecutiveSuccessCount = 0;
                    server.srtt = 0.0f;

                    HttpDnsLog.d("[熔断系统] 恢复: " + server.ip + " 已重新加入 aliveList");
                }
            } else {
                // A failed probe leaves the server in the health-check list for the next round;
                // only the counters change.
                server.consecutiveSuccessCount = 0;
                server.consecutiveFailureCount++;
            }
        });

    }

    // 根据失败次数获取当前应尝试的IP
    public DnsServerIp selectServer(Integer failureCount) {

        // 超过最大失败次数时返回 Host
        if (failureCount >= FAILURE_THRESHOLD) {
            // failureCount is unboxed and must not be null. Example: with the threshold at 3, a
            // count of 3 selects the host list, or the IPv4 list when no host server is alive.
            return selectServerByType(hostAliveList.isEmpty() ? 1 : 0);
        }

        // Type codes follow the DNS record numbers: 1 picks the IPv4 list, 28 the IPv6 list, and 0
        // the host list. An empty preferred list falls back to 0, and an empty host list falls
        // back to 1.
        int type;
        switch (DNSResolver.addressMode) {
            case 1:
                type = ipv4AliveList.isEmpty() ? 0 : 1; // IPv4存活检查
                break;
            case 2:
                type = ipv6AliveList.isEmpty() ? 0 : 28; // IPv6存活检查
                break;
            case 3:
                // 首次请求且启用IPv6时优先IPv6
                if (failureCount == 0 && DNSResolver.getEnableIPv6()) {
                    // Example in mode 3 with IPv6 enabled and a count of 0: with no alive IPv6
                    // server but a live host server, type is 0, so the host list is tried before
                    // IPv4.
                    if (ipv6AliveList.isEmpty()) {
                        type = hostAliveList.isEmpty() ? 1 : 0;
                    } else {
                        type = 28; // IPv6
                    }
                    break;
                }
                // From the second attempt on, mode 3 uses IPv4 and switches to the host family
                // only when no IPv4 server is alive.
                type = ipv4AliveList.isEmpty() ? 0 : 1; // 优先尝试IPv4
                break;
            default:
                // An unknown mode tries the host list first and falls back to IPv4 when no host
                // server is alive.
                type = hostAliveList.isEmpty() ? 1 : 0;
        }
        return selectServerByType(type);

    }

    private DnsServerIp selectServerByType(int type) {
        CopyOnWriteArrayList<DnsServerIp> servers = (type == 1) ? ipv4AliveList :
                (type == 28) ? ipv6AliveList :
                        hostAliveList;
        // A null result means the chosen family had no alive server, and callers must handle it.
        if (servers.isEmpty()) {
            HttpDnsLog.d("[熔断系统] getServerIPWithType: " + type + "无可用节点");
            return null;
        }
        return pickFirstAvailable(servers);
    }

    private DnsServerIp pickFirstAvailable(CopyOnWriteArrayList<DnsServerIp> servers) {
        try {
            if (ArrayUtil.isNotEmpty(servers)) {
                // lastCheckNanos is refreshed on every pick, so the list is persisted only when
                // more than 70 s have passed since the previous pick.
                if (isStale()) {
                    DNSServerManager.getInstance().persistIpList(servers);
                }
                lastCheckNanos = System.nanoTime();
                DnsServerIp bestIp = servers.get(0);
                return bestIp != null ? bestIp : null;
            }
        } catch (Exception | Error e) {
            if (Logger.IS_DEBUG)
                e.printStackTrace();
        }
        return null;
    }

    public interface ResultCallback {
        void onResult(boolean success, Exception e);
    }

}
