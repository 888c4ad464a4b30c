/*
 * Decodes the service 7, command 15 response: a length-prefixed list of entries, then a timestamp
 * long and a status byte.
 */
package com.qiyukf;

import java.util.ArrayList;
import java.util.List;

@CommandMapping(service = 7, command = "15")
public class EntryListResponse extends Response2 {

    private long timestamp;
    private byte status;
    private List<Item2> entries;

    @Override
    public PacketReader decode(PacketReader r) throws Exception {
        // The decoded count is also the list's initial capacity.
        int count = PacketCodec.readLength(r);
        entries = new ArrayList<>(count);
        // the helper reads an entry into the list and returns the next index
        for (int i = 0; i < count; i = androidx.constraintlayout.motion.widget.d_2.a(r, entries, i, 1)) {
        }
        // The timestamp and status follow the list in the stream, so every entry must be read
        // before them.
        timestamp = r.readLong();
        status = r.readByte();
        return null;
    }

    public List<Item2> getEntries() {
        return entries;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public byte getStatus() {
        return status;
    }
}
