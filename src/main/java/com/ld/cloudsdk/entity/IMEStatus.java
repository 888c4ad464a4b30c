package com.ld.cloudsdk.entity;

/**
 * Soft keyboard state on the device, reported by the native streaming library (not part of this
 * build).
 */
public enum IMEStatus {
    kIMEOnShow(0),
    kIMEOnHide(1);

    public final int value;

    /**
     * JSON text of the newer keyboard protocol (IMEIsActive, inputType, imeOptions) that comes
     * with the state; null when the device only reports show or hide.
     */
    public String content;

    IMEStatus(int value) {
        this.value = value;
    }
}
