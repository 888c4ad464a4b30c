package com.ld.cloudsdk.callback;

/**
 * Called by the native library with the device's resource use; no Java code implements it yet.
 */
public interface ResourceDetailCallback {
}
