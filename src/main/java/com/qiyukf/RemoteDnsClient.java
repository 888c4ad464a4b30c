package com.qiyukf;

import java.util.UUID;

/**
 * Process-wide state of the HTTP DNS client: the session id sent with every request, the
 * strategy (address family) in use, and the server switch after a bad answer.
 */
public class RemoteDnsClient {
    private static final RemoteDnsClient INSTANCE = new RemoteDnsClient();

    private final String sessionId = UUID.randomUUID().toString().replace("-", "");
    private volatile DnsStrategy strategy = DnsStrategy.IPV4;
    private volatile DnsStrategy ipType = DnsStrategy.IPV4;

    public static RemoteDnsClient getInstance() {
        return INSTANCE;
    }

    public String getSessionId() {
        return sessionId;
    }

    /** The address family answers are used for: IPV4, IPV6 or IP_DUAL_STACK. */
    public DnsStrategy getIpType() {
        return ipType;
    }

    /** The failover step in use; an address-family step also sets the address family. */
    public DnsStrategy getStrategy() {
        return strategy;
    }

    public void setStrategy(DnsStrategy strategy) {
        this.strategy = strategy;
        if (strategy == DnsStrategy.IPV4 || strategy == DnsStrategy.IPV6 || strategy == DnsStrategy.IP_DUAL_STACK) {
            this.ipType = strategy;
        }
    }

    /** A switched server moves the requests on to the next HTTP DNS server address. */
    public void setServerSwitched(boolean switched) {
        if (switched) {
            NetworkStateReporter.getInstance().switchServer();
        }
    }
}
