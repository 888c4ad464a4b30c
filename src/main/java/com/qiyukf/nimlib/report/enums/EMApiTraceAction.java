/*
 * Codes API trace actions as ints, 0 for sync and 1 for async, with reverse lookups that return
 * null for an unknown code.
 */
package com.qiyukf.nimlib.report.enums;

import com.qiyukf.Logger3;

public enum EMApiTraceAction {
    K_SYNC(0), //同步接口
    K_ASYNC(1);//异步接口
    private int value;
    EMApiTraceAction(int v){
        this.value = v;
    }

    /**
     * A non-numeric or null string makes parseInt throw, which is logged before null is returned;
     * e.g. "1" gives K_ASYNC, "abc" logs and gives null, "5" gives null silently.
     */
    public static EMApiTraceAction valueOfStringInt(String value) {
        try {
            int intVale =  Integer.parseInt(value);
            for (EMApiTraceAction item : values()) {
                if (item.getValue()==intVale) {
                    return item;
                }
            }
        } catch (Throwable t) {
            Logger3.logError("EMApiTraceAction.valueOfStringInt" + t);
        }
        return null;
    }

    public int getValue() {
        return value;
    }

    public static EMApiTraceAction valueOf(int v){
        for (EMApiTraceAction item : values()) {
            if (item.getValue() == v) {
                return item;
            }
        }
        return null;
    }
}
