package com.qiyukf;

import java.util.ArrayList;
import java.util.List;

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

    /** Writes a count, then each string. */
    public static void writeStringList(PacketWriter writer, List<String> values) {
        writer.writeRawBytes(packInt(values == null ? 0 : values.size()));
        if (values != null) {
            for (String value : values) {
                writer.writeString(value);
            }
        }
    }

    /** Reads the form writeStringList writes. */
    public static List<String> readStringList(PacketReader reader) {
        int count = readLength(reader);
        List<String> values = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            values.add(reader.readString());
        }
        return values;
    }

    /** Writes a count, then each long. */
    public static void writeLongList(PacketWriter writer, List<Long> values) {
        writer.writeRawBytes(packInt(values == null ? 0 : values.size()));
        if (values != null) {
            for (Long value : values) {
                writer.writeLong(value);
            }
        }
    }

    /** Writes a count, then each property item. */
    public static void writeItemList(PacketWriter writer, List<Item2> items) {
        writer.writeRawBytes(packInt(items == null ? 0 : items.size()));
        if (items != null) {
            for (Item2 item : items) {
                item.writeTo(writer);
            }
        }
    }
}
