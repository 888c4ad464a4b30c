/*
 * Codes IM packet operations as ints 0 to 2: plain send, send when a reply is awaited, and
 * receive.
 */
package com.qiyukf.nimlib.report.enums;

public enum  EMBusinessOperationType {
    kSendPacket(0), //IM 发送
    kSendAwaitablePacket(1), //获取回包时发送
    kReceivePacket(2);//IM 回包


    private int value;
    EMBusinessOperationType(int v){
        this.value = v;
    }

    public int getValue() {
        return value;
    }

    /**
     * Linear scan of the three constants; any other int, e.g. 3, yields null.
     */
    public static EMBusinessOperationType valueOf(int v){
        for (EMBusinessOperationType item : values()) {
            if (item.getValue() == v) {
                return item;
            }
        }
        return null;
    }
}
