/*
 * Codes runtime failure kinds, with uncaught exception as 0 and null pointer as 1.
 */
package com.qiyukf.nimlib.report.enums;

public enum EMRuntimeOperationType {
    kUncaughtException(0),
    kNullPoint(1);

    private int value;
    EMRuntimeOperationType(int v) {
        this.value = v;
    }

    public int getValue() {
        return value;
    }

    /**
     * Reverse lookup; an unknown code, e.g. 2, returns null.
     */
    public static EMRuntimeOperationType valueOf(int v) {
        for (EMRuntimeOperationType item : values()) {
            if (item.getValue() == v) {
                return item;
            }
        }
        return null;
    }
}
