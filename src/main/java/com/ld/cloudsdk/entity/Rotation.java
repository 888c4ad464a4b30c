package com.ld.cloudsdk.entity;

/**
 * Clockwise rotation of the picture; value is the angle in degrees.
 */
public enum Rotation {
    kRotation_0(0),
    kRotation_90(90),
    kRotation_180(180),
    kRotation_270(270);

    public final int value;

    Rotation(int value) {
        this.value = value;
    }
}
