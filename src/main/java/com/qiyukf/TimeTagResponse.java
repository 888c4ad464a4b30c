/*
 * Response for service 6, command 23 whose parse reads one long time tag from the packet, exposed
 * by getTimeTag, and returns null.
 */
package com.qiyukf;

import java.util.Arrays;

@ProtocolCommand(command = "23", service = 6)
public class TimeTagResponse extends Response2 {
    private long timeTag;

    @Override
    public PacketReader parse(PacketReader reader) throws Exception {
        byte[] array = reader.getBuffer().array();
        Arrays.copyOf(array, array.length);
        this.timeTag = reader.readLong();
        return null;
    }

    public long getTimeTag() {
        return this.timeTag;
    }
}
