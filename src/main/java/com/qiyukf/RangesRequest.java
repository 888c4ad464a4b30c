/*
 * Builds the service 23, command 9 request from a list of long pairs. Each pair becomes one item
 * with first under tag 1 and second under tag 6, and all items are written as a single list.
 */
package com.qiyukf;

import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

public class RangesRequest extends BaseRequest2 {

    private final List<Pair<Long, Long>> ranges;

    public RangesRequest(List<Pair<Long, Long>> ranges) {
        // A null argument becomes an empty list, so packRequest writes an empty item list and
        // getRanges never returns null.
        this.ranges = ranges == null ? new ArrayList<Pair<Long, Long>>(0) : ranges;
    }

    @Override
    public byte getServiceId() {
        return 23;
    }

    @Override
    public byte getCommandId() {
        return 9;
    }

    @Override
    public PacketWriter packRequest() {
        PacketWriter buffer = new PacketWriter();

        List<Item2> items = new ArrayList<>(ranges.size());
        for (Pair<Long, Long> pair : ranges) {
            Item2 tuples = new Item2();
            tuples.put(1, pair.first);
            tuples.put(6, pair.second);
            items.add(tuples);
        }
        PacketCodec.writeItemList(buffer, items);
        return buffer;
    }

    public List<Pair<Long, Long>> getRanges() {
        return ranges;
    }
}
