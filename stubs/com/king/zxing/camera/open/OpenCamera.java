// Stand-in: zxing-lite 1.x (com.king.zxing) internal class, written for this project from its callers.
package com.king.zxing.camera.open;

import android.hardware.Camera;

/** An opened camera. */
public final class OpenCamera {
    private OpenCamera() {}

    public Camera camera;
}
