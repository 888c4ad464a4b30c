// Stand-in for the Aliyun HTTPDNS SDK, written for this project from its callers. Names are resolved through the system resolver.
package com.alibaba.sdk.android.httpdns.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.LinkAddress;
import android.net.LinkProperties;
import android.net.Network;

import com.alibaba.sdk.android.httpdns.NetType;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;

/** Reads the IP families of the active network from its link addresses. */
public final class HttpDnsNetworkDetector {
    private static final HttpDnsNetworkDetector INSTANCE = new HttpDnsNetworkDetector();

    private HttpDnsNetworkDetector() {
    }

    public static HttpDnsNetworkDetector getInstance() {
        return INSTANCE;
    }

    public NetType getNetType(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            Network network = cm == null ? null : cm.getActiveNetwork();
            LinkProperties props = network == null ? null : cm.getLinkProperties(network);
            if (props == null) {
                return NetType.none;
            }
            boolean v4 = false;
            boolean v6 = false;
            for (LinkAddress linkAddress : props.getLinkAddresses()) {
                InetAddress address = linkAddress.getAddress();
                if (address instanceof Inet4Address) {
                    v4 = true;
                } else if (address instanceof Inet6Address && !address.isLinkLocalAddress()
                        && !address.isLoopbackAddress()) {
                    v6 = true;
                }
            }
            if (v4 && v6) {
                return NetType.both;
            }
            return v6 ? NetType.v6 : (v4 ? NetType.v4 : NetType.none);
        } catch (Exception e) {
            return NetType.none;
        }
    }
}
