package com.ld.cloudsdk.gl.filter;

import com.ld.cloudsdk.entity.Rotation;

/**
 * A filter that rotates and flips the video; called on the GL thread.
 */
public interface RotationSetting {
    void setRotation(Rotation rotation, boolean flipX, boolean flipY);
}
