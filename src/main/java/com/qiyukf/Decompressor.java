/*
 * Inflates a zlib-compressed packet body whose uncompressed size is read first from the packet,
 * rejecting sizes outside 0 up to 10 MiB before allocating the output buffer.
 */
package com.qiyukf;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.zip.Inflater;

public class Decompressor {
    public static ByteBuffer uncompress(PacketReader reader) throws UnpackException {
        int length = reader.readInt();
        if (length >= 0 && length < 10485760) {
            try {
                ByteBuffer output = ByteBuffer.allocate(length);
                Inflater inflater = new Inflater();
                // A duplicate shares the bytes but has its own position and limit, so the reader's
                // buffer markers are left untouched.
                ByteBuffer input = reader.buffer.duplicate();
                try {
                    inflater.setInput(input.array(), input.position(), input.limit() - input.position());
                    ((Buffer) output).position(inflater.inflate(output.array()));
                } finally {
                    // Frees the inflater's native memory even when inflate throws.
                    inflater.end();
                }
                ((Buffer) output).flip();
                // After the flip, the limit equals the number of bytes actually inflated, which
                // can be fewer than the declared length.
                return output;
            } catch (Exception e) {
                // Any failure is reported as a generic UnpackException and the original cause is
                // dropped.
                throw new UnpackException("uncompress error");
            }
        } else {
            throw new UnpackException("invalid uncompress len:" + length);
        }
    }
}
