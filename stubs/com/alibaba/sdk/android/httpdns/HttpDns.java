// Stand-in for the Aliyun HTTPDNS SDK, written for this project from its callers. Names are resolved through the system resolver.
package com.alibaba.sdk.android.httpdns;

import com.alibaba.sdk.android.httpdns.impl.SystemResolverService;

import java.util.HashMap;
import java.util.Map;

/** One service per account id. */
public final class HttpDns {
    private static final Map<String, InitConfig> CONFIGS = new HashMap<>();
    private static final Map<String, HttpDnsService> SERVICES = new HashMap<>();

    private HttpDns() {
    }

    public static synchronized void init(String accountId, InitConfig config) {
        CONFIGS.put(accountId, config);
    }

    public static synchronized HttpDnsService getService(String accountId) {
        HttpDnsService service = SERVICES.get(accountId);
        if (service == null) {
            InitConfig config = CONFIGS.get(accountId);
            service = new SystemResolverService(config == null ? null : config.region);
            SERVICES.put(accountId, service);
        }
        return service;
    }
}
