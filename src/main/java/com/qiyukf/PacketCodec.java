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
     * Encodes value as the varint readLength reads: 7-bit groups, lowest first, the high bit set
     * on every byte but the last.
     */
    public static byte[] packInt(int value) {
        byte[] out = new byte[5];
        int n = 0;
        do {
            int group = value & 0x7f;
            value >>>= 7;
            out[n++] = (byte) (value != 0 ? group | 0x80 : group);
        } while (value != 0);
        byte[] bytes = new byte[n];
        System.arraycopy(out, 0, bytes, 0, n);
        return bytes;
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
