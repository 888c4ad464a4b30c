/*
 * Codes transport operations as ints 0 to 4: direct TCP connect, WebSocket probe, WebSocket
 * connect, QUIC connect and decoding.
 */
package com.qiyukf.nimlib.report.enums;

public enum EMTCPOperationType {
    kTcpConnect(0), //直连
    kWebSocketProbe(1), //WebSocket探测
    kWebSocketConnect(2),//WebSocket连接
    kQuicConnect(3),//Quic连接
    kDecode(4);//解析
    private int value;
    EMTCPOperationType(int v) {
        this.value = v;
    }

    public int getValue() {
        return value;
    }

    /**
     * Reverse lookup; any code outside 0 to 4 gives null.
     */
    public static EMTCPOperationType valueOf(int v){
        for (EMTCPOperationType item : values()) {
            if (item.getValue() == v) {
                return item;
            }
        }
        return null;
    }
}
