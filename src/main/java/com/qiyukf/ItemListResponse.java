/*
 * Response for service 0x07, command 124. parse reads an item count and then unpacks that many
 * Item2 records, in wire order, into a new list; getItems returns null before parse runs.
 */
package com.qiyukf;

import java.util.ArrayList;
import java.util.List;

@ResponseCommand(service = 0x07, command = "124")
public class ItemListResponse extends ProtocolMessage {

    private List<Item2> items;

    @Override
    public PacketReader parse(PacketReader in) throws Exception {
        int count = PacketCodec.readLength(in);
        items = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            Item2 field = new Item2();
            field.unpack(in);
            items.add(field);
        }
        return null;
    }

    public List<Item2> getItems() {
        return items;
    }
}
