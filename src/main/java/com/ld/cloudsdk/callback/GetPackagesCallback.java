package com.ld.cloudsdk.callback;

/**
 * Called by the native library with the device's package list; no Java code implements it yet.
 */
public interface GetPackagesCallback {
}
