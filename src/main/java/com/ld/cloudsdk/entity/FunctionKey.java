package com.ld.cloudsdk.entity;

/**
 * Keys of the device's navigation bar and hardware buttons; value goes to the device.
 */
public enum FunctionKey {
    kHome(0),
    kBack(1),
    kSelect(2),
    kVolumeUp(3),
    kVolumeDown(4),
    kBackspace(5);

    public final int value;

    FunctionKey(int value) {
        this.value = value;
    }
}
