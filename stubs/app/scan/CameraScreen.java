// Stand-in: zxing-lite (com.king.zxing) CaptureHelper internal class that R8 merged this case into; the served library has no such class and nothing in this build creates one.
package app.scan;

import android.view.View;

import com.king.zxing.camera.CameraManager;

public final class CameraScreen {
    private CameraScreen() {}

    public CameraManager cameraManager;
    public View flashlightView;
}
