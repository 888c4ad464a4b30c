package com.qiyukf;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the HTTP DNS server addresses and which one is in use. The tree sets none by itself: until
 * setServers is called there is no server, and lookups go to the service host itself.
 */
public class NetworkStateReporter {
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

    /** The server in use, or null when none is set; current false gives the one after it. */
    public synchronized String getServerAddress(boolean current) {
        if (servers.isEmpty()) {
            return null;
        }
        int i = current ? index : (index + 1) % servers.size();
        return servers.get(i % servers.size());
    }

    /** The server address a single-host lookup of host is sent to. */
    public String getDomain(boolean current, String host) {
        String server = getServerAddress(current);
        return server != null ? server : host;
    }

    /** Moves on to the next server address, wrapping round at the end. */
    public synchronized void switchServer() {
        if (!servers.isEmpty()) {
            index = (index + 1) % servers.size();
        }
    }
}
