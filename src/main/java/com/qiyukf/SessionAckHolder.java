/*
 * Holds an acknowledgement code fixed at construction and a list of SessionAckInfo that is set
 * later.
 */
package com.qiyukf;

import com.qiyukf.nimlib.sdk.msg.model.SessionAckInfo;

import java.util.List;

public class SessionAckHolder {

    private final int ackCode;
    /**
     * Null until setAckInfos is called; the getter returns the stored list itself.
     */
    private List<SessionAckInfo> ackInfos;

    public SessionAckHolder(int ackCode) {
        this.ackCode = ackCode;
    }

    public List<SessionAckInfo> getAckInfos() {
        return ackInfos;
    }

    public int getAckCode() {
        return ackCode;
    }

    public void setAckInfos(List<SessionAckInfo> ackInfos) {
        this.ackInfos = ackInfos;
    }
}
