/*
 * Single-method callback that receives a boolean result.
 */
package com.qiyukf;

public interface BooleanCallback {
    void onResult2(boolean result);
}
