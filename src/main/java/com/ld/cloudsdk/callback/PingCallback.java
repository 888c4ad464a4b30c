package com.ld.cloudsdk.callback;

/**
 * Called by the native library with ping results; no Java code implements it yet.
 */
public interface PingCallback {
}
