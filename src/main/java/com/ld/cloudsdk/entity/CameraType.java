package com.ld.cloudsdk.entity;

/**
 * Camera the cloud device asks for in CameraStart (its CameraType field); numbered as Android
 * numbers camera facings (back 0, front 1).
 */
public enum CameraType {
    KBack(0),
    KFront(1);

    public final int value;

    CameraType(int value) {
        this.value = value;
    }
}
