package com.qiyukf;

/**
 * One step of the HTTP DNS failover list: it names its strategy, and switching to it (cancel, as
 * the failover calls it) makes that strategy the one the DNS client uses.
 */
public abstract class IpConfig implements TaskHandle {

    public abstract DnsStrategy getStrategy();

    @Override
    public DnsStrategy getTask() {
        return getStrategy();
    }

    @Override
    public void cancel() {
        RemoteDnsClient.getInstance().setStrategy(getStrategy());
    }
}
