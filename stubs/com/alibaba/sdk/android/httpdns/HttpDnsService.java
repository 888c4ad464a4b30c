// Stand-in for the Aliyun HTTPDNS SDK, written for this project from its callers. Names are resolved through the system resolver.
package com.alibaba.sdk.android.httpdns;

public interface HttpDnsService {
    /** Blocks; never returns null. Unknown hosts give empty address arrays. */
    HTTPDNSResult getHttpDnsResultForHostSync(String host, RequestIpType type);

    void setRegion(Region region);
}
