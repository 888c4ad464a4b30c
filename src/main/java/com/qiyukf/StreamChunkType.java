/*
 * Stream chunk kinds, each tied to an int code; fromValue maps a code back to its kind.
 */
package com.qiyukf;

/**
 * Chunk 类型
 */
public enum StreamChunkType {
    AI_STREAM_CHUNK_TYPE_UNKNOWN(0),          ///< 未知类型
    AI_STREAM_CHUNK_TYPE_P2P(1),              ///< 点对点消息
    AI_STREAM_CHUNK_TYPE_TEAM(2),             ///< 普通群消息
    AI_STREAM_CHUNK_TYPE_SUPER_TEAM(3),       ///< 超大群消息
    AI_STREAM_CHUNK_TYPE_AGENT(4);            ///< 机器人消息

    private final int value;

    StreamChunkType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static StreamChunkType fromValue(int value) {
        for (StreamChunkType type : StreamChunkType.values()) {
            if (type.getValue() == value) {
                return type;
            }
        }
        // Codes with no match, for example 7 or -1, fall back to UNKNOWN instead of throwing or
        // returning null.
        return AI_STREAM_CHUNK_TYPE_UNKNOWN;
    }
};
