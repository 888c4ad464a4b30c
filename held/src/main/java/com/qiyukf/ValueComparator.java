/*
 * Orders ProtocolFields by a rule fixed at construction: kind 0 delegates to
 * PacketTimeOrder.compareItems, and every other kind, negatives included, delegates to
 * SortedItemListResponse.compareItems.
 */
package com.qiyukf;

import java.util.Comparator;

public final class ValueComparator implements Comparator<ProtocolField> {

    // selects which ordering compare() applies
    public final int kind;

    public ValueComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(ProtocolField o1, ProtocolField o2) {
        switch (this.kind) {
            case 0:
                return PacketTimeOrder.compareItems(o1, o2);
            default:
                return SortedItemListResponse.compareItems(o1, o2);
        }
    }
}
