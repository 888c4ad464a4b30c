package com.ld.cloudsdk.capture;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.ld.cloudsdk.Logger;

/**
 * Stand-in: the virtual camera of a cloud device. This build has no native stream encoder to
 * hand the frames to, so start() opens the local camera described by the CameraData for the given
 * device handle and drops its frames; stop() closes it. Like VirtualAudioRecorder, one camera at a
 * time, start() and stop() serialized by lock.
 */
public class VirtualCamera {

    private static final String TAG = "VirtualCamera";

    private long deviceHandle;
    private DefaultCamera camera = null;
    private final Object lock = new Object();

    @NonNull
    public static VirtualCamera getInstance() {
        return Holder.instance;
    }

    public void start(Activity activity, long deviceHandle, CameraData cameraData) {
        synchronized (lock) {
            if (camera != null) {
                Logger.warn(TAG, "virtual camera already start!");
                return;
            }
            this.deviceHandle = deviceHandle;
            camera = new DefaultCamera(activity, cameraData, e -> {
                Logger.error(TAG, "virtual camera error: " + e.getMessage());
                stop();
            });
            if (!camera.init()) {
                camera = null;
                return;
            }
            // No encoder surface: frames come through the camera's ImageReader path.
            camera.start(null);
        }
    }

    public void stop() {
        synchronized (lock) {
            if (camera != null) {
                camera.stop();
                camera = null;
            }
        }
    }

    private VirtualCamera() {
    }

    public static class Holder {
        private static final VirtualCamera instance = new VirtualCamera();

        private Holder() {
        }
    }
}
