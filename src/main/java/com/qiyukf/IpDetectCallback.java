package com.qiyukf;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Takes the probe times of one domain's addresses and stores the reachable ones, fastest first,
 * as the cached record's addresses to use; the record's lookup counts as done either way.
 */
public class IpDetectCallback {
    private final HttpDnsManager2 manager;
    private final String domain;

    public IpDetectCallback(HttpDnsManager2 manager, String domain) {
        this.manager = manager;
        this.domain = domain;
    }

    public void onDetected(List<IpDetectModel> models) {
        HttpDnsRecord record = LocalSessionCache.getInstance().getRecord(domain);
        if (record == null) {
            return;
        }
        List<IpDetectModel> sorted = new ArrayList<>(models);
        Collections.sort(sorted, new Comparator<IpDetectModel>() {
            @Override
            public int compare(IpDetectModel a, IpDetectModel b) {
                return Integer.compare(a.getTime(), b.getTime());
            }
        });
        List<String> ips = new ArrayList<>();
        for (IpDetectModel model : sorted) {
            if (model.getTime() != Integer.MAX_VALUE && !ips.contains(model.getIp())) {
                ips.add(model.getIp());
            }
        }
        record.setUseIpList(ips);
        record.setLookupDone(true);
        LocalSessionCache.getInstance().save(record);
    }
}
