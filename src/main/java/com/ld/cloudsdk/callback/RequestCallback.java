package com.ld.cloudsdk.callback;

/**
 * Result of a device request; code 0 is success, msg carries the output or the error text.
 */
public interface RequestCallback {
    void onResult(long code, String msg);
}
