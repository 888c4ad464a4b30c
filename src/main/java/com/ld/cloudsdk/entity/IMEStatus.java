package com.ld.cloudsdk.entity;

/**
 * Soft keyboard state on the device, reported by the native streaming library (not part of this
 * build).
 */
public enum IMEStatus {
    kIMEOnShow(0),
    kIMEOnHide(1);

    public final int value;

    IMEStatus(int value) {
        this.value = value;
    }
}
