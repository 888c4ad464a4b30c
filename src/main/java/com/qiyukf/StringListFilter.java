/*
 * Filters a list of host strings as one step of an interceptor chain and passes the remaining
 * hosts on to the next step. accept does nothing.
 */
package com.qiyukf;

import java.util.ArrayList;
import java.util.List;

public class StringListFilter implements ListCallback {
    @Override
    public void accept(List<String> list) throws Exception {

    }

    @Override
    public List<String> transform(Transformer2.Source source) throws Exception {
        InterceptorChain chainSource = (InterceptorChain) source;
        List<String> hosts = (List) chainSource.getValue();
        List<String> filtered = new ArrayList();
        int size = hosts.size();
        for (int i = 0; i < size; i++) {
            String host = hosts.get(i);
            // A host is kept only if HostRules marks it neither blocked nor skipped. For [a, b, c]
            // with b blocked, proceed receives [a, c] in the original order.
            if (!com.qiyukf.HostRules.isBlocked(host) && !com.qiyukf.HostRules.isSkipped(host)) {
                filtered.add(host);
            }
        }
        // The result comes from the rest of the chain, not from this filter.
        return (List<String>) chainSource.proceed(filtered);
    }
}
