/*
 * Codes resource download routes as ints: NOS download 0, FCS direct download 1, FCS falling back
 * to NOS 3.
 */
package com.qiyukf.nimlib.report.enums;

public enum EMResourceDownlaodWay {

    kResourceDownlaodWayNOS(0),     //NOS下载
    kResourceDownlaodWayFCS(1),     //FCS直接下载
    kResourceDownlaodWayFCSNext(3); //FCS降级NOS下载

    private int value;
    EMResourceDownlaodWay(int v) {
        this.value = v;
    }

    public int getValue() {
        return value;
    }

    /**
     * Code 2 has no constant, so valueOf(2) returns null like any other unknown code.
     */
    public static EMResourceDownlaodWay valueOf(int v) {
        for (EMResourceDownlaodWay item : values()) {
            if (item.getValue() == v) {
                return item;
            }
        }
        return null;
    }

}
