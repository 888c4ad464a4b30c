// Stand-in for the Aliyun HTTPDNS SDK, written for this project from its callers. Names are resolved through the system resolver.
package com.alibaba.sdk.android.httpdns;

/** IP families a lookup asks for. */
public enum RequestIpType {
    v4,
    v6,
    both
}
