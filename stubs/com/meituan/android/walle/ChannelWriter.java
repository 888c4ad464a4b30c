// Stand-in for Walle (com.meituan.android.walle), written for this project from its callers.
package com.meituan.android.walle;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.LinkedHashMap;
import java.util.Map;

/** Writes a channel (and extra key/value pairs) into the APK Signing Block of an APK file. */
public final class ChannelWriter {
    private ChannelWriter() {
    }

    /**
     * Replaces any channel in the APK with the given one. Throws when the file is not an APK
     * signed with scheme v2 or later.
     */
    public static void put(File apkFile, String channel, Map<String, String> extraInfo) throws IOException {
        if (apkFile == null || !apkFile.isFile()) {
            throw new IOException("APK file not found: " + apkFile);
        }
        try (RandomAccessFile raf = new RandomAccessFile(apkFile, "rw")) {
            ApkSigningBlock.Layout layout = ApkSigningBlock.read(raf);
            Map<Integer, byte[]> pairs = new LinkedHashMap<>(layout.pairs);
            pairs.put(ApkSigningBlock.CHANNEL_BLOCK_ID, ApkSigningBlock.encodeChannel(channel, extraInfo));
            ApkSigningBlock.write(raf, layout, pairs);
        }
    }
}
