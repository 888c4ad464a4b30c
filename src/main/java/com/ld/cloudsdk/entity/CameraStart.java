/*
 * Pairs a stream video info with an integer camera type; toString needs info to be non-null.
 */
package com.ld.cloudsdk.entity;

public class CameraStart {
    public StreamVideoInfo info;
    public int CameraType;

    @Override
    public String toString() {
        return "CameraStart{" +
                "info=" + info.toString() +
                ", CameraType=" + CameraType +
                '}';
    }
}
