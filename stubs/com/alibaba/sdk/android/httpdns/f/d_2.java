// Stand-in for the Aliyun HTTPDNS SDK, written for this project from its callers. Names are resolved through the system resolver.
// The project's own com/alibaba/sdk/android/httpdns/f/e_2.java uses this R8-named type; it is defined here by that use.
package com.alibaba.sdk.android.httpdns.f;

import android.content.Context;

import com.alibaba.sdk.android.httpdns.HttpDnsService;

/** Makes the service for an account. */
public interface d_2 {
    HttpDnsService a(Context context, String account, String secretKey);
}
