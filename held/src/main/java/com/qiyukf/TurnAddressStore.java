/*
 * Saves the TURN address string into a file under the SDK base directory, with one shared
 * instance.
 */
package com.qiyukf;

import java.io.BufferedWriter;
import java.io.Closeable;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * turn地址缓存
 */
@Deprecated
public class TurnAddressStore {
    private static TurnAddressStore instance = new TurnAddressStore();

    public static TurnAddressStore getInstance() {
        return instance;
    }

    /**
     * Overwrites the file each time, because append is false, and synchronized keeps concurrent
     * saves from mixing. If the file can't be created, nothing is written. Write errors are
     * printed and not rethrown.
     */
    public synchronized void saveAddress(String addr) {

        BufferedWriter writer = null;
        try {
            File file = FileHelper.createFile(getFilePath());
            if (file == null) {
                return;
            }
            writer = new BufferedWriter(new FileWriter(file, false));
            writer.write(addr);
            writer.flush();
            Logger2.debug("core", "update turn address:" + addr);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The writer is closed even after a failure; a null writer, left when creation failed
            // early, is ignored.
            closeQuietly(writer);
        }
    }

    private String getFilePath() {
        return new StringBuilder()
                .append(SdkPaths.baseDir)
                .append("/rtc_turn.dat")
                .toString();
    }

    private void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
