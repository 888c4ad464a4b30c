/*
 * Callback interface that QuicClient.initialize hands to native creation; it reports stream,
 * connection, handshake, data, resume and log events.
 */
package com.qiyukf.nimlib.quic;

public interface QuicSink {

    void onOpen(int streamId);

    void onFail(int streamId, String desc);

    void onClose(int code, String reason);

    void onHandshake(int status, int hskTimeCost);

    void onMessage(int streamId, byte[] data);

    void onSessionResumeInfo(int streamId, byte[] resumeInfo);

    void onLogs(String logText);
}
