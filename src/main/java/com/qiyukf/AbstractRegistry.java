package com.qiyukf;

import java.util.ArrayList;
import java.util.List;

/**
 * An ordered list of transformers that a value runs through as one chain; the last transformer
 * returns the result.
 */
public abstract class AbstractRegistry<T, R> {
    private final List<Transformer2<T, R>> handlers = new ArrayList<>();

    protected void register(Transformer2<T, R> handler) {
        handlers.add(handler);
    }

    public List<Transformer2<T, R>> getHandlers() {
        return handlers;
    }

    /** Runs value through the handlers before a request is sent and returns what is left of it. */
    public R beforeRequest(T value) throws Exception {
        return new InterceptorChain<T, R>(handlers, 0, value).proceed(value);
    }
}
