package com.ld.cloudsdk.entity;

/**
 * Video codec of the stream; value is the codec id the native side uses (the FFmpeg codec ids).
 */
public enum VideoCodecType {
    kH264(27),
    kH265(173);

    public final int value;

    VideoCodecType(int value) {
        this.value = value;
    }
}
