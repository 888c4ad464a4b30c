// Stand-in for the Alibaba public DNS (pdns) SDK, written for this project from its callers. The tree keeps its own com/alibaba/pdns/manager/*; only the missing classes are here.
package com.alibaba.pdns;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/** Set of host names. */
public class DomainSet {
    public final Set<String> domains = Collections.newSetFromMap(new ConcurrentHashMap<String, Boolean>());

    public DomainSet() {
    }

    public void add(String domain) {
        if (domain != null) {
            domains.add(domain);
        }
    }

    public boolean contains(String domain) {
        return domain != null && domains.contains(domain);
    }
}
