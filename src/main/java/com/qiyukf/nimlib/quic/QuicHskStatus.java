/*
 * Maps integer handshake status codes to named constants; fromValue resolves a code and falls back
 * to UNKNOWN.
 */
package com.qiyukf.nimlib.quic;

public enum  QuicHskStatus {

    UNKNOWN(-1),

    FAIL(0),

    SUCCESS(1),

    RESUMED_OK(2),

    RESUMED_FAIL(3);

    private final int value;

    QuicHskStatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * A linear scan of the constants: 2 gives RESUMED_OK, while -1 and any unlisted code such as 7
     * give UNKNOWN.
     */
    public static QuicHskStatus fromValue(int value) {
        for (QuicHskStatus status : values()) {
            if (status.getValue() == value) {
                return status;
            }
        }
        return UNKNOWN;
    }
}
