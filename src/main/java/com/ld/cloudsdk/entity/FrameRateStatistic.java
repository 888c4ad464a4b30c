package com.ld.cloudsdk.entity;

/**
 * Frame rates of the running stream, reported by the native streaming library (not part of this
 * build); callers only log it.
 */
public class FrameRateStatistic {
    /** Frames received per second. */
    public int recv_fps;
    /** Frames decoded per second. */
    public int decode_fps;
    /** Frames rendered per second. */
    public int render_fps;

    @Override
    public String toString() {
        return "FrameRateStatistic{" +
                "recv_fps=" + recv_fps +
                ", decode_fps=" + decode_fps +
                ", render_fps=" + render_fps +
                '}';
    }
}
