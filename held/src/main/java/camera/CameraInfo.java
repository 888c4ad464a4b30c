/*
 * Immutable value bundling a camera id, an android.hardware.Camera handle, a TimerEditViewModel
 * config and an orientation; toString reports the id, config and orientation but leaves out the
 * Camera object.
 */
package camera;

import android.hardware.Camera;

public final class CameraInfo {
    public final int cameraId;
    public final Camera camera;
    public final TimerEditViewModel config;
    public final int orientation;

    public CameraInfo(int cameraId, Camera camera, TimerEditViewModel config, int orientation) {
        this.cameraId = cameraId;
        this.camera = camera;
        this.config = config;
        this.orientation = orientation;
    }

    @Override
    public final String toString() {
        return "Camera #" + cameraId + " : " + config + "," + orientation;
    }

}
