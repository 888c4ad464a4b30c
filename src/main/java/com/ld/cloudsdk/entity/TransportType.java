package com.ld.cloudsdk.entity;

/**
 * How the stream of a device is carried: the SDK's default transport, or TCP.
 */
public enum TransportType {
    Default(0),
    Tcp(1);

    public final int value;

    TransportType(int value) {
        this.value = value;
    }
}
