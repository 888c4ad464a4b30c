/*
 * Response for service 8, command "109". Its body holds a server time as a long, then an entry
 * count, then that many entries collected into items.
 */
package com.qiyukf;

import java.util.ArrayList;
import java.util.List;

@ResponseCommand(service = 8, command = "109")
public class TimestampedItemsResponse extends ProtocolMessage {

    private long serverTime;
    private List<Item2> items;

    @Override
    public PacketReader unpackBody(PacketReader reader) throws Exception {
        serverTime = reader.readLong();
        int count = PacketCodec.readLength(reader);
        // The count sets the list's starting capacity; entries are appended by the loop below.
        items = new ArrayList<>(count);
        // each step reads the next entry into items
        for (int i = 0; i < count; i = androidx.constraintlayout.motion.widget.d_2.a(reader, items, i, 1)) {
        }
        return null;
    }

    public long getServerTime() {
        return serverTime;
    }

    public List<Item2> getItems() {
        return items;
    }
}
