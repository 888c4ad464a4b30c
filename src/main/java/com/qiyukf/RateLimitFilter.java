/*
 * Throttles string lists: transform lets each string through at most once per 12 seconds and
 * records when it last passed in a shared map. accept deletes strings from that map, so they pass
 * again at once. Both methods lock the map.
 */
package com.qiyukf;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RateLimitFilter implements ListCallback {

    /**
     * If a value passed at t=0, it is dropped at t=11999 and passes again at t=12000.
     */
    private static final long MIN_INTERVAL_IN_MILLIS = 12000L;
    private final Map<String, Long> cache = new HashMap<>();


    @Override
    public void accept(List<String> left) throws Exception {
        // An empty list leaves the map unchanged.
        if (CollectionUtils2.isEmpty(left)) {
            return;
        }

        synchronized (cache) {
            for (String s : left) {
                cache.remove(s);
            }
        }
    }

    // passes each value on at most once per interval
    @Override
    public List<String> transform(Transformer2.Source source) throws Exception {
        List<String> val = (List<String>) ((InterceptorChain) source).getValue();
        ArrayList<String> filter = new ArrayList<>();
        synchronized (cache) {
            for (String s : val) {
                // The clock is read per string. A duplicate in one list is dropped because its
                // first copy has just stored the current time.
                long current = System.currentTimeMillis();
                if (cache.containsKey(s)) {
                    long last = cache.get(s);
                    if (current - last >= MIN_INTERVAL_IN_MILLIS) {
                        cache.put(s, current);
                        filter.add(s);
                    }
                } else {
                    cache.put(s, current);
                    filter.add(s);
                }
            }
        }

        return filter;
    }

}
