/*
 * Codes link keep-alive events, with connected as 0 and disconnected as 1.
 */
package com.qiyukf.nimlib.report.enums;

public enum EMLinkKeepOperationType {
    kConnected(0),
    kDisconnected(1);

    private int value;
    EMLinkKeepOperationType(int v) {
        this.value = v;
    }

    public int getValue() {
        return value;
    }

    /**
     * Reverse lookup; any other int, e.g. -1, returns null.
     */
    public static EMLinkKeepOperationType valueOf(int v){
        for (EMLinkKeepOperationType item : values()) {
            if (item.getValue() == v) {
                return item;
            }
        }
        return null;
    }
}
