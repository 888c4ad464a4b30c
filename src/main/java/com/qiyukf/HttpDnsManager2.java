/*
 * A lazily created singleton that turns a DNS record's IPv4 and IPv6 addresses into IpDetectModel
 * entries. Which lists are used depends on the resolver's current IP type. The entries are started
 * as an IpDetector on a shared pool of 10 threads, with an IpDetectCallback for the domain.
 * clearCache deactivates cached sessions for a host and replaces the pool. A shared lock keeps a
 * detector start from overlapping that replacement.
 */
package com.qiyukf;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HttpDnsManager2 {
    private ExecutorService threadPool = Executors.newFixedThreadPool(10);
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile HttpDnsManager2 instance = null;
    /**
     * Guards detector starts against the pool being swapped in clearCache.
     */
    private static final byte[] lock = new byte[1];
    public static HttpDnsManager2 getInstance() {
        if(instance == null) {
            synchronized (HttpDnsManager2.class){
                if(instance == null) {
                    instance = new HttpDnsManager2();
                }
            }
        }
        return instance;
    }

    private HttpDnsManager2() {
    }

    public void resolveHosts(HttpDnsRecord record) {
        if (record != null) {
            int ipv6Count = 0;
            String domain = record.getDomain();
            List<String> ipv4List = record.getIpv4List();
            List<String> ipv6List = record.getIpv6List();
            int ipv4Count;
            if (ipv4List == null) {
                ipv4Count = 0;
            } else {
                ipv4Count = ipv4List.size();
            }

            if (ipv6List != null) {
                ipv6Count = ipv6List.size();
            }

            ArrayList<IpDetectModel> models = new ArrayList<>();
            // Case 0 probes only the IPv4 list, case 1 only the IPv6 list, and case 2 probes both,
            // with IPv6 entries added first. Any other value adds nothing, so no detector starts.
            switch (RemoteDnsClient.getInstance().getIpType().ordinal()) {
                case 0:
                    // The record's IPv6 score delay is set to the number of addresses queued in
                    // this branch.
                    record.setIpv6ScoreDelay(ipv4Count);
                    this.addIpEntries(models, domain, ipv4List, 0);
                    break;
                case 1:
                    record.setIpv6ScoreDelay(ipv6Count);
                    this.addIpEntries(models, domain, ipv6List, 0);
                    break;
                case 2:
                    String prefer = record.getPrefer();
                    int ipv4Delay = record.getIpv4ScoreDelay();
                    record.setIpv6ScoreDelay(ipv4Count + ipv6Count);
                    this.addIpEntries(models, domain, ipv6List, 0);
                    // Example: prefer "ipv6" with 2 IPv6 and 3 IPv4 addresses gives IPv6 entries
                    // delay 0 and IPv4 entries the record's IPv4 delay, and the score delay
                    // becomes 5. Without IPv6 addresses, all entries get delay 0.
                    if (TextUtils.equals(prefer, "ipv6") && ipv6Count > 0) {
                        this.addIpEntries(models, domain, ipv4List, ipv4Delay);
                    } else {
                        this.addIpEntries(models, domain, ipv4List, 0);
                    }
                    break;
                default:
                    break;
            }

            if (!CollectionUtils2.isEmpty(models)) {
                // Held while the detector starts so it cannot be handed a pool that clearCache is
                // shutting down.
                synchronized(lock) {
                    new IpDetector(models, this.threadPool, new IpDetectCallback(this, domain)).start();
                }
            }
        }

    }

    /**
     * Adds one model per address with the given delay; a null list adds nothing.
     */
    private void addIpEntries(List<IpDetectModel> models, String domain, List<String> ips, int delay) {
        if (ips != null) {
            Iterator<String> iterator = ips.iterator();

            while(iterator.hasNext()) {
                String ip = iterator.next();
                models.add(new IpDetectModel(domain, ip, delay));
            }
        }

    }

    public void clearCache(String host) {
        synchronized(lock) {
            LocalSessionCache.getInstance().deactivateAll(host);
            if (this.threadPool != null) {
                // shutdown stops new tasks on the old pool while letting queued ones finish; later
                // detectors use the fresh pool.
                this.threadPool.shutdown();
                this.threadPool = Executors.newFixedThreadPool(10);
            }

        }
    }

}
