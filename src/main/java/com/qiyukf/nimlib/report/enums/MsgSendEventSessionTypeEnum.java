/*
 * Codes message-send session types as ints: P2P 0, team 1, chat room 4, super team 5.
 */
package com.qiyukf.nimlib.report.enums;

public enum MsgSendEventSessionTypeEnum {
    P2P(0),
    Team(1),
    ChatRoom(4),
    SUPER_TEAM(5);//高级群

    private int value;
    MsgSendEventSessionTypeEnum(int v) {
        this.value = v;
    }

    /**
     * Unlike the null-returning lookups in the other enums, an unknown code falls back to P2P;
     * e.g. 2 and 3 both give P2P.
     */
    public static MsgSendEventSessionTypeEnum typeOfValue(int v) {
        for (MsgSendEventSessionTypeEnum mseste : values()) {
            if (mseste.getValue() == v) {
                return mseste;
            }
        }
        return P2P;
    }

    public int getValue() {
        return value;
    }
}
