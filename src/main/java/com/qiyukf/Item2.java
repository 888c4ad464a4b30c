package com.qiyukf;

import android.util.SparseArray;

/**
 * A protocol property: string values keyed by int tags.
 */
public class Item2 {

    private final SparseArray<String> values = new SparseArray<>();

    /**
     * Reads a count followed by that many (varint key, string value) pairs; a repeated key keeps
     * the last value read.
     */
    public void unpack(PacketReader reader) {
        int count = PacketCodec.readLength(reader);
        for (int i = 0; i < count; i++) {
            int key = PacketCodec.readLength(reader);
            values.put(key, reader.readString());
        }
    }

    /** Sets the property key; values are kept as their string form, as they are sent. */
    public void put(int key, Object value) {
        values.put(key, String.valueOf(value));
    }

    public String getString(int key) {
        return values.get(key);
    }

    /** The value of the key as an int; 0 when it is absent or not a number. */
    public int getInt(int key) {
        return (int) getLong(key);
    }

    /** The value of the key as a long; 0 when it is absent or not a number. */
    public long getLong(int key) {
        try {
            return Long.parseLong(values.get(key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public boolean has(int key) {
        return values.indexOfKey(key) >= 0;
    }

    /** Writes the form unpack reads: the count, then each (varint key, string value) pair. */
    public void writeTo(PacketWriter writer) {
        int count = values.size();
        writer.writeRawBytes(PacketCodec.packInt(count));
        for (int i = 0; i < count; i++) {
            writer.writeRawBytes(PacketCodec.packInt(values.keyAt(i)));
            writer.writeString(values.valueAt(i));
        }
    }
}
