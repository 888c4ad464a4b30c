/*
 * Reads the response routed to service 0x17, command "16": its body is a single long stored as the
 * timestamp.
 */
package com.qiyukf;

@ResponseRoute(service = 0x17, command = "16")
public class ServerTimeResponse2 extends Response2 {
    private long timestamp;

    @Override
    public PacketReader unpackBody(PacketReader reader) throws Exception {
        this.timestamp = reader.readLong();
        // Returns null once the one long has been consumed.
        return null;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
