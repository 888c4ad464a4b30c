package com.ld.cloudsdk.entity;

/**
 * Stand-in: image format of a still preview (PreviewParam.format); value is the code the native
 * side reads, 0 (a PreviewParam left unset) being its default format. Only the format the app asks
 * for is listed.
 */
public enum ImageFormat {
    kWebp(1);

    public final int value;

    ImageFormat(int value) {
        this.value = value;
    }
}
