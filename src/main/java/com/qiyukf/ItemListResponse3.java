/*
 * A response bound to service 4, command "16", that decodes a length-prefixed list of Item2
 * records.
 */
package com.qiyukf;

import java.util.ArrayList;
import java.util.List;

@ProtocolCommand(service = 4, command = "16")
public class ItemListResponse3 extends ProtocolMessage {
    private List<Item2> items;

    public List<Item2> getItems() {
        return items;
    }

    @Override
    public PacketReader decode(PacketReader reader) throws Exception {
        // The count n is read first and sizes the list; an n of zero yields an empty list, and the
        // n records that follow are read in order.
        int n = PacketCodec.readLength(reader);
        items = new ArrayList<>(n);
        for (int i = 0; i < n; i++) {
            items.add(PacketCodec.readItem(reader));
        }
        return null;
    }
}
