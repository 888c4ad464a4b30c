package com.ld.cloudsdk.entity;

/**
 * Clipboard text copied on the device, reported by the native streaming library (not part of this
 * build).
 */
public class ClipData {
    public String content;

    @Override
    public String toString() {
        return "ClipData{content='" + content + "'}";
    }
}
