/*
 * A generic callback whose single method receives two values, either of which may be null.
 */
package com.ld.smile.internal;

import org.jetbrains.annotations.Nullable;

/**
 * LDCallback2
 */
public interface LDCallback2<T1, T2> {
    void done(@Nullable T1 p1, @Nullable T2 p2);
}
