package com.ld.cloudsdk.entity;

/**
 * Network quality of the running stream, reported by the native streaming library (not part of
 * this build).
 */
public class NetStatistic {
    /** Round-trip time in milliseconds. */
    public long rtt;
    /** Packet loss seen by the device side, in percent. */
    public double peer_loss_rate;

    @Override
    public String toString() {
        return "NetStatistic{" +
                "rtt=" + rtt +
                ", peer_loss_rate=" + peer_loss_rate +
                '}';
    }
}
