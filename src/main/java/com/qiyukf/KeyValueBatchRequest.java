/*
 * Packs a batch of string-to-long pairs for service 28, command 8. Each pair becomes an item with
 * the string in field 0 and the number in field 1. packRequest writes the packed item count and
 * then every item in list order.
 */
package com.qiyukf;

import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

public class KeyValueBatchRequest extends BaseRequest2 {

    private List<Item2> entries;

    public KeyValueBatchRequest(List<Pair<String, Long>> pairs) {
        entries = new ArrayList<>(pairs.size());
        for (Pair<String, Long> pair : pairs) {
            Item2 entry = new Item2();
            entry.put(0, pair.first);
            // Unboxing throws NullPointerException when a pair has a null number.
            entry.put(1, pair.second.longValue());
            entries.add(entry);
        }
    }

    @Override
    public PacketWriter packRequest() {
        PacketWriter writer = new PacketWriter();

        if (entries != null) {
            // An empty list still writes a count of zero and no items.
            writer.writeRawBytes(PacketCodec.packInt(entries.size()));
            for (Item2 entry : entries) {
                entry.writeTo(writer);
            }
        }

        return writer;
    }

    @Override
    public byte getServiceId() {
        return 28;
    }

    @Override
    public byte getCommandId() {
        return 8;
    }
}
