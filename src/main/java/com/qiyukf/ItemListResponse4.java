/*
 * Decodes a reply registered for service 7, command "6#2", whose body is a length followed by that
 * many items, collected into items.
 */
package com.qiyukf;

import java.util.ArrayList;
import java.util.List;

@ProtocolCommand(service = 7, command = "6#2")
public class ItemListResponse4 extends ProtocolMessage {
    private List<Item2> items;

    public ItemListResponse4() {
    }

    @Override
    public PacketReader unpackBody(PacketReader reader) throws Exception {
        // The count also sizes the list, so zero leaves items empty rather than null.
        int size = PacketCodec.readLength(reader);
        this.items = new ArrayList<>(size);

        // each call reads one item into the list and returns the next index
        for (int i = 0; i < size; i = androidx.constraintlayout.motion.widget.d_2.a(reader, this.items, i, 1)) {
        }

        return null;
    }

    public List<Item2> getItems() {
        return this.items;
    }
}
