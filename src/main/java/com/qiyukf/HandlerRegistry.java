/*
 * Holds one shared registry of List<String> handlers. It is built on the first getInstance call,
 * and its constructor registers four handlers in a fixed order. Double-checked locking on a
 * volatile field keeps it to one instance across threads.
 */
package com.qiyukf;

import java.util.List;

public class HandlerRegistry extends AbstractRegistry<List<String>, List<String>> {
    private static volatile HandlerRegistry instance;

    private HandlerRegistry() {
        register(new DefaultProcessor());
        register(new StringListFilter());
        register(new StringListProcessor());
        register(new RateLimitFilter());
    }

    public static HandlerRegistry getInstance() {
        if (instance == null) {
            synchronized (HandlerRegistry.class) {
                if (instance == null) {
                    instance = new HandlerRegistry();
                }
            }
        }
        return instance;
    }
}
