/*
 * Decodes a reply registered as service 3, command "7" into a list of items, reading the item
 * count first and then each item in turn.
 */
package com.qiyukf;

import java.util.ArrayList;
import java.util.List;

@ProtocolCommand(
        service = 3,
        command = "7"
)
public class ItemListResponse2 extends ProtocolMessage {

    private List<Item2> items;
    @Override
    public PacketReader decode(PacketReader input) throws Exception {
        int count = PacketCodec.readLength(input);
        // A count of zero leaves an empty list and the loop never runs.
        items = new ArrayList<>(count);
        // each step goes through the helper, which returns the next index
        for (int i1 = 0; i1 < count; i1 = androidx.constraintlayout.motion.widget.d_2.a(input, items, i1, 1)) {
        }
        return null;
    }

    public List<Item2> getItems() {
        return items;
    }
}
