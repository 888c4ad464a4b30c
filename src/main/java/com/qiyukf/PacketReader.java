/*
 * Reads little-endian primitives, plus length-prefixed UTF-8 strings and byte arrays, from a
 * window of a byte array. Lengths come from PacketCodec.readLength. Running out of bytes turns
 * into UnpackException, so callers deal with one failure type.
 */
package com.qiyukf;

import java.io.UnsupportedEncodingException;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class PacketReader {

    protected ByteBuffer buffer;

    public PacketReader(byte[] data, int offset, int length) {
        // wrap sets the position to offset and the limit to offset + length, so reads stop at the
        // end of the window.
        buffer = ByteBuffer.wrap(data, offset, length);
        // Little-endian: the bytes 01 00 00 00 read as the int 1.
        buffer.order(ByteOrder.LITTLE_ENDIAN);
    }

    public PacketReader(ByteBuffer data) {
        // Takes the bytes between position and limit of data's backing array; data's own position
        // is not moved.
        this(data.array(), data.position(), data.limit() - data.position());
    }

    public ByteBuffer getBuffer() {
        // The duplicate shares the bytes but has its own position, so moving it does not move this
        // reader.
        return buffer.duplicate();
    }

    public int remaining() {
        return buffer.limit() - buffer.position();
    }

    public boolean hasRemaining() {
        // Reads and consumes one byte, then reports whether it is above zero. A 0 or negative byte
        // gives false, and an empty buffer throws UnpackException.
        return readByte() > 0;
    }

    public byte readByte() {
        try {
            return buffer.get();
        } catch (BufferUnderflowException e) {
            throw new UnpackException();
        }
    }

    public int readInt() {
        try {
            return buffer.getInt();
        } catch (BufferUnderflowException e) {
            throw new UnpackException();
        }
    }

    public long readLong() {
        try {
            return buffer.getLong();
        } catch (BufferUnderflowException e) {
            throw new UnpackException();
        }
    }

    /**
     * Reads 8 bytes as a long and returns its decimal text; for example, 42 gives "42".
     */
    public String readLongAsString() {
        try {
            long value = buffer.getLong();
            return String.valueOf(value);
        } catch (BufferUnderflowException e) {
            throw new UnpackException();
        }
    }

    public short readShort() {
        try {
            return buffer.getShort();
        } catch (BufferUnderflowException e) {
            throw new UnpackException();
        }
    }

    public String readString() {
        try {
            // The length prefix is read first and sets how many bytes form the string.
            int length = PacketCodec.readLength(this);
            byte[] valueBytes;
            try {
                valueBytes = new byte[length];
                buffer.get(valueBytes);
            } catch (BufferUnderflowException e) {
                throw new UnpackException();
            }
            // Decodes as UTF-8; an UnsupportedEncodingException is also reported as
            // UnpackException.
            return new String(valueBytes, "utf-8");
        } catch (UnsupportedEncodingException e) {
            throw new UnpackException();
        }
    }

    public byte[] readBytes() {
        int length = PacketCodec.readLength(this);
        try {
            byte[] valueBytes = new byte[length];
            buffer.get(valueBytes);
            return valueBytes;
        } catch (BufferUnderflowException e) {
            throw new UnpackException();
        }
    }

    @Override
    public String toString() {
        return buffer.toString();
    }
}
