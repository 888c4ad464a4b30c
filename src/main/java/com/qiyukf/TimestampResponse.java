/*
 * Message for service 5, command "1", whose body is a single long read into timestamp and returned
 * by getTimestamp.
 */
package com.qiyukf;

/**
 * 时间戳应答
 */
@ProtocolCommand(command = "1", service = 5)
public class TimestampResponse extends ProtocolMessage {

    private long timestamp;

    public long getTimestamp() {
        return timestamp;
    }

    public TimestampResponse() {
        super();
    }

    @Override
    public PacketReader parse(PacketReader reader) throws Exception {
        timestamp = reader.readLong();
        return null;
    }
}
