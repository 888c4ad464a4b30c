package com.ld.cloudsdk.gl.filter;

/**
 * Told when a filter has a new frame to draw.
 */
public interface FrameAvailable {
    void onFrameAvailable();
}
