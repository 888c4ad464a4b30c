package com.ld.cloudsdk.entity;

/**
 * The device stops using this phone's microphone, reported by the native streaming library (not
 * part of this build).
 */
public class RecordStop {
    @Override
    public String toString() {
        return "RecordStop{}";
    }
}
