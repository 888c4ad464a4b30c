/*
 * One piece of a streamed AI answer: its text, time, type and index. It is built once through the
 * four-argument constructor and only read afterwards.
 */
package com.qiyukf.nimlib.sdk.ai.model;

import java.io.Serializable;

public class NIMAIModelStreamCallChunk implements Serializable {

    private String content;
    private long chunkTime;
    private int type;
    private int index;

    /**
     * Private, so outside code can only create a chunk with all four values; there are no setters
     * to change them later.
     */
    private NIMAIModelStreamCallChunk() {
    }

    public long getChunkTime() {
        return chunkTime;
    }

    public String getContent() {
        return content;
    }

    public int getIndex() {
        return index;
    }

    public int getType() {
        return type;
    }

    @Override
    public String toString() {
        return "NIMAIModelStreamCallChunk{" +
                "content='" + content + '\'' +
                ", chunkTime=" + chunkTime +
                ", type=" + type +
                ", index=" + index +
                '}';
    }

    /**
     * Stores the values as given without checking; a null content or negative index is kept
     * unchanged.
     */
    public NIMAIModelStreamCallChunk(String content, long chunkTime, int type, int index) {
        this.content = content;
        this.chunkTime = chunkTime;
        this.type = type;
        this.index = index;
    }
}
