// Stand-in for the Alibaba public DNS (pdns) SDK, written for this project from its callers. The tree keeps its own com/alibaba/pdns/manager/*; only the missing classes are here.
package com.alibaba.pdns;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Keeps the last saved server list in memory. */
public class IpCache {
    private volatile List<Object> ipList = Collections.emptyList();

    public IpCache() {
    }

    public void saveIpList(List<?> list) {
        ipList = list == null ? Collections.emptyList() : Collections.unmodifiableList(new ArrayList<Object>(list));
    }

    public List<Object> getIpList() {
        return ipList;
    }
}
