/*
 * Implements OkHttp's Dns hook by sending every hostname lookup through a DnsResolver configured
 * with one HttpDnsStrategy for a given region (SG unless specified). Each lookup is timed with the
 * monotonic elapsed-realtime clock and logged with the number of addresses found. A resolution
 * failure is logged with an LDException carrying code -113 and the cause, then the original
 * UnknownHostException is rethrown so OkHttp sees a normal DNS failure. updateRegion and
 * clearCache only forward to the resolver.
 */
package com.ld.smile.net;

import android.os.SystemClock;

import com.alibaba.sdk.android.httpdns.Region;
import com.ld.smile.internal.LDException;
import com.ld.smile.net.dns.DnsResolver;
import com.ld.smile.net.dns.HttpDnsStrategy;
import com.ld.smile.util.LDLog;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;

import okhttp3.Dns;

public class LDDns implements Dns {

    private final DnsResolver dnsChainHandler;

    public LDDns() {
        dnsChainHandler = new DnsResolver();
        // The resolver holds exactly one strategy here, so resolution depends solely on HTTP DNS
        // for this region.
        dnsChainHandler.addStrategy(new HttpDnsStrategy(Region.SG));
    }

    public LDDns(Region region) {
        dnsChainHandler = new DnsResolver();
        dnsChainHandler.addStrategy(new HttpDnsStrategy(region));
    }

    public void updateRegion(Region region) {
        dnsChainHandler.updateRegion(region);
    }


    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        long startTime = SystemClock.elapsedRealtime();
        try {
            List<InetAddress> ipAddresses = dnsChainHandler.resolve(hostname);
            long duration = SystemClock.elapsedRealtime() - startTime;
            // A null result is logged as 0 IPs and still returned unchanged to OkHttp.
            LDLog.d(String.format("LDHttpDns-> resolution for %s took %dms, %d IPs found",
                    hostname, duration, ipAddresses != null ? ipAddresses.size() : 0));

            return ipAddresses;
        } catch (UnknownHostException e) {
            long duration = SystemClock.elapsedRealtime() - startTime;
            LDLog.e(String.format("LDHttpDns-> resolution failed for %s after %dms",
                    hostname, duration), new LDException(-113, e));
            // Rethrowing the same exception keeps OkHttp's failure handling intact; only the log
            // receives the wrapped form.
            throw e;
        }

    }

    public void clearCache() {
       dnsChainHandler.clearCache();
    }
}
