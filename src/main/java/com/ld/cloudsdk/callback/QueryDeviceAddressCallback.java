package com.ld.cloudsdk.callback;

/**
 * Address of a device's stream server; ip and port are valid only when code is 0.
 */
public interface QueryDeviceAddressCallback {
    void onDeviceAddress(long code, String msg, String ip, int port);
}
