/*
 * Lists four events, each carrying a fixed tag that getTag returns; each tag equals its constant's
 * name in lower case.
 */
package com.ld.device.timer2;

import org.jetbrains.annotations.NotNull;

public enum ReportEvent {
    DOWNLOADED("downloaded"),
    INSTALLED("installed"),
    LAUNCHED("launched"),
    RECEIVED("received");

    @NotNull
    private final String tag;

    ReportEvent(final String tag) {
        this.tag = tag;
    }

    @NotNull
    public final String getTag() {
        return this.tag;
    }
}
