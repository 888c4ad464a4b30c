package com.qiyukf;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * First link of the host chain: drops empty hosts and duplicates, keeping the order.
 */
public class DefaultProcessor implements ListCallback {

    @Override
    public void accept(List<String> list) throws Exception {
    }

    @Override
    public List<String> transform(Transformer2.Source source) throws Exception {
        InterceptorChain chain = (InterceptorChain) source;
        List<String> hosts = (List<String>) chain.getValue();
        List<String> kept = new ArrayList<>();
        if (hosts != null) {
            for (String host : hosts) {
                if (!TextUtils.isEmpty(host) && !kept.contains(host)) {
                    kept.add(host);
                }
            }
        }
        return (List<String>) chain.proceed(kept);
    }
}
