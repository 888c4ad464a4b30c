/*
 * Holds key bytes with an integer type, passing the bytes through ByteArrays.copyOf when
 * constructed and when read. Two instances are equal when both type and byte content match, and
 * the hash XORs the type with ByteArrays.hash of the bytes.
 */
package com.qiyukf;

public class KeyMaterial {
    private byte[] data;
    private int type;

    public KeyMaterial(byte[] data, int type, int padding) {
        this.data = ByteArrays.copyOf(data);
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public byte[] getData() {
        return ByteArrays.copyOf(data);
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof KeyMaterial)) {
            return false;
        }
        KeyMaterial other = (KeyMaterial) obj;
        if (other.type != type) {
            return false;
        } else {
            return ByteArrays.areEqual(data, other.data);
        }
    }

    @Override
    public int hashCode() {
        return type ^ ByteArrays.hash(data);
    }
}
