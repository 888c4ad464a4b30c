package com.ld.lib_sdk.bean;

/**
 * Type codes of the server push messages ({@link ServerPushMsg#getType()}) that the play and sync
 * preview screens act on.
 */
public final class NotifyConstants {
    /** The device is being restarted; the stream is restarted. */
    public static final int PM_RESTART = 1;
    /** The device restarts by itself; the screen shows "restarting" and closes. */
    public static final int PM_RESTART_SELF = 2;
    /** The device system is still initializing. */
    public static final int PM_SYSTEM_INITIALIZING = 3;

    private NotifyConstants() {
    }
}
