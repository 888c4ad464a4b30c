/*
 * Holds the cloud model's answer so far as text and a type, plus the most recent streamed chunk,
 * with setters for updating as the stream advances.
 */
package com.qiyukf.nimlib.sdk.ai.model;

import java.io.Serializable;

/**
 * 云端模型回答内容
 */
public class NIMAIModelStreamCallContent implements Serializable {
    private String msg;
    private int type;

    private NIMAIModelStreamCallChunk lastChunk;

    public NIMAIModelStreamCallContent() {
    }

    /**
     * Shallow copy: the new object shares the same lastChunk reference, which is harmless because
     * a chunk has no setters.
     */
    public NIMAIModelStreamCallContent copy() {
        NIMAIModelStreamCallContent newContent = new NIMAIModelStreamCallContent();
        newContent.msg = msg;
        newContent.type = type;
        newContent.lastChunk = lastChunk;
        return newContent;
    }

    public NIMAIModelStreamCallChunk getLastChunk() {
        return lastChunk;
    }

    public String getMsg() {
        return msg;
    }

    public int getType() {
        return type;
    }

    public void setLastChunk(NIMAIModelStreamCallChunk lastChunk) {
        this.lastChunk = lastChunk;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Writes asterisks in place of msg, so logging this object does not print the answer text.
     */
    @Override
    public String toString() {
        return "NIMAIModelStreamCallContent{" +
                "msg='" + "******" + '\'' +
                ", type=" + type +
                ", lastChunk=" + lastChunk +
                '}';
    }
}
