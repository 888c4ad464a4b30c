// Stand-in for the chat SDK's core (not in the tree, served by no registry), written from its callers:
// when the app went to the foreground or the background.
package com.qiyukf;

public class AppForeBackgroundInfo {
    private final long time;
    private final boolean foreground;

    public AppForeBackgroundInfo(long time, boolean foreground) {
        this.time = time;
        this.foreground = foreground;
    }

    public long getTime() {
        return time;
    }

    public boolean isForeground() {
        return foreground;
    }
}
