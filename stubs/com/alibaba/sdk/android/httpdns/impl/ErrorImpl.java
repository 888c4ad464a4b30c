// Stand-in for the Aliyun HTTPDNS SDK, written for this project from its callers. Names are resolved through the system resolver.
package com.alibaba.sdk.android.httpdns.impl;

import com.alibaba.sdk.android.httpdns.HTTPDNSResult;
import com.alibaba.sdk.android.httpdns.HttpDnsService;
import com.alibaba.sdk.android.httpdns.Region;
import com.alibaba.sdk.android.httpdns.RequestIpType;

/** Service handed out for a bad setup (such as an empty account): every lookup comes back empty. */
public class ErrorImpl implements HttpDnsService {
    public ErrorImpl() {
    }

    @Override
    public HTTPDNSResult getHttpDnsResultForHostSync(String host, RequestIpType type) {
        return new HTTPDNSResult(host, new String[0], new String[0], 0);
    }

    @Override
    public void setRegion(Region region) {
    }
}
