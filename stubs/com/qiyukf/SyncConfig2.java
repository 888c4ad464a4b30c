// Stand-in for the chat SDK's core (not in the tree, served by no registry), written from its callers:
// the push settings a sync reply carries: details hidden, and the quiet period.
package com.qiyukf;

public class SyncConfig2 {
    private boolean pushShowNoDetail;
    private boolean open;
    private int startHour;
    private int startMinute;
    private int stopHour;
    private int stopMinute;

    public void setPushShowNoDetail(boolean pushShowNoDetail) {
        this.pushShowNoDetail = pushShowNoDetail;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public void setStartHour(int startHour) {
        this.startHour = startHour;
    }

    public void setStartMinute(int startMinute) {
        this.startMinute = startMinute;
    }

    public void setStopHour(int stopHour) {
        this.stopHour = stopHour;
    }

    public void setStopMinute(int stopMinute) {
        this.stopMinute = stopMinute;
    }
}
