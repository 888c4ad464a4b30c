package com.qiyukf;

/**
 * Builds the value a LazyValue holds, on first access.
 */
public interface Factory<T> {
    T call();
}
