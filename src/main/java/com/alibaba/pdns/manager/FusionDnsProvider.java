/*
 * Builds resolution and configuration requests for a fusion DNS service whose server addresses,
 * port, credentials and health-check domain are supplied through init. init stores the bootstrap
 * arrays, turns them into DnsServerIp entries through initTempServers, validates the credentials,
 * then resets the server lists and points DNSServerManager and HealthChecker at this provider. For
 * each lookup, buildParams picks a server and forms the base URL with the port, and buildPath
 * appends the query with a SHA-256 signature. loadConfig fetches configuration on the shared
 * thread pool, with the autoRefresh flag letting one fetch run at a time, and getInstance creates
 * the single instance lazily.
 */
package com.alibaba.pdns.manager;

import android.text.TextUtils;

import com.alibaba.pdns.ArrayUtil;
import com.alibaba.pdns.DNSResolver;
import com.alibaba.pdns.DigestUtil;
import com.alibaba.pdns.log.HttpDnsLog;
import com.alibaba.pdns.log.Logger;
import com.alibaba.pdns.net.networktype.NetworkState;
import com.alibaba.pdns.pools.ThreadPools;

import app.dns.HttpDnsConfigLoader;
import dns.DnsServerIp;

import java.util.HashMap;
import java.util.Map;

public class FusionDnsProvider extends BaseDnsManager {
    private static final String TAG = "f";
    /**
     * Volatile so that a thread passing the unsynchronized null check in getInstance sees a fully
     * constructed provider.
     */
    private static volatile FusionDnsProvider instance = null;
    /**
     * Port placed after the server address in both the resolve and conf URLs; replaced by setPort
     * or by a non-empty port given to init.
     */
    private String port = "443";
    private boolean enabled = true;

    // 双重校验锁单例模式
    private FusionDnsProvider() {
        // autoRefresh must start true, because loadConfig only runs a fetch when it can take this
        // flag.
        initState();
        startHealthCheckTimer();
    }

    private void initState() {
        // 默认开启自动刷新
        autoRefresh = true;
    }

    // 截掉冒号后的端口部分，并去掉IPv6地址的方括号
    private static String extractHost(String url) {
        if (url != null && !url.isEmpty()) {
            int schemeEnd = url.indexOf("://");
            if (schemeEnd != -1) {
                // With a scheme, the scheme marker is dropped, so its colon is never treated as a
                // port separator.
                url = url.substring(schemeEnd + 3);
            }
            // For a bracketed IPv6 host, only a colon after the closing bracket starts the port.
            int colonIndex = url.startsWith("[") ? url.indexOf(':', url.indexOf(']')) : url.indexOf(':');
            if (colonIndex != -1) {
                url = url.substring(0, colonIndex);
            }
            // Brackets are removed only when both ends are present, so "[2400::1]" becomes
            // "2400::1" while a lone "[" is kept.
            return url.startsWith("[") && url.endsWith("]") ? url.substring(1, url.length() - 1) : url;
        }
        return null;
    }

    /**
     * 判断地址是否属于融合DNS服务器列表
     */
    public static boolean isServerHost(String url) {
        if (url != null && !url.isEmpty()) {
            // Calling this creates the singleton if it does not exist yet, which also runs its
            // constructor.
            BaseDnsManager manager = getInstance();
            String host = extractHost(url);
            // IPv4 and host entries match only when the stripped host equals the stored string
            // exactly.
            for (DnsServerIp serverIp : manager.getIpv4Servers()) {
                if (serverIp != null && host != null && host.equals(serverIp.ip)) {
                    return true;
                }
            }
            for (DnsServerIp serverIp : manager.getHostServers()) {
                if (serverIp != null && host != null && host.equals(serverIp.ip)) {
                    return true;
                }
            }
            for (DnsServerIp serverIp : manager.getIpv6Servers()) {
                if (serverIp != null && host != null) {
                    String ip = serverIp.ip;
                    if (!host.equals(ip) && !("[" + ip + "]").equals(host) && !("[" + host + "]").equals(ip)) {
                        continue;
                    }
                    return true;
                }
            }
        }
        return false;
    }

    public static FusionDnsProvider getInstance() {
        if (instance == null) {
            synchronized (FusionDnsProvider.class) {
                if (instance == null) {
                    instance = new FusionDnsProvider();
                }
            }
        }
        return instance;
    }

    // --------------------------初始化融合服务器--------------------------

    /**
     * 将引导服务器地址写入临时列表
     */
    private void initTempServers() {
        // Each addTempServers call fills one list, and the active list field is then set to that
        // same list object, so changes made through either field are seen through the other.
        addTempServers(ipv4Bootstrap, "temp_ipv4");
        ipv4Servers = ipv6Candidates;
        addTempServers(ipv6Bootstrap, "temp_ipv6");
        ipv6Servers = hostCandidates;
        addTempServers(hostBootstrap, "temp_host");
        hostServers = ipv4Standby;
    }

    public void setPort(String port) {
        this.port = port;
    }

    public void reload() {
        loadConfig(null);
    }

    public boolean isEnabled() {
        return enabled;
    }

    public String getPort() {
        return port;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * 初始化
     * @param ipv4Servers    服务器IPv4地址
     * @param ipv6Servers    服务器IPv6地址
     * @param hostServers    服务器Host地址
     * @param port           服务器端口
     * @param appId          融合 DNS 健康检查域名
     * @param accountId      请填写您在阿里云控制台得到的AccountID的参数
     * @param accessKey      请填写您在阿里云控制台得到的accessKey参数
     * @param secretKey      请填写您在阿里云控制台得到的secretKey参数
     */
    public void init(String[] ipv4Servers,
                     String[] ipv6Servers,
                     String[] hostServers,
                     String port,
                     String appId,
                     String accountId,
                     String accessKey,
                     String secretKey) {
        // 处理服务器IP地址
        try {
            // A null or empty argument keeps the bootstrap array already held, so a later init may
            // omit some families.
            if (ArrayUtil.isNotEmpty(ipv4Servers)) {
                this.ipv4Bootstrap = ipv4Servers;
            }
            if (ArrayUtil.isNotEmpty(ipv6Servers)) {
                this.ipv6Bootstrap = ipv6Servers;
            }
            if (ArrayUtil.isNotEmpty(hostServers)) {
                this.hostBootstrap = hostServers;
            }
            if (!ArrayUtil.isNotEmpty(this.ipv4Bootstrap)
                    && !ArrayUtil.isNotEmpty(this.ipv6Bootstrap)
                    && !ArrayUtil.isNotEmpty(this.hostBootstrap)) {
                HttpDnsLog.e("Init:Please set the fusion DNS server address");
                // This exception, like the ones below, is caught by the catch at the end of the
                // method and only printed, so init returns normally and the later steps are
                // skipped.
                throw new IllegalArgumentException("阿里融合DNS提醒您：请设置融合 DNS 服务器地址");
            }
            // 初始化临时DNS服务器
            initTempServers();
            // 处理端口
            if (ArrayUtil.isNotEmpty(port)) {
                this.port = port;
            }
            // 处理accountId
            if (TextUtils.isEmpty(accountId) || TextUtils.equals(accountId, "")) {
                HttpDnsLog.e("Init:accountID can not be empty please fill in the correctnone on the console!");
                throw new IllegalArgumentException("DNSResolver Init" + " accountID" + " can not be empty please fill in the correctnone on the console!");
            }
            this.setAccountId(accountId);
            // 处理accessKey
            if (TextUtils.isEmpty(accessKey) || TextUtils.equals(accessKey, "")) {
                HttpDnsLog.e("Init:accessKeyId can not be empty please fill in the correctnone on the console!");
                throw new IllegalArgumentException("DNSResolver Init" + " accessKeyId" + " can not be empty please fill in the correctnone on the console!");
            }
            this.setAccessKey(accessKey);
            // 处理secretKey
            if (TextUtils.isEmpty(secretKey) || TextUtils.equals(secretKey, "")) {
                HttpDnsLog.e("Init:accessKeySecret can not be empty please fill in the correctnone on the console!");
                throw new IllegalArgumentException("DNSResolver Init" + " accessKeySecret" + " can not be empty please fill in the correctnone on the console!");
            }
            this.setSecretKey(secretKey);
            HttpDnsLog.d("Init:Init FusionDNSProvider success。"
                    + " | accountID:" + accountId
                    + " | accessKeyId:" + accessKey
                    + " | accessKeySecret:***"
            );
            // 健康检查域名
            if (TextUtils.isEmpty(appId) || TextUtils.equals(appId, "")) {
                HttpDnsLog.e("阿里融合DNS提醒您：请设置融合 DNS 健康检查域名");
                throw new IllegalArgumentException("阿里融合DNS提醒您：请设置融合 DNS 健康检查域名");
            } else {
                // Reached only after every check has passed: the server lists are reset, the
                // manager is told to prefer this provider, and the health checker gets the domain.
                resetServerLists();
                DNSServerManager.getInstance().preferFusionFirst();
                HealthChecker.getInstance().setAppId(appId);
                HttpDnsLog.d("setHealthCheckDomain:" + appId);
            }
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
    }

    /**
     * The target list is cleared only when the input array is non-empty, so an empty array leaves
     * its previous entries. Each entry starts with a 60-second TTL, the current nanoTime as its
     * timestamp and srtt 0. A type other than the three handled ones creates entries but adds them
     * to no list.
     */
    private void addTempServers(String[] servers, String type) {
        if (ArrayUtil.isNotEmpty(servers)) {
            // 清理
            if (TextUtils.equals(type, "temp_ipv4")) {
                this.ipv6Candidates.clear();
            } else if (TextUtils.equals(type, "temp_ipv6")) {
                this.hostCandidates.clear();
            } else if (TextUtils.equals(type, "temp_host")) {
                this.ipv4Standby.clear();
            }
            // 填充
            for (String ip : servers) {
                DnsServerIp serverIp = new DnsServerIp();
                serverIp.source = getProviderType();
                serverIp.ttl = 60;
                serverIp.tempTime = System.nanoTime();
                serverIp.ip = ip;
                serverIp.type = type;
                serverIp.srtt = 0;
                if (TextUtils.equals(type, "temp_ipv4")) {
                    this.ipv6Candidates.add(serverIp);
                } else if (TextUtils.equals(type, "temp_ipv6")) {
                    this.hostCandidates.add(serverIp);
                } else if (TextUtils.equals(type, "temp_host")) {
                    this.ipv4Standby.add(serverIp);
                }
            }
        }
    }

    @Override
    public Map<String, Object> buildParams(int num) {
        // selectServer decides which entry index num yields; without one there is no request, and
        // callers get null instead of a map.
        DnsServerIp selectedServer = selectServer(num);
        if (selectedServer == null) {
            return null;
        }
        String server_ip = selectedServer.ip;
        StringBuffer url = new StringBuffer();
        // A schema other than "http" or "https" adds no scheme prefix at all.
        if (DNSResolver.getSchemaType().equals("http")) {
            //http
            url.append("http://");
        } else if (DNSResolver.getSchemaType().equals("https")) {
            //https
            url.append("https://");
        }
        url = url.append(server_ip).append(":" + port).append("/resolve?");
        Map<String, Object> map = new HashMap<>();
        // Callers read the chosen server, the base URL and the provider name back through these
        // three keys.
        map.put("DNSServerIPModel", selectedServer);
        map.put("URL", url.toString());
        map.put("Source", getProviderType());
        return map;
    }

    @Override
    public String buildPath(String domain, String type) {
        StringBuffer url = new StringBuffer();
        // 时间戳
        long currentTime = DNSResolver.atomicLong.longValue();
        // Seconds since the epoch plus the offset held in DNSResolver.atomicLong; with 1000
        // seconds and an offset of 5, ts is 1005.
        Long timeObj = System.currentTimeMillis() / 1000 + currentTime;
        String accountID = this.getAccountId();
        String secretKey = this.getSecretKey();
        String accessKey = this.getAccessKey();
        // 加密处理key
        StringBuffer data = new StringBuffer();
        // The fields are concatenated without separators in this fixed order, and the SHA-256
        // digest becomes the key parameter, so the same ts must appear in both the digest and the
        // URL.
        data.append(accountID).append(secretKey).append(timeObj).append(domain).append(accessKey);
        String key = DigestUtil.digest(data.toString(), "SHA-256");
        return appendSignedParams(url, domain, type, timeObj, accountID, accessKey, key);
    }

    private String appendSignedParams(StringBuffer url, String domain, String type, Long timestamp, String accountID, String accessKey, String key) {
        // Starts with "&" because the base URL already ends in "?", giving "/resolve?&name=…".
        url.append("&name=");
        url.append(domain);
        url.append("&type=");
        url.append(type);
        url.append("&uid=");
        url.append(accountID);
        url.append("&pf=");
        url.append("android");
        url.append("&sv=");
        url.append("2.3.0");
        url.append("&ts=");
        url.append(timestamp);
        url.append("&key=");
        url.append(key);
        url.append("&ak=");
        url.append(accessKey);
        url.append("&did=");
        url.append(DNSResolver.getSessionId());
        // short=1 is sent only when DNSResolver has short answers enabled.
        if (DNSResolver.getEnableShort()) {
            url.append("&short=1");
        }
        // The client subnet parameter is added only for a non-empty subnet string.
        if (DNSResolver.getEdnsSubnet().length() > 0) {
            url.append("&edns_client_subnet=");
            url.append(DNSResolver.getEdnsSubnet());
        }
        return url.toString();
    }

    @Override
    public String getProviderType() {
        return "FusionDNS";
    }

    public void loadConfig(ResultCallback callback) {
        // Without a network, the callback receives false at once and nothing is scheduled.
        if (!NetworkState.NetworkChecker.isNetworkAvailable()) {
            Logger.e("-------------------->>", "Please check the network and use it after confirming it is normal!");
            HttpDnsLog.d("getDNSConfigList:Please check the network and use it after confirming it is normal!");
            if (callback != null) {
                callback.onResult(false, new Exception("Please check the network and use it after confirming it is normal!"));
            }
            return;
        }
        boolean acquired;
        // Reading and clearing autoRefresh under the lock lets only one caller start a fetch;
        // concurrent callers see false and get the "Already reloading" result.
        synchronized (this) {
            acquired = autoRefresh;
            autoRefresh = false;
        }
        if (acquired) {
            ThreadPools.getExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    boolean success = false;
                    Exception error = null;
                    try {
                        // 进行拉取
                        DnsServerIp serverIp = selectServer(0);
                        if (serverIp != null) {
                            // 拼接
                            String server_ip = serverIp.ip;
                            // The conf request is built only when the server address and all three
                            // credentials are non-empty; otherwise the error below is reported.
                            if (ArrayUtil.isNotEmpty(server_ip) && ArrayUtil.isNotEmpty(getAccountId()) && ArrayUtil.isNotEmpty(getAccessKey()) && ArrayUtil.isNotEmpty(getSecretKey())) {
                                StringBuffer url = new StringBuffer();
                                if (DNSResolver.getSchemaType().equals("http")) {
                                    //http
                                    url.append("http://");
                                } else if (DNSResolver.getSchemaType().equals("https")) {
                                    //https
                                    url.append("https://");
                                }
                                url.append(server_ip).append(":" + getPort()).append("/conf?uid=").append(getAccountId()).append("&v=2.3.0&p=android&ak=").append(getAccessKey()).append("&ev=10000");
                                // The loader receives this provider so the fetched configuration
                                // can be applied to it; its success and error are passed on to the
                                // callback.
                                HttpDnsConfigLoader.LookupResult loadResult = HttpDnsConfigLoader.fetchConfig(url.toString(), FusionDnsProvider.this);
                                success = loadResult.success;
                                error = loadResult.error;
                            } else {
                                error = new Exception("Missing required parameters (ip/account/ak)");
                            }
                        } else {
                            error = new Exception("Failed to get DNS server IP");
                        }
                    } catch (Exception | Error e) {
                        success = false;
                        // An Error is wrapped in an Exception for the callback.
                        error = e instanceof Exception ? (Exception) e : new Exception(e);
                        if (Logger.IS_DEBUG) {
                            e.printStackTrace();
                        }
                    } finally {
                        // Restoring the flag in finally releases it after any outcome, including a
                        // thrown Error, before the callback runs.
                        synchronized (FusionDnsProvider.this) {
                            autoRefresh = true;
                        }
                        if (callback != null) {
                            callback.onResult(success, error);
                        }
                    }
                }
            });
        } else {
            // A call made while another fetch holds the flag reports failure instead of queuing.
            if (callback != null) {
                callback.onResult(false, new Exception("Already reloading or not ready"));
            }
        }
    }
}
