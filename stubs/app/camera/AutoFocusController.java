// Stand-in: zxing-lite (com.king.zxing) AutoFocusManager internal class that R8 merged this case into; the served library has no such class and nothing in this build creates one.
package app.camera;

import android.content.Context;
import android.hardware.Camera;

public final class AutoFocusController {
    public AutoFocusController(Context context, Camera camera) { throw new UnsupportedOperationException("library internal; not in this build"); }

    public void start() { throw new UnsupportedOperationException("library internal; not in this build"); }

    public void stop() { throw new UnsupportedOperationException("library internal; not in this build"); }
}
