package com.qiyukf;

/**
 * Static helpers for the packet format: varint lengths and int-keyed property items.
 */
public final class PacketCodec {

    private PacketCodec() {
    }

    /**
     * Reads a varint: 7-bit groups, lowest first, a set high bit meaning another group follows
     * (the form PacketWriter writes its length headers in).
     */
    public static int readLength(PacketReader reader) {
        int value = 0;
        int shift = 0;
        byte b;
        do {
            if (shift > 28) {
                throw new UnpackException();
            }
            b = reader.readByte();
            value |= (b & 0x7f) << shift;
            shift += 7;
        } while ((b & 0x80) != 0);
        return value;
    }

    /**
     * Reads one property item: a count, then that many key/value pairs.
     */
    public static Item2 readItem(PacketReader reader) {
        Item2 item = new Item2();
        item.unpack(reader);
        return item;
    }
}
