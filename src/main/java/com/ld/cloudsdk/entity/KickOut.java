package com.ld.cloudsdk.entity;

/**
 * The device session was taken away, reported by the native streaming library (not part of this
 * build). reason: 1 another user connected, 2 shared device returned, 3 device fault, 4 session
 * replaced; other values count as user initiated.
 */
public class KickOut {
    public int reason;

    @Override
    public String toString() {
        return "KickOut{reason=" + reason + "}";
    }
}
