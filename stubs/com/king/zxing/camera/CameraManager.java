// Stand-in for zxing-lite 1.x (com.king.zxing), written for this project from its callers.
package com.king.zxing.camera;

/** The scanner's camera; the app uses its torch listener type and, for the torch switch, its fields. */
public class CameraManager {
    /** Context, settings, opened camera, running auto-focus, torch listener and requested torch state (R8 names). */
    public android.content.Context a;
    public CameraConfigurationManager b;
    public com.king.zxing.camera.open.OpenCamera c;
    public app.camera.AutoFocusController d;
    public OnTorchListener k;
    public boolean m;

    /** Told when the torch goes on or off. */
    public interface OnTorchListener {
        void onTorchChanged(boolean torch);
    }
}
