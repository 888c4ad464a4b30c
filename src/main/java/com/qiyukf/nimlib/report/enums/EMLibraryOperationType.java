/*
 * Codes library operations (load, address lookup and free) as ints 0 to 2.
 */
package com.qiyukf.nimlib.report.enums;

public enum EMLibraryOperationType {
    kLoad(0),
    kGetAddress(1),
    kFree(2);

    private int value;
    EMLibraryOperationType(int v) {
        this.value = v;
    }

    public int getValue() {
        return value;
    }

    /**
     * Reverse lookup; codes outside 0 to 2 give null rather than an exception.
     */
    public static EMLibraryOperationType valueOf(int v){
        for (EMLibraryOperationType item : values()) {
            if (item.getValue() == v) {
                return item;
            }
        }
        return null;
    }
}
