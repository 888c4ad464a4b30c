package com.ld.cloudsdk.gl.filter;

import androidx.annotation.Nullable;

import com.ld.cloudsdk.entity.Size;

/**
 * A filter that fits the video into the surface; called on the GL thread when either size changes.
 */
public interface VideoDisplayAdapter {
    void adjustDisplaySize(@Nullable Size surfaceSize, @Nullable Size videoSize);
}
