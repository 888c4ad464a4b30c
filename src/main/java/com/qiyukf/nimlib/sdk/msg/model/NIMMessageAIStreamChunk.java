/*
 * Holds one AI stream chunk: its text, the message time, the chunk time, an integer type and an
 * index. The public constructor sets all of them, there are no setters, and toString prints every
 * field.
 */
package com.qiyukf.nimlib.sdk.msg.model;

import java.io.Serializable;

/**
 * AI 流式传输消息块
 */
public class NIMMessageAIStreamChunk implements Serializable {
    private String content;

    private long messageTime;

    private long chunkTime;

    /**
     * The default of 0 only matters for the private no-argument constructor, because the public
     * one always overwrites it.
     */
    private int type = 0;

    private int index;

    private NIMMessageAIStreamChunk() {

    }

    public NIMMessageAIStreamChunk(String content, long messageTime, long chunkTime, int type, int index) {
        this.content = content;
        this.messageTime = messageTime;
        this.chunkTime = chunkTime;
        this.type = type;
        this.index = index;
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

    public long getMessageTime() {
        return messageTime;
    }

    public int getType() {
        return type;
    }

    @Override
    public String toString() {
        return "NIMMessageAIStreamChunk{" +
                "content='" + content + '\'' +
                ", messageTime=" + messageTime +
                ", chunkTime=" + chunkTime +
                ", type=" + type +
                ", index=" + index +
                '}';
    }
}
