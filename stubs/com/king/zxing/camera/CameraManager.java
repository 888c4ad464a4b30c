// Stand-in for zxing-lite 1.x (com.king.zxing), written for this project from its callers.
package com.king.zxing.camera;

/** The scanner's camera; the app only uses its torch listener type. */
public class CameraManager {

    /** Told when the torch goes on or off. */
    public interface OnTorchListener {
        void onTorchChanged(boolean torch);
    }
}
