/*
 * Response packet for service 7, command "8", whose body is a length prefix followed by that many
 * Item2 records. Each record is unpacked from the same reader in order.
 */
package com.qiyukf;

import java.util.ArrayList;

@PacketCommand(
        service = 7,
        command = "8"
)
public class ItemListPacket extends Response2 {
    ArrayList<Item2> items;

    @Override
    public PacketReader unpackBody(PacketReader reader) throws Exception {
        int count = PacketCodec.readLength(reader);
        // The list is sized from the read count; a count of 0 leaves an empty list.
        this.items = new ArrayList<>(count);

        for(int i = 0; i < count; ++i) {
            Item2 item = new Item2();
            item.unpack(reader);
            this.items.add(item);
        }

        return null;
    }

    public ArrayList<Item2> getItems() {
        return this.items;
    }

}
