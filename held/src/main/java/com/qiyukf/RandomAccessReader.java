/*
 * Reads byte ranges from a file opened read-only, returning a full, shortened, empty or null array
 * depending on where the range falls against the file length. The file stays open across reads
 * until close is called.
 */
package com.qiyukf;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Arrays;

public class RandomAccessReader {
    private static final String TAG = LogTags.tagFor(RandomAccessReader.class);

    private final File file;
    private final RandomAccessFile randomAccessFile;

    public RandomAccessReader(File file, String mode) throws FileNotFoundException {
        this.file = file;
        this.randomAccessFile = new RandomAccessFile(file, "r");
        if (mode == null || mode.trim().length() <= 0) {
            String name = file.getName();
        }
    }

    public byte[] readBytes(long offset, int length) throws IOException {
        // An empty file read at offset 0 with length 0 yields an empty array instead of reaching
        // the null case below.
        if (offset == 0 && length == 0 && this.file.length() == 0) {
            return new byte[0];
        }
        if (offset >= this.file.length()) {
            return null;
        }
        byte[] buf = new byte[length];
        this.randomAccessFile.seek(offset);
        int total = 0;
        int n;
        // Reads repeat because one read may return fewer bytes than asked; the loop stops at the
        // requested length or when read returns 0 or -1 at end of file.
        while (total < length && (n = this.randomAccessFile.read(buf, total, length - total)) > 0) {
            total += n;
        }
        // A range running past the end is trimmed: offset 90, length 20 on a 100-byte file returns
        // 10 bytes.
        if (total < length) {
            return Arrays.copyOf(buf, total);
        }
        return buf;
    }

    public void close() {
        if (this.randomAccessFile != null) {
            // Errors on close are logged, not thrown, so callers need no handling.
            try {
                this.randomAccessFile.close();
            } catch (Throwable error) {
                AppLog.error(TAG, "close file exception", error);
            }
        }
    }
}
