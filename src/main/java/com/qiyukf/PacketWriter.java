/*
 * Builds little-endian binary packet bodies in a growable ByteBuffer. Every write calls
 * ensureCapacity first, which grows the buffer up to a 1048576-byte cap. Overflow is rethrown as
 * PackException. Byte arrays and strings carry a length prefix from PacketCodec.packInt, and null
 * input becomes a zero length. toBuffer returns a flipped duplicate, so reading the result does
 * not move this writer's position.
 */
package com.qiyukf;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.nio.Buffer;
import java.nio.BufferOverflowException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class PacketWriter {

    /**
     * Position equals the number of bytes written; initial capacity is 1024 and ensureCapacity may
     * replace the instance.
     */
    private ByteBuffer buffer;

    public PacketWriter() {
        buffer = ByteBuffer.allocate(1024);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
    }

    /**
     * Get data as {@link ByteBuffer}.
     *
     * @return The {@link ByteBuffer} instance.
     */
    public ByteBuffer toBuffer() {
        // The duplicate shares content but has its own position and limit. Flipping it exposes
        // exactly the written bytes and leaves this buffer writable.
        ByteBuffer ret = buffer.duplicate();
        ((Buffer) ret).flip();
        return ret;
    }

    /**
     * Get data length.
     *
     * @return The data length.
     */
    public int size() {
        return buffer.position();
    }

    @Override
    public String toString() {
        return buffer.toString() + " Size " + buffer.position();
    }

    /**
     * 写入一个int值
     */
    public PacketWriter writeInt(int value) {
        try {
            ensureCapacity(4);
            buffer.putInt(value);
            return this;
        } catch (BufferOverflowException e) {
            throw new PackException();
        }
    }

    /**
     * 写入原始字节，没有长度信息
     */
    public PacketWriter writeRawBytes(byte[] bytes) {
        try {
            ensureCapacity(bytes.length);
            buffer.put(bytes);
            return this;
        } catch (BufferOverflowException e) {
            throw new PackException();
        }
    }

    /**
     * 写入有长度信息的byte[]
     */
    public PacketWriter writeLengthPrefixedBytes(byte[] bytes) {
        try {
            if (null == bytes) {
                byte[] rawBuffer = PacketCodec.packInt(0);
                return writeRawBytes(rawBuffer);
            }
            // Lengths above 2147483645 are refused outright; anything over the 1048576-byte cap
            // fails in ensureCapacity anyway.
            if (bytes.length > 2147483645) {
                throw new PackException();
            }
            // Estimates the prefix as one byte per 7 bits of length, for capacity only. For
            // example, 300 gives 2 (300/128 = 2, then 2/128 = 0), and 0 still gives 1.
            int headerLen = 0;
            int remainingLen = bytes.length;
            do {
                remainingLen /= 128;
                headerLen++;
            } while (remainingLen > 0);
            ensureCapacity(headerLen + bytes.length);
            buffer.put(PacketCodec.packInt(bytes.length));
            buffer.put(bytes);
            return this;
        } catch (BufferOverflowException e) {
            throw new PackException();
        }
    }

    /**
     * 写入一个byte
     */
    public PacketWriter writeByte(byte b) {
        try {
            ensureCapacity(1);
            buffer.put(b);
            return this;
        } catch (BufferOverflowException e) {
            throw new PackException();
        }
    }

    /**
     * 写入一个字符串
     */
    public PacketWriter writeString(String str) {
        try {
            // Null and empty strings are both written as a zero length with no bytes.
            byte[] bytes = TextUtils.isEmpty(str) ? null : str.getBytes("utf-8");
            return writeLengthPrefixedBytes(bytes);
        } catch (UnsupportedEncodingException e) {
            throw new PackException();
        }
    }

    /**
     * 写入一个boolean值
     */
    public PacketWriter writeBoolean(boolean b) {
        try {
            ensureCapacity(1);
            buffer.put((byte) (b ? 1 : 0));
            return this;
        } catch (BufferOverflowException e) {
            throw new PackException();
        }
    }

    /**
     * 写入一个long值
     */
    public PacketWriter writeLong(long value) {
        try {
            ensureCapacity(8);
            buffer.putLong(value);
            return this;
        } catch (BufferOverflowException e) {
            throw new PackException();
        }
    }

    /**
     * 写入一个代表long值的字符串
     */
    public PacketWriter writeLongString(String str) {
        try {
            // Long.valueOf throws for null or non-numeric text, and any exception here becomes
            // PackException.
            long value = Long.valueOf(str);
            writeLong(value);
            return this;
        } catch (Exception e) {
            throw new PackException();
        }
    }

    /**
     * 写入一个short值
     */
    public PacketWriter writeShort(short value) {
        try {
            ensureCapacity(2);
            buffer.putShort(value);
            return this;
        } catch (BufferOverflowException e) {
            throw new PackException();
        }
    }

    /**
     * 写入另一个ByteBuffer
     */
    public PacketWriter writeBuffer(ByteBuffer buffer) {
        try {
            ensureCapacity(buffer.remaining());
            // Consumes the source buffer's remaining bytes, advancing its position.
            this.buffer.put(buffer);
            return this;
        } catch (BufferOverflowException e) {
            throw new PackException();
        }
    }

    /**
     * 容量自动扩展逻辑
     *
     * @param blockSize
     *            添加一个blockSize的数据需要多大的buffer
     */
    public void ensureCapacity(int blockSize) throws BufferOverflowException {
        if (buffer.remaining() >= blockSize) {
            return;
        }
        // The required size is current capacity plus the shortfall. For example, capacity 1024
        // with 10 bytes free and a 100-byte block needs 1114. Doubling gives 2048, which is the
        // new size.
        int requiredSize = buffer.capacity() + blockSize - buffer.remaining();
        // Growth stops at 1048576 bytes; a larger need throws BufferOverflowException, which the
        // write methods turn into PackException.
        if (requiredSize > 1048576) {
            throw new BufferOverflowException();
        }
        int newSize = Math.max(requiredSize, buffer.capacity() * 2);
        newSize = Math.min(newSize, 1048576);
        ByteBuffer shadow = ByteBuffer.allocate(newSize);
        shadow.order(buffer.order());
        ((Buffer) buffer).flip();
        shadow.put(buffer);
        buffer = shadow;
    }

}
