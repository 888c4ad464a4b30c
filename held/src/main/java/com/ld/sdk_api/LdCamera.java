package com.ld.sdk_api;

import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.opengl.GLES11Ext;
import android.os.SystemClock;

import com.ld.sdk_api.utils.Logging;

import java.io.IOException;
import java.util.List;

public class LdCamera {
    private static final String TAG = "sdk-LdCamera";
    private Camera mCamera = null;
    private String mIp = null;
    private int mPort = 0;
    private int mWidth = 1920;
    private int mHeight = 1080;
    private int mBitrate = (1000 * 1000);
    private int mFramerate = 20;
    private int mFramesize = 1920*1080*3/2;

    /**
     * Preview buffer sized for the default 1920x1080 NV21 frame (3,110,400 bytes); StartCapture
     * changes mFramesize but never reallocates this, so larger sizes would fail the length check
     * below.
     */
    private byte[] mPreviewData = new byte[1920*1080*3/2];
    private SurfaceTexture mSurfaceTexture = new SurfaceTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES);
    private long mTime = 0;

    public int StartCapture(String ip, int port, boolean bRet, int width, int height, int bitrate)
    {
        Logging.i(TAG, "start capture : " + mIp+":"+mPort +" " + bRet + " " + width + " " + height + " " + bitrate);
        mIp = ip;
        mPort = port;
        mWidth = width;
        mHeight = height;
        mBitrate = bitrate;
        // NV21 is 12 bits per pixel: a full Y plane plus interleaved VU at quarter resolution,
        // e.g. 1280x720 gives 1,382,400 bytes.
        mFramesize = mWidth * mHeight * 3 / 2;
        return onCameraOpen(bRet);
    }

    public int  onCameraOpen(boolean bRet){
        // Releases any camera still held and notifies native before reopening, so repeated
        // StartCapture calls never hold two cameras.
        onCameraStop();
        try{
            int cameraCount = Camera.getNumberOfCameras();
            Logging.i(TAG, "There has " + cameraCount + " camera devices.");
            Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
            // The last camera with matching facing wins; if none matches, -1 is passed to
            // Camera.open.
            int cameraId = -1;
            // bRet selects the front camera when true and the back camera when false.
            for (int i = 0; i < cameraCount; i++) {
                Camera.getCameraInfo(i, cameraInfo);
                Logging.i(TAG, "The " + i + " camera device info: facing=" + cameraInfo.facing);
                if ((bRet && cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT)
                    || (!bRet && cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK)) {
                    cameraId = i;
                }
            }
            Logging.i(TAG, "Open device " + cameraId);
            mCamera = android.hardware.Camera.open(cameraId);
            if (mCamera == null) {
                Logging.e(TAG, "Open device " + cameraId + " fail.");
                return -1;
            }
            Logging.i(TAG, "Open device " + cameraId + " succeed.");

            Camera.Parameters param = mCamera.getParameters();
            param.setPreviewFormat(ImageFormat.NV21);
            param.setPreviewSize(mWidth, mHeight);

            List<String> supportedFocus = param.getSupportedFocusModes();
            String findFocus = "";
            if(supportedFocus.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO))
            {
                findFocus = Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO;
            }
            if(!findFocus.equals("")){
                Logging.i(TAG, "support FOCUS_MODE_CONTINUOUS_VIDEO");
                param.setFocusMode(findFocus);
            }
            mCamera.setParameters(param);
            Logging.i(TAG, "setParameters succeed");
            mCamera.startPreview();
            // Buffered callbacks only deliver frames while a buffer is queued; the single
            // mPreviewData buffer is re-queued in each callback.
            mCamera.setPreviewCallbackWithBuffer(mPrewviewCallback);
            mCamera.addCallbackBuffer(mPreviewData);
            // A texture is attached so preview can run without a visible view; nothing renders
            // from it.
            mCamera.setPreviewTexture(mSurfaceTexture);
            return 0;
        }catch (IOException ex){
            Logging.e(TAG, "failed to start camera : " + ex.getLocalizedMessage());
            return -1;
        }
    }

    public void onCameraStop(){
        try{
            if(mCamera != null) {
                mCamera.setPreviewCallbackWithBuffer(null);
                mCamera.stopPreview();
                mCamera.release();
                mCamera = null;
            }
        }catch (Exception e) {
            Logging.e(TAG, e.getLocalizedMessage());
            e.printStackTrace();
        }
        // 通知jni关闭
        BrireRiaSdkApi.instance().native_stop_camera(mIp, mPort, mWidth, mHeight, mBitrate);
    }

    /**
     * Throttles frames to mFramerate by bucketing uptime into 1000/mFramerate ms slots (50 ms at
     * 20 fps) and forwarding only the first frame of each new slot.
     */
    private Camera.PreviewCallback mPrewviewCallback = new Camera.PreviewCallback() {
        @Override
        public void onPreviewFrame(byte[] bytes, Camera camera) {
            // Re-queues the buffer first so the camera can keep filling it, even when this frame
            // is dropped.
            camera.addCallbackBuffer(mPreviewData); //获取下一帧
            // The first frame only seeds the slot and is not sent, because the slot is then
            // unchanged.
            if(mTime == 0) {
                mTime = SystemClock.uptimeMillis() / (1000 / mFramerate);
            }
            long millis = SystemClock.uptimeMillis() / (1000 / mFramerate);
            if (mTime != millis) {
                mTime = millis;
                // Frames shorter than the expected NV21 size are dropped rather than sent with a
                // wrong length.
                if ( bytes.length < mFramesize) {
                    Logging.e(TAG, "data len too small : " + bytes.length);
                    return;
                }
                BrireRiaSdkApi.instance().native_send_cameradata(mIp, mPort, mWidth, mHeight, mBitrate, bytes, mFramesize);
            }
        }
    };

    public void StopCapture()
    {
        onCameraStop();
    }



}
