// Stand-in: zxing-lite (com.king.zxing) CaptureHelper internal class that R8 merged this case into; the served library has no such class and nothing in this build creates one.
package app.scan;

import android.app.Activity;
import android.os.Handler;
import android.view.View;

import com.king.zxing.OnCaptureCallback;
import com.king.zxing.camera.CameraManager;

public final class CameraScreen {
    private CameraScreen() {}

    public CameraManager cameraManager;
    public View flashlightView;
    /** Fields the decode handler reads: idle timer, beep/vibrate feedback, host activity, delayed delivery, its handler, result callback. */
    public IdleTimer idleTimer;
    public ScanFeedback feedback;
    public Activity activity;
    public boolean delayResult;
    public Handler handler;
    public OnCaptureCallback captureCallback;
}
