// Stand-in: zxing-lite 1.x (com.king.zxing) internal class, written for this project from its callers.
package com.king.zxing.camera;

import android.hardware.Camera;

/** Applies camera settings; the app only sets the torch through it. */
public final class CameraConfigurationManager {
    private CameraConfigurationManager() {}

    public void setTorch(Camera.Parameters parameters, boolean newSetting, boolean safeMode) { throw new UnsupportedOperationException("library internal; not in this build"); }
}
