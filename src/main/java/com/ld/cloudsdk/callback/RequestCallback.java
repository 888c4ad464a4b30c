package com.ld.cloudsdk.callback;

/**
 * Result of one request to a cloud device (file transfer, adb command); the native layer calls
 * onResult once with the result code (0 on success) and a message that may be null.
 */
public interface RequestCallback {

    void onResult(long code, String msg);
}
