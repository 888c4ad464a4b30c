/*
 * Resolves host names through an HTTP DNS service as a singleton resolver. Batches go out through
 * the inherited requestIps, single queries through queryIp. The server address comes from
 * NetworkStateReporter, and a request to switch server is passed to RemoteDnsClient.
 */
package com.qiyukf;

import android.text.TextUtils;

import com.qiyukf.httpdns.util.NetworkTypeUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HttpDnsResolver extends BaseHttpDnsResolver {
    private static final HttpDnsResolver INSTANCE = new HttpDnsResolver();

    public static HttpDnsResolver getInstance() {
        return INSTANCE;
    }

    /**
     * Batch-resolves hosts, caches the records under the current network with the client's
     * address family applied, starts their address probes, and returns them (empty on failure).
     */
    public List<HttpDnsRecord> resolve(List<String> hosts) {
        if (CollectionUtils2.isEmpty(hosts)) {
            return Collections.emptyList();
        }
        ItemListParcel parcel = new ItemListParcel();
        // The hosts are copied into a new list before being put on the request parcel.
        parcel.setItems(new ArrayList<>(hosts));
        HttpResponse response;
        try {
            // Any exception from the request yields an empty list, so callers see a failure only
            // as no records.
            response = execute(parcel);
        } catch (Exception e) {
            return Collections.emptyList();
        }
        if (response == null || TextUtils.isEmpty(response.getBody())) {
            return Collections.emptyList();
        }
        List<HttpDnsRecord> records = HttpDnsRecord.parseRecords(response.getBody(), NetworkTypeUtil.getNetworkType());
        for (HttpDnsRecord record : records) {
            record.applyIpPolicy(RemoteDnsClient.getInstance().getIpType());
            LocalSessionCache.getInstance().save(record);
            HttpDnsManager2.getInstance().resolveHosts(record);
        }
        return records;
    }

    /** Resolves again every host cached as valid on the current network. */
    public void refreshAll() {
        resolve(LocalSessionCache.getInstance().getActiveKeys());
    }

    /** After a network change the known hosts are resolved again for the new network. */
    public void onNetworkChanged() {
        HttpDnsManager3.getInstance().preloadHosts();
    }

    @Override
    public String getHost() {
        return "httpdns.n.netease.com";
    }

    @Override
    public HttpResponse execute(ItemListParcel request) throws Exception {
        return requestIps(request);
    }

    @Override
    public String getDomain(DnsQuery session) {
        String host = session.getHost();
        NetworkStateReporter provider = NetworkStateReporter.getInstance();
        String extras = provider.getDomain(true, host);
        // The looked-up value is stored on the query as its IP and is also returned.
        session.setIp(extras);
        return extras;
    }

    @Override
    public DnsResponse createRequest(DnsQuery source) {
        return queryIp(source);
    }

    @Override
    public void switchServer(boolean next) {
        // Only true marks the server as switched; false leaves the client's state unchanged.
        if (next) {
            RemoteDnsClient.getInstance().setServerSwitched(true);
        }
    }

    @Override
    public String getServerIp(boolean alternate) {
        // Port 80 is appended for the alternate address and 443 otherwise, e.g. the reported
        // address followed by ":443" when alternate is false.
        return NetworkStateReporter.getInstance().getServerAddress(true) + (alternate ? ":80" : ":443");
    }
}
