package com.ld.cloudsdk.entity;

/**
 * A key-down or key-up of the touch screen, sent to the device before and after the move events.
 */
public class TouchEvent {
    /**
     * One of {@link KeyStatus#value}.
     */
    public int keyStatus;
    /**
     * Milliseconds since the epoch.
     */
    public long timeStamp;

    public enum KeyStatus {
        kKeyDown(0),
        kKeyUp(1);

        public final int value;

        KeyStatus(int value) {
            this.value = value;
        }
    }

    @Override
    public String toString() {
        return "TouchEvent{" +
                "keyStatus=" + keyStatus +
                ", timeStamp=" + timeStamp +
                '}';
    }
}
