package com.ld.cloudsdk.entity;

/**
 * Log level of the SDK; value is passed to the native logger.
 */
public enum SdkLogLevel {
    kDebug(0),
    kInfo(1),
    kWarn(2),
    kError(3);

    public final int value;

    SdkLogLevel(int value) {
        this.value = value;
    }
}
