/*
 * Interceptor step that copies the incoming string list unchanged into a new list, passes it on
 * through the chain and returns what the chain yields. accept does nothing.
 */
package com.qiyukf;

import java.util.ArrayList;
import java.util.List;

public class StringListProcessor implements ListCallback {
    @Override
    public List<String> transform(Transformer2.Source chain) throws Exception {
        InterceptorChain interceptorChain = (InterceptorChain) chain;
        List<String> list = (List) interceptorChain.getValue();
        List<String> ipList = new ArrayList<>();
        // A null value throws here; an empty list is passed on as an empty list.
        int size = list.size();
        HttpDnsManager3.getInstance().getConfig();
        for (int i = 0; i < size; i++) {
            String host = list.get(i);
            ipList.add(host);
        }
        return (List) interceptorChain.proceed(ipList);
    }

    @Override
    public void accept(List<String> list) throws Exception {

    }
}
