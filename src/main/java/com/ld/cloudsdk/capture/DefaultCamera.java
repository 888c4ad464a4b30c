/*
 * Opens a front or back camera through camera2 and streams frames either into a surface the caller
 * supplies or, when none is given, into an ImageReader whose YUV_420_888 images are repacked into
 * one planar buffer and handed to OnFrameCallback. init must run first: it picks the camera id,
 * the orientation and the largest output size within the limits in cameraData. start(surface) then
 * opens the device, onOpened creates a session with a single target surface, and onConfigured
 * starts a repeating record request with autofocus. stop tears down the session, device and
 * reader. Fields touched by both the caller and the device callbacks are mostly read and written
 * under lock, and failures are reported through OnExceptionCallback.
 */
package com.ld.cloudsdk.capture;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.ImageFormat;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CameraMetadata;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.Image;
import android.media.ImageReader;
import android.os.Build;
import android.util.Size;
import android.view.Surface;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.ld.cloudsdk.Logger;
import com.ld.cloudsdk.entity.CameraType;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DefaultCamera extends CameraDevice.StateCallback implements ImageReader.OnImageAvailableListener {

    private final static String TAG = "DefaultCamera";

    public interface OnExceptionCallback {
        void onException(Exception e);
    }

    public interface OnFrameCallback {
        void onFrame(ByteBuffer data, int width, int height, long timestamp);
    }

    private final Activity activity;
    private final CameraData cameraData;
    private final OnExceptionCallback onExceptionCallback;
    private CameraManager cameraManager;
    private CameraDevice camera;
    private CameraCaptureSession session;
    private ImageReader imageReader;

    private String cameraId;
    private Size selectedSize;
    private int orientation;
    /**
     * YUV_420_888 is used for both the size query and the ImageReader, so the chosen size is one
     * the reader can deliver.
     */
    private final int selectedFormat = ImageFormat.YUV_420_888;
    private Surface encoderSurface;
    /**
     * Cleared by stop, so if a device opens after stop, onOpened closes it instead of keeping it.
     */
    private boolean started = false;
    /**
     * Filled for each frame and handed to the frame callback, so its contents are valid only until
     * the next frame.
     */
    private ByteBuffer yuvBuffer = null;

    private OnFrameCallback onFrameCallback = null;

    private final Object lock = new Object();

    public DefaultCamera(Activity activity, CameraData cameraData, OnExceptionCallback onExceptionCallback) {
        this.activity = activity;
        this.cameraData = cameraData;
        this.onExceptionCallback = onExceptionCallback;
    }

    private final android.hardware.camera2.CameraCaptureSession.StateCallback cameraCaptureSessionStateCallback =
            new android.hardware.camera2.CameraCaptureSession.StateCallback() {
                @Override
                public void onReady(@NonNull android.hardware.camera2.CameraCaptureSession session) {
                    super.onReady(session);
                    // This is the only place session is assigned, so stop can end a session only
                    // after onReady has fired for it.
                    synchronized (lock) {
                        DefaultCamera.this.session = session;
                    }
                }

                @Override
                public void onConfigured(@NonNull android.hardware.camera2.CameraCaptureSession session) {
                    synchronized (lock) {
                        // The device may have been nulled by a disconnect, an error or stop before
                        // the session finished configuring.
                        if (camera == null) {
                            return;
                        }
                        try {
                            CaptureRequest.Builder builder = camera.createCaptureRequest(CameraDevice.TEMPLATE_RECORD);
                            // Targets the same surface that onOpened passed to
                            // createCaptureSession.
                            if (encoderSurface == null) {
                                builder.addTarget(imageReader.getSurface());
                            } else {
                                builder.addTarget(encoderSurface);
                            }
                            CameraCharacteristics info = cameraManager.getCameraCharacteristics(session.getDevice().getId());
                            int[] af_mode = info.get(CameraCharacteristics.CONTROL_AF_AVAILABLE_MODES);
                            if (af_mode != null) {
                                // Use auto focus if offered, continuous picture focus takes precedence
                                for (int mode : af_mode) {
                                    // If continuous picture is listed before auto, the break
                                    // leaves auto unset; if neither is listed, the template's
                                    // default focus mode stays.
                                    if (mode == CameraMetadata.CONTROL_AF_MODE_AUTO) {
                                        builder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_AUTO);
                                    }
                                    if (mode == CameraMetadata.CONTROL_AF_MODE_CONTINUOUS_PICTURE) {
                                        builder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE);
                                        break;
                                    }
                                }
                            }
                            // No capture listener or handler is given, so per-frame results are
                            // not observed here.
                            session.setRepeatingRequest(builder.build(), null, null);
                        } catch (Exception e) {
                            Logger.error(TAG, "camera repeat capture error：" + e.getClass() + "," + e.getMessage());
                            if (onExceptionCallback != null) {
                                onExceptionCallback.onException(e);
                            }
                        }
                    }
                }

                @Override
                public void onConfigureFailed(@NonNull android.hardware.camera2.CameraCaptureSession session) {
                    Logger.error(TAG, "Failed to configure capture session.");
                    // stop releases the device and reader before the failure is reported.
                    stop();
                    if (onExceptionCallback != null) {
                        onExceptionCallback.onException(new Exception("camera session config fail"));
                    }
                }
            };

    /**
     * Returns the output size with the largest area that fits within both limits, and returns 0x0
     * if either limit is zero, no size fits or the camera cannot be queried; init treats 0x0 as
     * failure. With limits 1280x720 and sizes 1920x1080, 1280x720 and 640x480, the result is
     * 1280x720 (area 921600). Because the comparison is strict, the first size of an equal area is
     * kept.
     */
    private Size chooseOptimalSize() {
        Size bestSize = new Size(0, 0);
        int bestSizeArea = 0;
        if (cameraData.cameraWidth == 0 || cameraData.cameraHeight == 0) {
            return bestSize;
        }
        try {
            CameraCharacteristics characteristics = cameraManager.getCameraCharacteristics(cameraId);
            StreamConfigurationMap map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
            if (map != null) {
                Size[] sizes = map.getOutputSizes(selectedFormat);
                List<Size> eligibleSizes = new ArrayList<>();
                for (Size size : sizes) {
                    if (size.getHeight() <= cameraData.cameraHeight && size.getWidth() <= cameraData.cameraWidth) {
                        eligibleSizes.add(size);
                    }
                }
                for (Size size : eligibleSizes) {
                    int area = size.getWidth() * size.getHeight();
                    if (area > bestSizeArea) {
                        bestSize = size;
                        bestSizeArea = area;
                    }
                }
            }
        } catch (CameraAccessException e) {
            Logger.error(TAG, "chooseOptimalSize error:" + e.getClass() + "," + e.getMessage());
        }
        return bestSize;
    }

    // Packs the Y plane and the pixel-stride-sampled U and V planes into one planar buffer
    private ByteBuffer generateYUV420PBuffer(Image image) {
        // The output is width*height luma bytes, then U, then V, each (width/2)*(height/2) bytes.
        // For 1280x720 that is 921600 + 230400 + 230400 = 1382400 bytes, the same as the 12 bits
        // per pixel used to size yuvBuffer. Any exception makes the method return null, and
        // onImageAvailable then drops the frame.
        try {
            ((Buffer) yuvBuffer).clear();
            Image.Plane[] planes = image.getPlanes();
            ByteBuffer planeBuffer;
            for (int i = 0; i < planes.length; i++) {
                planeBuffer = planes[i].getBuffer();
                ((Buffer) planeBuffer).rewind();
                switch (i) {
                    case 0: {
                        // Each row copies only width bytes starting at row*rowStride, which skips
                        // the padding at the end of the row.
                        int rowStride = planes[i].getRowStride();
                        for (int row = 0; row < image.getHeight(); row++) {
                            ((Buffer) planeBuffer).limit(row * rowStride + image.getWidth());
                            ((Buffer) planeBuffer).position(row * rowStride);
                            // The limit is set before the position because a position may not
                            // exceed the current limit, and the previous row's limit lies below
                            // the new row's start.
                            yuvBuffer.put(planeBuffer);
                        }
                        break;
                    }
                    case 1: {
                        int pixelStride = planes[i].getPixelStride();
                        int rowStride = planes[i].getRowStride();
                        // Takes every pixelStride-th byte of each row, skipping row padding. With
                        // stride 1 and no padding, every byte is copied.
                        for (int row = 0; row < image.getHeight() / 2; row++) {
                            for (int col = 0; col < image.getWidth() / 2; col++) {
                                // Absolute get leaves the plane buffer's position unchanged, so
                                // only the row and column offsets choose the byte.
                                yuvBuffer.put(planeBuffer.get(row * rowStride + col * pixelStride));
                            }
                        }
                        break;
                    }
                    // V is sampled the same way as U and is appended after it.
                    case 2: {
                        int pixelStride = planes[i].getPixelStride();
                        int rowStride = planes[i].getRowStride();
                        for (int row = 0; row < image.getHeight() / 2; row++) {
                            for (int col = 0; col < image.getWidth() / 2; col++) {
                                yuvBuffer.put(planeBuffer.get(row * rowStride + col * pixelStride));
                            }
                        }
                        break;
                    }
                }
            }
        } catch (Exception e) {
            return null;
        }
        return yuvBuffer;
    }

    /**
     * Any type other than the front value picks a back-facing lens. The first matching id in the
     * manager's list wins, and null is returned if none matches or the lookup throws.
     */
    private String getCameraIDByType(int cameraType) {
        int cameraSelect;
        if (cameraType == CameraType.KFront.value) {
            cameraSelect = CameraMetadata.LENS_FACING_FRONT;
        } else {
            cameraSelect = CameraMetadata.LENS_FACING_BACK;
        }
        String cameraId = null;
        try {
            for (String id : cameraManager.getCameraIdList()) {
                CameraCharacteristics camera = cameraManager.getCameraCharacteristics(id);
                Integer facing = camera.get(CameraCharacteristics.LENS_FACING);
                if (facing == null) {
                    continue;
                }
                if (facing == cameraSelect) {
                    cameraId = id;
                    break;
                }
            }
        } catch (Exception e) {
            Logger.error(TAG, "get camera id error:" + e.getClass() + "," + e.getMessage());
        }
        return cameraId;
    }

    /**
     * Combines sensor and screen rotation: the front camera adds, the back camera subtracts. With
     * sensor 90 and screen 90, front gives 180 and back gives 0. 360 is added first, so back
     * with screen 270 gives (90 - 270 + 360) % 360 = 180. Returns 0 when the sensor orientation is
     * unknown or on error.
     */
    private int getCameraOrientation() {
        int screenRotation;
        // The display rotation is turned into degrees; an unknown value counts as 0.
        int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
        switch (rotation) {
            case Surface.ROTATION_90: {
                screenRotation = 90;
                break;
            }
            case Surface.ROTATION_180: {
                screenRotation = 180;
                break;
            }
            case Surface.ROTATION_270: {
                screenRotation = 270;
                break;
            }
            case Surface.ROTATION_0:
            default: {
                screenRotation = 0;
                break;
            }
        }

        try {
            CameraCharacteristics characteristics = cameraManager.getCameraCharacteristics(cameraId);
            Integer sensorOrientation = characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION);
            if (sensorOrientation == null) {
                return 0;
            }
            if (cameraData.cameraType == CameraType.KFront.value) {
                return (sensorOrientation + screenRotation) % 360;
            } else {
                return (sensorOrientation - screenRotation + 360) % 360;
            }
        } catch (Exception e) {
            Logger.error(TAG, "getCameraOrientation error:" + e.getClass() + "," + e.getMessage());
            return 0;
        }
    }

    public Size getCaptureSize() {
        return selectedSize;
    }

    public int getOrientation() {
        return orientation;
    }

    /**
     * cameraManager is assigned before the checks, so start's null check shows only that init ran,
     * not that it succeeded. The orientation is computed before the size, and the method returns
     * false if no camera of the requested type or no fitting size is found.
     */
    public boolean init() {
        synchronized (lock) {
            cameraManager = (CameraManager) activity.getSystemService(Context.CAMERA_SERVICE);
            cameraId = getCameraIDByType(cameraData.cameraType);
            if (cameraId == null) {
                Logger.error(TAG, "can not find support camera.");
                return false;
            }
            orientation = getCameraOrientation();
            Logger.info(TAG, "camera orientation:" + orientation);
            selectedSize = chooseOptimalSize();
            if (selectedSize.getWidth() == 0 || selectedSize.getHeight() == 0) {
                Logger.error(TAG, "can not find support camera size.");
                return false;
            }
            Logger.info(TAG, "camera width:" + selectedSize.getWidth() + ",height:" + selectedSize.getHeight());
        }
        return true;
    }

    @Override
    public void onDisconnected(@NonNull CameraDevice camera) {
        synchronized (lock) {
            camera.close();
            this.camera = null;
        }
    }

    @Override
    public void onError(@NonNull CameraDevice camera, int error) {
        Logger.error(TAG, "open camera error:" + error);
        // For ERROR_CAMERA_DEVICE, the device is closed and the same id is reopened with this
        // callback, and nothing is reported unless the reopen throws. Every other error closes the
        // device and reports it.
        if (error == ERROR_CAMERA_DEVICE) {
            synchronized (lock) {
                camera.close();
                this.camera = null;
            }
            try {
                // The reopen reuses this object as the device callback, so onOpened runs again and
                // builds a new session if started is still set.
                cameraManager.openCamera(cameraId, this, null);
            } catch (Exception e) {
                Logger.error(TAG, "reopen camera id error:" + e.getClass() + "," + e.getMessage());
                if (onExceptionCallback != null) {
                    onExceptionCallback.onException(e);
                }
            }
            return;
        }
        synchronized (lock) {
            camera.close();
            this.camera = null;
        }
        if (onExceptionCallback != null) {
            onExceptionCallback.onException(new Exception("camera on error code:" + error));
        }
    }

    @Override
    public void onImageAvailable(ImageReader reader) {
        // A null image means nothing is pending. The image is closed after the callback so the
        // reader, which holds at most two images, can deliver more frames.
        Image image = reader.acquireNextImage();
        if (image == null) {
            return;
        }
        if (onFrameCallback != null) {
            long timestamp = image.getTimestamp();
            ByteBuffer data = generateYUV420PBuffer(image);
            if (data != null) {
                onFrameCallback.onFrame(data, image.getWidth(), image.getHeight(), timestamp);
            }
        }
        image.close();
    }

    @Override
    public void onOpened(@NonNull CameraDevice camera) {
        synchronized (lock) {
            // A device that opens after stop is closed at once, so stop wins a race with a slow
            // open.
            if (!started) {
                camera.close();
                return;
            }
            this.camera = camera;
            if (encoderSurface == null) {
                // The reader holds at most two images at a time.
                this.imageReader = ImageReader.newInstance(selectedSize.getWidth(), selectedSize.getHeight(), selectedFormat, 2);
                // Holds a whole frame at 12 bits per pixel for any size, not only 720p: 1280x720
                // gives 1280*720*12/8 = 1382400 bytes.
                int yuv_720p_size = selectedSize.getWidth() * selectedSize.getHeight() * ImageFormat.getBitsPerPixel(selectedFormat) / 8;
                yuvBuffer = ByteBuffer.allocateDirect(yuv_720p_size);

                this.imageReader.setOnImageAvailableListener(this, null);
                try {
                    camera.createCaptureSession(Collections.singletonList(imageReader.getSurface()), cameraCaptureSessionStateCallback, null);
                } catch (CameraAccessException e) {
                    Logger.error(TAG, "createCaptureSession error：" + e.getClass() + "," + e.getMessage());
                    // On failure the device and reader are released before the exception is
                    // reported.
                    stop();
                    if (onExceptionCallback != null) {
                        onExceptionCallback.onException(e);
                    }
                }
            } else {
                try {
                    camera.createCaptureSession(Collections.singletonList(encoderSurface), cameraCaptureSessionStateCallback, null);
                } catch (CameraAccessException e) {
                    Logger.error(TAG, "createCaptureSession error：" + e.getClass() + "," + e.getMessage());
                    stop();
                    if (onExceptionCallback != null) {
                        onExceptionCallback.onException(e);
                    }
                }
            }
        }
    }

    public void setOnFrameCallback(OnFrameCallback onFrameCallback) {
        this.onFrameCallback = onFrameCallback;
    }

    /**
     * A null surface selects the ImageReader path in onOpened. A missing permission only logs and
     * returns, without calling the exception callback. started is set before openCamera so that
     * onOpened keeps the device.
     */
    public void start(Surface encoderSurface) {
        synchronized (lock) {
            if (cameraManager == null) {
                Logger.error(TAG, "cameraManager was null!");
                return;
            }
            this.encoderSurface = encoderSurface;
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                        ContextCompat.checkSelfPermission(activity, android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    Logger.error(TAG, "no camera permission error");
                    return;
                }
                started = true;
                cameraManager.openCamera(cameraId, this, null);
            } catch (Exception e) {
                Logger.error(TAG, "create camera error:" + e.getClass() + "," + e.getMessage());
                if (onExceptionCallback != null) {
                    onExceptionCallback.onException(e);
                }
            }
        }
    }

    /**
     * Clears started first so that a device still being opened is closed in onOpened. Errors from
     * stopRepeating are ignored so the session, device and reader are still closed. encoderSurface
     * and yuvBuffer are left as they are.
     */
    public void stop() {
        synchronized (lock) {
            started = false;
            if (session != null) {
                try {
                    session.stopRepeating();
                } catch (Exception ignored) {
                }
                session.close();
                session = null;
            }
            if (camera != null) {
                camera.close();
                camera = null;
            }
            if (imageReader != null) {
                imageReader.close();
                imageReader = null;
            }
        }
    }
}
