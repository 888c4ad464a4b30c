package scanner;

import android.content.Context;
import android.hardware.Camera;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;
import java.util.List;

/**
 * The back camera shown in a SurfaceView; preview frames are decoded by {@link #helper} on a worker
 * thread and a read code is handed to the listener on the main thread.
 */
@SuppressWarnings("deprecation")
public class CameraScreen implements SurfaceHolder.Callback, Camera.PreviewCallback {

    /** Receives a read code; returning true ends the scan. */
    public interface OnResultListener {
        boolean onResult(@NonNull String code);
    }

    public final Context context;
    public boolean autoFocus = true;
    @Nullable
    public ScanFeedback feedback = new ScanFeedback();
    /** Keeps scanning after a code was read until the listener ends the scan. */
    public boolean continuousScan = false;
    public ScanMode scanMode = ScanMode.SINGLE;
    /** Zoom as a percentage (0 to 100) of the camera's largest zoom. */
    public float zoomLevel = 0f;
    @Nullable
    public CameraConfig config = new CameraConfig();
    /** Exposure compensation as a percentage (-100 to 100) of the camera's range. */
    public float exposure = 0f;
    public boolean torchEnabled = false;
    @Nullable
    public ScanHelper helper = new ScanHelper();

    private final SurfaceView surfaceView;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    @Nullable
    private OnResultListener listener;
    @Nullable
    private Camera camera;
    @Nullable
    private HandlerThread decodeThread;
    @Nullable
    private Handler decodeHandler;
    private boolean surfaceReady = false;
    private boolean wanted = false;
    private boolean decoding = false;
    private boolean finished = false;

    public CameraScreen(@NonNull Context context, @NonNull SurfaceView surfaceView) {
        this.context = context;
        this.surfaceView = surfaceView;
        surfaceView.getHolder().addCallback(this);
    }

    public void setOnResultListener(@Nullable OnResultListener listener) {
        this.listener = listener;
    }

    /** Opens the camera once the surface exists; call from onResume with the permission granted. */
    public void start() {
        wanted = true;
        if (surfaceReady) {
            open(surfaceView.getHolder());
        }
    }

    public void stop() {
        wanted = false;
        release();
    }

    private void open(SurfaceHolder holder) {
        if (camera != null || finished) {
            return;
        }
        try {
            camera = Camera.open();
        } catch (RuntimeException e) {
            camera = null;
        }
        if (camera == null) {
            return;
        }
        applyParameters(camera);
        decodeThread = new HandlerThread("scan-decode");
        decodeThread.start();
        decodeHandler = new Handler(decodeThread.getLooper());
        try {
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(holder);
            camera.setPreviewCallback(this);
            camera.startPreview();
        } catch (IOException | RuntimeException e) {
            release();
        }
    }

    private void applyParameters(Camera cam) {
        Camera.Parameters params = cam.getParameters();
        List<String> focusModes = params.getSupportedFocusModes();
        if (config != null && config.prefersMacro() && focusModes.contains(Camera.Parameters.FOCUS_MODE_MACRO)) {
            params.setFocusMode(Camera.Parameters.FOCUS_MODE_MACRO);
        } else if (autoFocus && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            params.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        } else if (autoFocus && focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
            params.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
        }
        if (params.isZoomSupported()) {
            int zoom = Math.round(params.getMaxZoom() * Math.max(0f, Math.min(100f, zoomLevel)) / 100f);
            params.setZoom(zoom);
        }
        float ratio = Math.max(-100f, Math.min(100f, exposure)) / 100f;
        int compensation = ratio >= 0
                ? Math.round(params.getMaxExposureCompensation() * ratio)
                : Math.round(-params.getMinExposureCompensation() * ratio);
        params.setExposureCompensation(compensation);
        List<String> flashModes = params.getSupportedFlashModes();
        if (torchEnabled && flashModes != null && flashModes.contains(Camera.Parameters.FLASH_MODE_TORCH)) {
            params.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
        }
        try {
            cam.setParameters(params);
        } catch (RuntimeException ignored) {
            // A device that refuses a value keeps its defaults.
        }
    }

    private void release() {
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        if (decodeThread != null) {
            decodeThread.quitSafely();
            decodeThread = null;
            decodeHandler = null;
        }
        decoding = false;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera cam) {
        // One frame is decoded at a time; frames arriving meanwhile are dropped.
        if (decoding || finished || decodeHandler == null || helper == null) {
            return;
        }
        Camera.Size size = cam.getParameters().getPreviewSize();
        final int width = size.width;
        final int height = size.height;
        final byte[] frame = data.clone();
        final ScanHelper scanHelper = helper;
        decoding = true;
        decodeHandler.post(() -> {
            final String text = scanHelper.decode(frame, width, height);
            mainHandler.post(() -> {
                decoding = false;
                if (text != null && !finished) {
                    deliver(text);
                }
            });
        });
    }

    private void deliver(String text) {
        if (feedback != null) {
            feedback.onScanned(context);
        }
        boolean done = listener != null && listener.onResult(text);
        if (done || !continuousScan) {
            finished = true;
            release();
        }
    }

    @Override
    public void surfaceCreated(@NonNull SurfaceHolder holder) {
        surfaceReady = true;
        if (wanted) {
            open(holder);
        }
    }

    @Override
    public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
        surfaceReady = false;
        release();
    }
}
