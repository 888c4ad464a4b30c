// Stand-in for Walle (com.meituan.android.walle), written for this project from its callers.
package com.meituan.android.walle;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads and rewrites the ID-value pairs of the APK Signing Block, the block that sits right
 * before the ZIP central directory of APKs signed with scheme v2 or later. The block is not
 * covered by the v2/v3 digests, so pairs can be added without breaking the signature as long as
 * the central directory offset in the end-of-central-directory record is moved along.
 */
final class ApkSigningBlock {
    /** ID of the pair holding the channel, a UTF-8 JSON object with a "channel" key. */
    static final int CHANNEL_BLOCK_ID = 0x71777777;
    static final String CHANNEL_KEY = "channel";

    private static final int PADDING_BLOCK_ID = 0x42726577;
    private static final long MAGIC_LO = 0x20676953204b5041L; // "APK Sig "
    private static final long MAGIC_HI = 0x3234206b636f6c42L; // "Block 42"
    private static final int EOCD_SIGNATURE = 0x06054b50;
    private static final int EOCD_MIN_SIZE = 22;
    private static final int MAX_COMMENT = 0xffff;
    private static final int ALIGNMENT = 4096;

    private ApkSigningBlock() {
    }

    /** Where the ZIP end record, central directory and signing block are. */
    static final class Layout {
        long eocdOffset;
        long cdOffset;
        long blockOffset;
        final Map<Integer, byte[]> pairs = new LinkedHashMap<>();
    }

    static Layout read(RandomAccessFile raf) throws IOException {
        Layout layout = new Layout();
        long length = raf.length();
        if (length < EOCD_MIN_SIZE) {
            throw new IOException("Not an APK: file too short");
        }
        // Find the end of central directory record, scanning back over a possible comment.
        int maxScan = (int) Math.min(length, EOCD_MIN_SIZE + MAX_COMMENT);
        byte[] tail = new byte[maxScan];
        raf.seek(length - maxScan);
        raf.readFully(tail);
        ByteBuffer tb = ByteBuffer.wrap(tail).order(ByteOrder.LITTLE_ENDIAN);
        int eocdInTail = -1;
        for (int i = maxScan - EOCD_MIN_SIZE; i >= 0; i--) {
            if (tb.getInt(i) == EOCD_SIGNATURE) {
                int commentLength = tb.getShort(i + 20) & 0xffff;
                if (i + EOCD_MIN_SIZE + commentLength == maxScan) {
                    eocdInTail = i;
                    break;
                }
            }
        }
        if (eocdInTail < 0) {
            throw new IOException("Not an APK: no ZIP end of central directory record");
        }
        layout.eocdOffset = length - maxScan + eocdInTail;
        layout.cdOffset = tb.getInt(eocdInTail + 16) & 0xffffffffL;
        if (layout.cdOffset >= layout.eocdOffset) {
            throw new IOException("Bad central directory offset (ZIP64 is not supported)");
        }
        if (layout.cdOffset < 32) {
            throw new IOException("No APK Signing Block");
        }
        // Footer of the signing block: size (uint64) then the 16-byte magic.
        ByteBuffer footer = ByteBuffer.allocate(24).order(ByteOrder.LITTLE_ENDIAN);
        raf.seek(layout.cdOffset - 24);
        raf.readFully(footer.array());
        if (footer.getLong(8) != MAGIC_LO || footer.getLong(16) != MAGIC_HI) {
            throw new IOException("No APK Signing Block");
        }
        long blockSize = footer.getLong(0);
        if (blockSize < 24 || blockSize > Integer.MAX_VALUE - 8 || blockSize + 8 > layout.cdOffset) {
            throw new IOException("Bad APK Signing Block size");
        }
        layout.blockOffset = layout.cdOffset - blockSize - 8;
        ByteBuffer block = ByteBuffer.allocate((int) (blockSize + 8)).order(ByteOrder.LITTLE_ENDIAN);
        raf.seek(layout.blockOffset);
        raf.readFully(block.array());
        if (block.getLong(0) != blockSize) {
            throw new IOException("APK Signing Block sizes differ");
        }
        int pos = 8;
        int end = block.capacity() - 24;
        while (pos < end) {
            if (end - pos < 8) {
                throw new IOException("Truncated ID-value pair");
            }
            long pairLength = block.getLong(pos);
            pos += 8;
            if (pairLength < 4 || pairLength > end - pos) {
                throw new IOException("Bad ID-value pair length");
            }
            int id = block.getInt(pos);
            byte[] value = new byte[(int) pairLength - 4];
            block.position(pos + 4);
            block.get(value);
            layout.pairs.put(id, value);
            pos += (int) pairLength;
        }
        return layout;
    }

    /** Rewrites the signing block with the given pairs and moves the central directory after it. */
    static void write(RandomAccessFile raf, Layout layout, Map<Integer, byte[]> pairs) throws IOException {
        boolean padded = pairs.containsKey(PADDING_BLOCK_ID);
        Map<Integer, byte[]> out = new LinkedHashMap<>(pairs);
        out.remove(PADDING_BLOCK_ID);
        long pairsSize = 0;
        for (byte[] v : out.values()) {
            pairsSize += 12 + v.length;
        }
        long total = 8 + pairsSize + 24;
        if (padded && total % ALIGNMENT != 0) {
            long pad = ALIGNMENT - total % ALIGNMENT;
            if (pad < 12) {
                pad += ALIGNMENT;
            }
            out.put(PADDING_BLOCK_ID, new byte[(int) pad - 12]);
            total += pad;
        }
        if (total > Integer.MAX_VALUE) {
            throw new IOException("APK Signing Block too large");
        }
        ByteBuffer block = ByteBuffer.allocate((int) total).order(ByteOrder.LITTLE_ENDIAN);
        block.putLong(total - 8);
        for (Map.Entry<Integer, byte[]> e : out.entrySet()) {
            block.putLong(4L + e.getValue().length);
            block.putInt(e.getKey());
            block.put(e.getValue());
        }
        block.putLong(total - 8);
        block.putLong(MAGIC_LO);
        block.putLong(MAGIC_HI);

        long length = raf.length();
        long tailSize = length - layout.cdOffset;
        if (tailSize > Integer.MAX_VALUE) {
            throw new IOException("Central directory too large");
        }
        byte[] tail = new byte[(int) tailSize];
        raf.seek(layout.cdOffset);
        raf.readFully(tail);
        long newCdOffset = layout.blockOffset + total;
        if (newCdOffset > 0xffffffffL) {
            throw new IOException("APK too large");
        }
        ByteBuffer.wrap(tail).order(ByteOrder.LITTLE_ENDIAN)
                .putInt((int) (layout.eocdOffset - layout.cdOffset) + 16, (int) newCdOffset);

        raf.seek(layout.blockOffset);
        raf.write(block.array());
        raf.write(tail);
        raf.setLength(raf.getFilePointer());
    }

    static byte[] encodeChannel(String channel, Map<String, String> extraInfo) throws IOException {
        try {
            JSONObject json = new JSONObject();
            if (extraInfo != null) {
                for (Map.Entry<String, String> e : extraInfo.entrySet()) {
                    if (e.getKey() != null && !CHANNEL_KEY.equals(e.getKey())) {
                        json.put(e.getKey(), e.getValue());
                    }
                }
            }
            json.put(CHANNEL_KEY, channel);
            return json.toString().getBytes(StandardCharsets.UTF_8);
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    static ChannelInfo decodeChannel(byte[] value) {
        if (value == null) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(new String(value, StandardCharsets.UTF_8));
            String channel = json.has(CHANNEL_KEY) && !json.isNull(CHANNEL_KEY) ? json.getString(CHANNEL_KEY) : null;
            Map<String, String> extra = new LinkedHashMap<>();
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                if (!CHANNEL_KEY.equals(key)) {
                    extra.put(key, json.isNull(key) ? null : json.getString(key));
                }
            }
            return new ChannelInfo(channel, extra);
        } catch (JSONException e) {
            return null;
        }
    }
}
