/*
 * Copies len bytes of origin, starting at index start, into its own array, which getData returns
 * directly.
 */
package com.qiyukf;

public class ByteRange implements MarkerInterface2 {

    private byte[] data;

    public ByteRange(byte[] origin, int start, int len) {
        data = new byte[len];
        System.arraycopy(origin, start, data, 0, len);
    }

    public byte[] getData() {
        return data;
    }
}
