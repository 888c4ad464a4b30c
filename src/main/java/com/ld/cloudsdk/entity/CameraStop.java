package com.ld.cloudsdk.entity;

/**
 * The device stops using this phone's camera, reported by the native streaming library (not part
 * of this build).
 */
public class CameraStop {
    public int CameraType;

    @Override
    public String toString() {
        return "CameraStop{CameraType=" + CameraType + "}";
    }
}
