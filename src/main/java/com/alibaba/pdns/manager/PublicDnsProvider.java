/*
 * Builds resolution requests for the public DNS service, starting from fixed bootstrap addresses
 * that the constructor turns into DnsServerIp lists. Credentials set by init are used for signing
 * only: buildPath signs the query with SHA-256 when both keys are present and sends a basic query
 * otherwise. refreshServerList reloads the server list from an SRV lookup, either directly or when
 * refreshIfExpired finds the first known entry past its TTL, and loadConfig fetches configuration;
 * both run on the shared thread pool. autoRefresh lets one configuration fetch run at a time, and
 * getInstance creates the single instance lazily.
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
import fetch.HttpDnsServerListFetcher;
import dns.DnsServerIp;

import java.util.HashMap;
import java.util.Map;

public class PublicDnsProvider extends BaseDnsManager {
    private static final String TAG = "g";
    /**
     * Volatile so that a thread passing the unsynchronized null check in getInstance sees a fully
     * constructed provider.
     */
    private static volatile PublicDnsProvider instance = null;
    /**
     * Query appended after the server address by refreshServerList: an SRV lookup for a fixed name
     * with uid 9999, whose answer supplies the server list.
     */
    private static final String resolvePath = "/resolve?name=auto.sdk.alidns.com&type=SRV&uid=9999";

    // 双重校验锁单例模式
    private PublicDnsProvider() {
        // 初始化引导服务器
        initServers();
        // 初始化状态
        initState();
    }

    /**
     * Servers are set up before initState, so the lists are usable even before init supplies
     * credentials.
     */
    private void initServers() {
        this.ipv4Bootstrap = new String[]{"223.5.5.5", "223.6.6.6"};
        // IPv6 entries are stored with brackets so they can be placed directly into a URL.
        this.ipv6Bootstrap = new String[]{"[2400:3200::1]", "[2400:3200:baba::1]"};
        this.hostBootstrap = new String[]{"dns.alidns.com"};
        // 初始化引导服务器
        initTempServers();
        // The lists are reset only after all three temporary lists have been filled.
        resetServerLists();
    }

    private void initState() {
        // 默认开启自动刷新
        autoRefresh = true;
    }

    /**
     * Appends without clearing, so each call adds entries to the list; here it runs only from the
     * constructor path. Entries start with a 60-second TTL, the current nanoTime and srtt 0.
     */
    private void addTempServers(String[] servers, String type) {
        if (ArrayUtil.isNotEmpty(servers)) {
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

    public static PublicDnsProvider getInstance() {
        if (instance == null) {
            synchronized (PublicDnsProvider.class) {
                if (instance == null) {
                    instance = new PublicDnsProvider();
                }
            }
        }
        return instance;
    }

    /**
     * 将引导服务器地址写入临时列表
     */
    private void initTempServers() {
        addTempServers(ipv4Bootstrap, "temp_ipv4");
        ipv4Servers = ipv6Candidates;
        addTempServers(ipv6Bootstrap, "temp_ipv6");
        ipv6Servers = hostCandidates;
        addTempServers(hostBootstrap, "temp_host");
        hostServers = ipv4Standby;
    }

    public void reload() {
        loadConfig(null);
    }

    /**
     * 检测TTL是否过期（针对类型：公共类型）
     * @return 是否过期
     */
    public boolean isTtlExpired() {
        // The first entry is checked from the first non-empty list in this order: ipv4Servers,
        // ipv6Servers, hostServers, ipv4Candidates. With every list empty there is nothing to
        // check and the method reports not expired.
        DnsServerIp serverIP = null;
        if (ArrayUtil.isNotEmpty(ipv4Servers)) {
            serverIP = ipv4Servers.get(0);
        } else if (ArrayUtil.isNotEmpty(ipv6Servers)) {
            serverIP = ipv6Servers.get(0);
        } else if (ArrayUtil.isNotEmpty(hostServers)) {
            serverIP = hostServers.get(0);
        } else if (ArrayUtil.isNotEmpty(ipv4Candidates)) {
            serverIP = ipv4Candidates.get(0);
        }
        // 判断是否过期
        if (serverIP != null) {
            // Elapsed whole seconds since the entry's timestamp, truncated; 61.5 seconds gives 61.
            long lengthTime = (int) ((System.nanoTime() - serverIP.tempTime) / 1E9);
            int ttl_s = serverIP.ttl;
            // A TTL of 0 is treated as 60 seconds.
            if (ttl_s == 0) {
                ttl_s = 60;
            }
            // Expiry needs strictly more seconds than the TTL: with TTL 60, 61 elapsed seconds
            // expire and 60 do not.
            if (lengthTime > ttl_s) {
                return true;
            }
        }
        return false;
    }

    /**
     * 基于 TTL 判断是否过期，过期则刷新服务器列表
     */
    public void refreshIfExpired() {
        if (isTtlExpired()) {
            // Passes true so the refresh also sets forceCheck.
            refreshServerList(true);
        }
    }

    /**
     * 初始化
     * @param accountId      请填写您在阿里云控制台申请的AccountId
     * @param accessKeyId    请填写您在阿里云控制台得到的AccessKeyId
     * @param accessKeySecret   请填写您在阿里云控制台得到的AccessKeySecret
     */
    public void init(String accountId,
                     String accessKeyId,
                     String accessKeySecret) {
        // Every validation failure below is caught by the catch at the end and only printed, so
        // init returns normally and the later steps are skipped.
        try {
            // 处理accountId
            if (TextUtils.isEmpty(accountId) || TextUtils.equals(accountId, "")) {
                HttpDnsLog.e("Init:accountID can not be empty please fill in the correctnone on the console!");
                throw new IllegalArgumentException("DNSResolver Init" + " accountID" + " can not be empty please fill in the correctnone on the console!");
            }
            this.setAccountId(accountId);
            // 处理accessKeyId
            if (TextUtils.isEmpty(accessKeyId) || TextUtils.equals(accessKeyId, "")) {
                HttpDnsLog.e("Init:accessKeyId can not be empty please fill in the correctnone on the console!");
                throw new IllegalArgumentException("DNSResolver Init" + " accessKeyId" + " can not be empty please fill in the correctnone on the console!");
            }
            this.setAccessKey(accessKeyId);
            // 处理密钥处理secretKey
            if (TextUtils.isEmpty(accessKeySecret) || TextUtils.equals(accessKeySecret, "")) {
                HttpDnsLog.e("Init:accessKeySecret can not be empty please fill in the correctnone on the console!");
                throw new IllegalArgumentException("DNSResolver Init" + " accessKeySecret" + " can not be empty please fill in the correctnone on the console!");
            }
            this.setSecretKey(accessKeySecret);
            HttpDnsLog.d("Init:Init PublicDNSProvider success。"
                    + " | accountID:" + accountId
                    + " | accessKeyId:" + accessKeyId
                    + " | accessKeySecret:***"
            );
            // 优选公共服务器
            DNSServerManager.getInstance().preferPublicFirst();
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
    }

    @Override
    public Map<String, Object> buildParams(int num) {
        // Without a server there is no request, and callers get null instead of a map.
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
        url = url.append(server_ip).append("/resolve?");
        Map<String, Object> map = new HashMap<>();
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
        // 判断处理
        if (TextUtils.isEmpty(secretKey) || TextUtils.equals(secretKey, "")) {
            return appendBasicParams(url, domain, type, accountID);
        }
        // 判断处理
        if (TextUtils.isEmpty(accessKey) || TextUtils.equals(accessKey, "")) {
            return appendBasicParams(url, domain, type, accountID);
        }
        // 加密处理key
        StringBuffer data = new StringBuffer();
        // The fields are concatenated without separators in this fixed order, and the SHA-256
        // digest becomes the key parameter.
        data.append(accountID).append(secretKey).append(timeObj).append(domain).append(accessKey);
        String key = DigestUtil.digest(data.toString(), "SHA-256");
        return appendSignedParams(url, domain, type, timeObj, accountID, accessKey, key);
    }

    /**
     * The unsigned form carries only name, type, uid, platform, version and the optional short
     * flag, with no ts, key, ak, did or client subnet.
     */
    private String appendBasicParams(StringBuffer url, String domain, String type, String accountID) {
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
        if (DNSResolver.getEnableShort()) {
            url.append("&short=1");
        }
        return url.toString();
    }

    /**
     * Starts with "&" because the base URL already ends in "?"; short=1 follows only when enabled,
     * and the client subnet only when non-empty.
     */
    private String appendSignedParams(StringBuffer url, String domain, String type, Long timestamp, String accountID, String accessKey, String key) {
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
        if (DNSResolver.getEnableShort()) {
            url.append("&short=1");
        }
        if (DNSResolver.getEdnsSubnet().length() > 0) {
            url.append("&edns_client_subnet=");
            url.append(DNSResolver.getEdnsSubnet());
        }
        return url.toString();
    }

    @Override
    public String getProviderType() {
        return "PublicDNS";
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
        boolean start;
        // Reading and clearing autoRefresh under the lock lets only one caller start a fetch;
        // concurrent callers get the "Already reloading" result.
        synchronized (this) {
            start = autoRefresh;
            autoRefresh = false;
        }
        if (start) {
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
                            // All four values must be non-empty for the conf request, even though
                            // lookups can be sent unsigned.
                            if (ArrayUtil.isNotEmpty(server_ip) && ArrayUtil.isNotEmpty(getAccountId()) && ArrayUtil.isNotEmpty(getAccessKey()) && ArrayUtil.isNotEmpty(getSecretKey())) {
                                StringBuffer url = new StringBuffer();
                                if (DNSResolver.getSchemaType().equals("http")) {
                                    //http
                                    url.append("http://");
                                } else if (DNSResolver.getSchemaType().equals("https")) {
                                    //https
                                    url.append("https://");
                                }
                                url.append(server_ip).append("/conf?uid=").append(getAccountId()).append("&v=2.3.0&p=android&ak=").append(getAccessKey()).append("&ev=10000");
                                HttpDnsConfigLoader.LookupResult loadResult = HttpDnsConfigLoader.fetchConfig(url.toString(), PublicDnsProvider.this);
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
                        error = e instanceof Exception ? (Exception) e : new Exception(e);
                        if (Logger.IS_DEBUG) {
                            e.printStackTrace();
                        }
                    } finally {
                        // Restoring the flag in finally releases it after any outcome, including a
                        // thrown Error, before the callback runs.
                        synchronized (PublicDnsProvider.this) {
                            autoRefresh = true;
                        }
                        if (callback != null) {
                            callback.onResult(success, error);
                        }
                    }
                }
            });
        } else {
            if (callback != null) {
                callback.onResult(false, new Exception("Already reloading or not ready"));
            }
        }
    }

    /**
     * Does not use the autoRefresh flag, so it may run alongside loadConfig or another refresh.
     */
    public void refreshServerList(boolean checkStatus) {
        if (!NetworkState.NetworkChecker.isNetworkAvailable()) {
            Logger.e("-------------------->>", "Please check the network and use it after confirming it is normal!");
            HttpDnsLog.d("getServerIPListWithTtlExpire:Please check the network and use it after confirming it is normal!");
            return;
        }
        // forceCheck is set on the caller's thread before the task is queued.
        forceCheck = checkStatus;
        ThreadPools.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // 进行拉取
                    DnsServerIp serverIp = selectServer(0);
                    if (serverIp != null) {
                        // 拼接Url
                        String server_ip = serverIp.ip;
                        // With an empty server address the task ends without fetching or resetting
                        // the lists.
                        if (ArrayUtil.isNotEmpty(server_ip)) {
                            // 拼接
                            StringBuffer url = new StringBuffer();
                            if (DNSResolver.getSchemaType().equals("http")) {
                                //http
                                url.append("http://");
                            } else if (DNSResolver.getSchemaType().equals("https")) {
                                //https
                                url.append("https://");
                            }
                            url.append(server_ip).append(resolvePath);
                            // The fetcher receives this provider so the returned servers can be
                            // applied to it, and resetServerLists then runs once the fetch has
                            // returned.
                            HttpDnsServerListFetcher.fetchServerList(url.toString(), PublicDnsProvider.this);
                            // 刷新列表
                            resetServerLists();
                        }
                    }
                } catch (Exception | Error e) {
                    // Failures are printed only in debug builds; there is no callback to report
                    // them to.
                    if (Logger.IS_DEBUG) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

}
