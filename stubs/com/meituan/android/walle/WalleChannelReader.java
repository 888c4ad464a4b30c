// Stand-in for Walle (com.meituan.android.walle), written for this project from its callers.
package com.meituan.android.walle;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import java.io.File;
import java.io.RandomAccessFile;

/** Reads the channel written into the installed APK of the app. */
public final class WalleChannelReader {
    private WalleChannelReader() {
    }

    /** The channel info of the running app's APK, or null when none was written. */
    public static ChannelInfo getChannelInfo(Context context) {
        if (context == null) {
            return null;
        }
        ApplicationInfo info = context.getApplicationInfo();
        if (info == null || info.sourceDir == null) {
            return null;
        }
        File apk = new File(info.sourceDir);
        if (!apk.isFile()) {
            return null;
        }
        try (RandomAccessFile raf = new RandomAccessFile(apk, "r")) {
            ApkSigningBlock.Layout layout = ApkSigningBlock.read(raf);
            return ApkSigningBlock.decodeChannel(layout.pairs.get(ApkSigningBlock.CHANNEL_BLOCK_ID));
        } catch (Exception e) {
            return null;
        }
    }
}
