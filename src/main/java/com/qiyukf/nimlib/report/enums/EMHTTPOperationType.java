/*
 * Codes the HTTP methods GET, POST, PUT and DELETE as ints 0 to 3.
 */
package com.qiyukf.nimlib.report.enums;

public enum EMHTTPOperationType {
    kGet(0),
    kPost(1),
    kPut(2),
    kDelete(3);

    private int value;
    EMHTTPOperationType(int v) {
        this.value = v;
    }

    public int getValue() {
        return value;
    }

    /**
     * Returns the constant with that code, or null for any other int, e.g. 4.
     */
    public static EMHTTPOperationType valueOf(int v) {
        for (EMHTTPOperationType item : values()) {
            if (item.getValue() == v) {
                return item;
            }
        }
        return null;
    }
}
