package com.ld.cloudsdk.entity;

/**
 * One touch point; x and y are normalized to 0..1 of the unrotated video. The last point of a
 * batch has sync set, so the device applies the batch at once.
 */
public class MoveEvent {
    /**
     * Pointer id.
     */
    public int index;
    public float x;
    public float y;
    public boolean sync;
    /**
     * Milliseconds since the epoch.
     */
    public long timeStamp;

    @Override
    public String toString() {
        return "MoveEvent{" +
                "index=" + index +
                ", x=" + x +
                ", y=" + y +
                ", sync=" + sync +
                ", timeStamp=" + timeStamp +
                '}';
    }
}
