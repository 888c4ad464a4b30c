package com.qiyukf;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the HTTP DNS server addresses and which one is in use; with no addresses set, requests
 * go to the service host itself.
 */
public class NetworkStateReporter {
    private static final String DEFAULT_SERVER = "httpdns.n.netease.com";
    private static final NetworkStateReporter INSTANCE = new NetworkStateReporter();

    private final List<String> servers = new ArrayList<>();
    private int index;

    public static NetworkStateReporter getInstance() {
        return INSTANCE;
    }

    public synchronized void setServers(List<String> addresses) {
        servers.clear();
        if (addresses != null) {
            servers.addAll(addresses);
        }
        index = 0;
    }

    /** The server in use; current false gives the one after it (the one a switch would pick). */
    public synchronized String getServerAddress(boolean current) {
        if (servers.isEmpty()) {
            return DEFAULT_SERVER;
        }
        int i = current ? index : (index + 1) % servers.size();
        return servers.get(i % servers.size());
    }

    /** The server address a single-host lookup of host is sent to. */
    public String getDomain(boolean current, String host) {
        return getServerAddress(current);
    }

    /** Moves on to the next server address, wrapping round at the end. */
    public synchronized void switchServer() {
        if (!servers.isEmpty()) {
            index = (index + 1) % servers.size();
        }
    }
}
