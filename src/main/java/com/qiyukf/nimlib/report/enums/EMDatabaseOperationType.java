/*
 * Codes database operations (open, close, WAL checkpoint, SQL execution, transaction) as ints 0 to
 * 4.
 */
package com.qiyukf.nimlib.report.enums;

public enum EMDatabaseOperationType {

    kOpen(0),
    kClose(1),
    kWalCheckPoint(2),
    kExecuteSQL(3),
    kTransaction(4);

    private int value;
    EMDatabaseOperationType(int v) {
        this.value = v;
    }

    public int getValue() {
        return value;
    }

    /**
     * Maps an int back to its constant, returning null outside 0 to 4.
     */
    public static EMDatabaseOperationType valueOf(int v){
        for (EMDatabaseOperationType item : values()) {
            if (item.getValue() == v) {
                return item;
            }
        }
        return null;
    }
}
