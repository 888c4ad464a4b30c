package com.qiyukf;

import java.io.Serializable;

/**
 * Serializable, so implementations must keep their captured state serializable.
 */
public interface ValueCallback2<T> extends Serializable {
    /**
     * @param value The value.
     */
    public void onValue(T value);
}
