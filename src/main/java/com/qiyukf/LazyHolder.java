package com.qiyukf;

/**
 * A LazyValue in the synchronized mode: the factory runs once, on the first get.
 */
public class LazyHolder<T> extends LazyValue<T> {
    public LazyHolder(Factory<T> factory) {
        super(factory);
    }
}
