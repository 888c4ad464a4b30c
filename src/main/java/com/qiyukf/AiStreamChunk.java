/*
 * Holds one chunk of a streamed AI response, decoded by fromPacket from a tagged Item2 packet. The
 * packet directly supplies the request id, an optional session id, the state, the finished flag
 * and an optional RAG info list. The message text, chunk type, index and timestamp come from a
 * JSON string nested in the packet. Every other member is a plain getter or setter, and there is
 * no setter for the RAG list.
 */
package com.qiyukf;

import com.qiyukf.nimlib.sdk.ai.model.NIMAIRAGInfo;

import java.util.List;

import org.json.JSONObject;

/**
 * AI流式响应块
 */
public class AiStreamChunk {

    private String requestId;

    private String sessionId;

    private StreamChunkType state;

    private String message;

    private int chunkType;

    private int index;

    private long timestamp;

    /**
     * 是否为最终结果
     */
    private boolean finished;

    private List<NIMAIRAGInfo> ragInfoList;

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getMessage() {
        return message;
    }

    public int getChunkType() {
        return chunkType;
    }

    public String getSessionId() {
        return sessionId;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public StreamChunkType getState() {
        return state;
    }

    public boolean isFinished() {
        return finished;
    }

    public void setState(StreamChunkType state) {
        this.state = state;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setChunkType(int chunkType) {
        this.chunkType = chunkType;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    public List<NIMAIRAGInfo> getRagInfoList() {
        return ragInfoList;
    }

    /**
     * Returns null for a null packet. Tag 2 is the request id, tag 1 the optional session id, tag
     * 3 the state code mapped by StreamChunkType.fromValue, and tag 5 the finished flag, where
     * only the value 1 counts as finished.
     */
    public static AiStreamChunk fromPacket(final Item2 packet) {
        if (packet == null) {
            return null;
        }
        AiStreamChunk chunk = new AiStreamChunk();
        chunk.requestId = packet.getString(2);
        if (packet.has(1)) {
            chunk.sessionId = packet.getString(1);
        }
        chunk.state = StreamChunkType.fromValue(packet.getInt(3));
        chunk.finished = packet.getInt(5) == 1;
        String content = packet.getString(4);
        // Tag 4 holds JSON with msg, type, index and timestamp, assigned in that order. If index
        // is missing, message and chunkType are kept while index and timestamp stay 0.
        if (content != null) {
            try {
                JSONObject jModel = new JSONObject(content);
                // 在content中
                chunk.message = jModel.getString("msg");
                chunk.chunkType = jModel.getInt("type");
                chunk.index = jModel.getInt("index");
                chunk.timestamp = jModel.getLong("timestamp");
            } catch (Throwable e) {
                Logger2.error("AIStreamChunk", "parse AIStreamChunk error", e);
            }
        }
        // The RAG list stays null when tag 6 is absent.
        if (packet.has(6)) {
            chunk.ragInfoList = AiProtocolTransfer.ragListFromJson(packet.getString(6));
        }

        return chunk;
    }

}
