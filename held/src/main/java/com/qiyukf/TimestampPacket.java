/*
 * Builds a request whose body is the timestamp followed by whatever the session writes; priority 4
 * and type 3 are fixed.
 */
package com.qiyukf;

public class TimestampPacket extends BaseRequest2 {
    private long timestamp;
    private Session writer;

    public TimestampPacket() {
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public PacketWriter buildPacket() {
        PacketWriter writer = new PacketWriter();
        writer.writeLong(this.timestamp);
        // setWriter must run before buildPacket, because a null session here throws
        // NullPointerException.
        this.writer.write(writer);
        return writer;
    }

    public void setWriter(Session writer) {
        this.writer = writer;
    }

    @Override
    public byte getPriority() {
        return 4;
    }

    @Override
    public byte getType() {
        return 3;
    }
}
