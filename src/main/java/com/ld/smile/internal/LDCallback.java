/*
 * Narrows LDCallback2 so that its second argument is always an LDException.
 */
package com.ld.smile.internal;

import org.jetbrains.annotations.Nullable;

/**
 * LDCallback
 */
public interface LDCallback<T1> extends LDCallback2<T1, LDException> {
    void done(@Nullable T1 p1, @Nullable LDException p2);
}
