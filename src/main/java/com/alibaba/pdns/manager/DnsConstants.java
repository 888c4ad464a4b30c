/*
 * Shared constants for the DNS client: provider keys, HTTP schemes and status codes, timeouts and
 * retry limits, platform and SDK identifiers, DNS record type codes, request path pieces,
 * query-parameter prefixes and server-group keys. Each query-parameter string starts with '&' and
 * ends with '=', so it is appended after an earlier parameter and followed directly by its value.
 */
package com.alibaba.pdns.manager;

/**
 * 统一管理DNS相关常量
 */
public final class DnsConstants {
    /**
     * The private constructor keeps this constant holder from being instantiated outside the
     * class.
     */
    private DnsConstants() {
    }
    // ===================== DNS 相关 =====================
    public static final String PDNS_PROVIDER_KEY = "pdns";
    public static final String ASYNC_PDNS_PROVIDER_KEY = "aysnc_pdns";
    public static final String LOCAL_DNS_PROVIDER_KEY = "localDns";
    public static final String HTTP_SCHEME = "http";
    public static final String HTTPS_SCHEME = "https";
    public static final int HTTP_STATUS_CONTINUE = 100;
    public static final int HTTP_STATUS_SWITCHING_PROTOCOLS = 101;


    public static final int CONNECT_TIMEOUT_MS = 5000;          // 连接超时
    public static final int READ_TIMEOUT_MS = 5000;             // 读取超时
    /**
     * Health-check period in milliseconds; BaseDnsManager divides it by 1000 and schedules a check
     * every 60 seconds.
     */
    public static final int HEALTH_CHECK_INTERVAL_MS = 60 * 1000;
    public static final int MAX_FAILURES = 5;                   // 最大失败次数
    public static final int RETRY_COUNT = 3;
    public static final int MAX_RETRIES = 3;
    public static final int MAX_ATTEMPTS = 3;
    public static final int ADDRESS_MODE_IPV4 = 1;              // IPv4地址模式
    /**
     * Two timeouts in different units with different values: 60 seconds here, and 10 seconds
     * (10000 ms) in DEFAULT_TIMEOUT_MS.
     */
    public static final long DEFAULT_TIMEOUT_SECONDS = 60;      // 默认超时(秒)
    public static final int DEFAULT_TIMEOUT_MS = 10 * 1000;   // 默认超时(毫秒)

    // ===================== 标识 ======================
    public static final String PLATFORM_NAME = "android";          // 平台标识
    public static final String SDK_VERSION = "2.3.0";                // SDK版本


    // ===================== DNS 记录类型 =====================
    public static final int DNS_TYPE_A = 1;        // A记录
    /**
     * 1 and 28 are the standard A and AAAA record numbers; BaseDnsManager also uses them as family
     * codes, with 0 meaning the host family.
     */
    public static final int DNS_TYPE_AAAA = 28;    // AAAA记录
    public static final int DNS_TYPE_DEFAULT = 0;  // 默认类型

    // ===================== HTTP 协议相关 =====================
    public static final String HTTP_PREFIX = "http://";
    public static final String HTTPS_PREFIX = "https://";
    /**
     * Ends with '?', so HealthChecker appends the provider path directly after it as the query
     * string.
     */
    public static final String RESOLVE_PATH = "/resolve?";
    public static final String ALIDNS_DOMAIN = "dns.alidns.com";
    public static final String AUTO_SRV_PATH = "/resolve?name=auto.sdk.alidns.com&type=SRV&uid=9999";
    public static final String CONF_PATH = "/conf?uid=";
    public static final String INFO_PATH = "/i?uid=";

    // ===================== 字符分隔符 =====================
    public static final String DOT = ".";                      // 点号
    // ===================== 协议参数 =====================
    // 基础参数
    public static final String SHORT_PARAM = "&short=1";

    /**
     * Each prefix starts with '&', so a parameter must already come before it in the query.
     */
    public static final String TYPE_PARAM = "&type=";
    public static final String NAME_PARAM = "&name=";
    public static final String UID_PARAM = "&uid=";
    public static final String KEY_PARAM = "&key=";

    // 版本识别参数
    public static final String PLATFORM_FLAG_PARAM = "&pf=";    // 平台标识
    public static final String SDK_VERSION_PARAM = "&sv=";      // SDK版本
    public static final String TIMESTAMP_PARAM = "&ts=";        // 时间戳
    /**
     * Holds the same string as ACCESS_KEY_PARAM below.
     */
    public static final String ACCESS_KEY_QUERY_PARAM = "&ak=";

    // ===================== edns_client_subnet参数 =====================
    public static final String DEVICE_ID_PARAM = "&did=";
    public static final String EDNS_CLIENT_SUBNET_PARAM = "&edns_client_subnet=";


    // ===================== 服务默认常量 =====================
    public static final String TEMP_IPV4_KEY = "temp_ipv4";
    /**
     * Holds the same strings as the TEMP keys in BaseDnsManager, which route servers by
     * DnsServerIp.type.
     */
    public static final String TEMP_IPV6_KEY = "temp_ipv6";
    public static final String TEMP_HOST_KEY = "temp_host";
    // ===================== 缓存相关 =====================
    public static final int DEFAULT_REFRESH_SECONDS = 60;  // 默认服务器IP列表刷新间隔(秒)

    public static final String VERSION_PARAM = "&v=";           // 版本号
    public static final String PLATFORM_PARAM = "&p=";          // 平台标识
    public static final String ACCESS_KEY_PARAM = "&ak=";
    public static final String EXTRA_VERSION_PARAM = "&ev="; // 附加版本
}
