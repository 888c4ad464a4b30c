package com.ld.cloudsdk.capture;

/**
 * What a camera start asks for: which lens ({@link com.ld.cloudsdk.entity.CameraType} value), the
 * capture size, and the codec, frame rate and bit rate of the stream sent to the device.
 */
public class CameraData {
    public int cameraType;
    public int cameraWidth;
    public int cameraHeight;
    public int codecId;
    public String codecName;
    public float frameRate;
    public int bitRate;

    @Override
    public String toString() {
        return "CameraData{" +
                "cameraType=" + cameraType +
                ", cameraWidth=" + cameraWidth +
                ", cameraHeight=" + cameraHeight +
                ", codecId=" + codecId +
                ", codecName='" + codecName + '\'' +
                ", frameRate=" + frameRate +
                ", bitRate=" + bitRate +
                '}';
    }
}
