// Stand-in for the Alibaba public DNS (pdns) SDK, written for this project from its callers. The tree keeps its own com/alibaba/pdns/manager/*; only the missing classes are here.
package com.alibaba.pdns.net.networktype;

import java.net.NetworkInterface;
import java.util.Enumeration;

public final class NetworkState {
    private NetworkState() {
    }

    /** True when some network interface other than loopback is up and has an address. */
    public static final class NetworkChecker {
        private NetworkChecker() {
        }

        public static boolean isNetworkAvailable() {
            try {
                Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
                while (interfaces != null && interfaces.hasMoreElements()) {
                    NetworkInterface ni = interfaces.nextElement();
                    if (ni.isUp() && !ni.isLoopback() && ni.getInetAddresses().hasMoreElements()) {
                        return true;
                    }
                }
            } catch (Exception ignored) {
            }
            return false;
        }
    }
}
