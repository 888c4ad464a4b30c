/*
 * Defines five distinct int status codes, 0 to 4, plus a single shared INSTANCE; the private
 * constructor allows no other instance.
 */
package com.ld.device.timer2;

import org.jetbrains.annotations.NotNull;

public final class DownloadStatus {
    public static final int INSTALLED = 1;
    public static final int LAUNCHED = 2;

    @NotNull
    public static final DownloadStatus INSTANCE = new DownloadStatus();

    public static final int UNINSTALL = 0;
    public static final int RECEIVED = 3;
    public static final int REFUSE = 4;

    private DownloadStatus() {
    }
}
