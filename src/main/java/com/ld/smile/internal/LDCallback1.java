package com.ld.smile.internal;

import org.jetbrains.annotations.Nullable;

/**
 * LDCallback1
 */
public interface LDCallback1<T1> {
    /**
     * Generic one-argument result callback; the value may be null.
     */
    void done(@Nullable T1 p1);
}
