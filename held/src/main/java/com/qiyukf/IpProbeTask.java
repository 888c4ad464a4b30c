/*
 * Re-applies a DNS strategy to a host's remote DNS client. start always probes with IPV4, and
 * probeWith acts only when the stored target's host still matches the client's current host.
 */
package com.qiyukf;

import android.text.TextUtils;

public class IpProbeTask {
    private IpProbeTask.ProbeTarget target;

    public IpProbeTask(IpProbeTask.ProbeTarget target) {
        this.target = target;
    }

    public void start() {
        HttpDnsManager3.getInstance().getConfig().getClass();
        this.probeWith(DnsStrategy.IPV4);
    }

    private void probeWith(DnsStrategy strategy) {
        if (this.target != null) {
            // The target must be a HostProbeTarget; any other ProbeTarget makes this cast throw
            // ClassCastException.
            HostProbeTarget hostTarget = (HostProbeTarget) this.target;
            if (TextUtils.equals(hostTarget.host, RemoteDnsClient.getHost(hostTarget.dnsClient))) {
                RemoteDnsClient.applyStrategy(hostTarget.dnsClient, strategy);
                hostTarget.dnsClient.getClass();
                DnsStrategy s;
                // A fixed target keeps its own strategy for useStrategy, while applyStrategy above
                // has already received the probed one.
                if (hostTarget.fixed) {
                    s = hostTarget.strategy;
                } else {
                    s = strategy;
                }
                RemoteDnsClient.useStrategy(hostTarget.dnsClient, s);
                RemoteDnsClient client = hostTarget.dnsClient;
                HttpDnsManager3.getInstance().getClass();
                // Refreshes the client's result for its current host, passing null as the second
                // argument.
                RemoteDnsClient.updateResult(client, null, RemoteDnsClient.getHost(hostTarget.dnsClient));
            }
        }

    }

    public interface ProbeTarget {
    }
}
