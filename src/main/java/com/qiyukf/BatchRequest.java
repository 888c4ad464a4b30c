/*
 * Packs a list of (string, long) object ids into items, one per pair, and sends them as service 8,
 * command 29 with the item count first.
 */
package com.qiyukf;

import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

public class BatchRequest extends BaseRequest2 {

    private List<Item2> items;

    public BatchRequest(List<Pair<String, Long>> objectIds) {

        items = new ArrayList<>(objectIds.size());
        for (Pair<String, Long> pair : objectIds) {
            Item2 item = new Item2();
            item.put(0, pair.first);
            // A null second value throws NullPointerException when it is unboxed.
            item.put(1, pair.second.longValue());
            items.add(item);
        }
    }

    @Override
    public PacketWriter packRequest() {
        PacketWriter writer = new PacketWriter();

        if (items != null) {
            // The count is written first, then each item in list order; an empty list writes only
            // a zero count.
            writer.writeRawBytes(PacketCodec.packInt(items.size()));

            for (Item2 item : items) {
                item.writeTo(writer);
            }
        }
        return writer;
    }

    @Override
    public byte getCommandId() {
        return 29;
    }

    @Override
    public byte getServiceId() {
        return 8;
    }
}
