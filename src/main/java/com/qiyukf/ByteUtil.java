/*
 * Converts between an int and four bytes in big-endian order inside a caller's array, without
 * bounds checks.
 */
package com.qiyukf;

public abstract class ByteUtil {

    public static int readInt(byte[] data, int offset) {
        // Masking with 0xff stops sign extension; the bytes 01 02 03 04 give 0x01020304.
        return (
                ((data[offset + 0] & 0xff) << 24)
                        | ((data[offset + 1] & 0xff) << 16)
                        | ((data[offset + 2] & 0xff) << 8)
                        | ((data[offset + 3] & 0xff) << 0));
    }

    public static void writeInt(int value, byte[] data, int offset) {
        // Writes the high byte first, so readInt reverses it; offset+3 must lie inside data.
        int pos = offset;
        data[pos++] = (byte) (value >>> 24);
        data[pos++] = (byte) (value >>> 16);
        data[pos++] = (byte) (value >>> 8);
        data[pos++] = (byte) (value);
    }
}
