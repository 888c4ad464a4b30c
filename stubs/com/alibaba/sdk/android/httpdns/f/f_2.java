// Stand-in for the Aliyun HTTPDNS SDK, written for this project from its callers. Names are resolved through the system resolver.
// The project's own com/alibaba/sdk/android/httpdns/f/e_2.java uses this R8-named type; it is defined here by that use.
package com.alibaba.sdk.android.httpdns.f;

import com.alibaba.sdk.android.httpdns.Region;
import com.alibaba.sdk.android.httpdns.impl.SystemResolverService;

/** A service whose secret key can be replaced; the system resolver does not use the key. */
public class f_2 extends SystemResolverService {
    private volatile String secretKey;

    public f_2(Region region, String secretKey) {
        super(region);
        this.secretKey = secretKey;
    }

    public void b(String secretKey) {
        this.secretKey = secretKey;
    }
}
