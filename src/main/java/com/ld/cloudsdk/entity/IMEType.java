package com.ld.cloudsdk.entity;

/**
 * Input method used on the device: its own soft keyboard, or text sent from this phone over ADB.
 */
public enum IMEType {
    kSoft(0),
    kADB(1);

    public final int value;

    IMEType(int value) {
        this.value = value;
    }
}
