/*
 * Response for service 0x04, command 6. It reads a counted list of Item2 records and then sorts it
 * in ascending order of the long at index 0 of each item.
 */
package com.qiyukf;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@ResponseCommand(service = 0x04, command = "6")
public class SortedItemListResponse extends ProtocolMessage {

    private void sortItems(List<Item2> items) {
        // Collections.sort is stable, so items with equal values keep their wire order.
        Collections.sort(items, SortedItemListResponse::compareItems);
    }

    public static int compareItems(Item2 o1, Item2 o2) {
        return compareByTimestamp(o1, o2);
    }

    private static int compareByTimestamp(Item2 o1, Item2 o2) {
        long t1 = o1.getLong(0);
        long t2 = o2.getLong(0);
        // Returns 1, -1 or 0 rather than the difference cast to int; for example, 5 against 9
        // gives -1.
        if (t1 != t2) {
            long t = t1 - t2;
            return (t > 0) ? 1 : -1;
        } else {
            return 0;
        }
    }

    // 回包经过排序的条目列表
    private List<Item2> items;

    public List<Item2> getItems() {
        return items;
    }

    @Override
    public PacketReader parse(PacketReader in) throws Exception {
        int count = PacketCodec.readLength(in);
        items = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            Item2 field = new Item2();
            field.unpack(in);
            items.add(field);
        }
        sortItems(items);
        return null;
    }
}
