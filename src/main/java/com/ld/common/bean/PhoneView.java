/*
 * Immutable view of one device row, built in a single constructor call. Every field except icon is
 * final and set only there; icon alone can change later, through setIcon. TYPE_TITLE and TYPE_ITEM
 * are declared here, but no method in the class reads them.
 */
package com.ld.common.bean;

public class PhoneView {
    public static final int TYPE_TITLE = 1;
    public static final int TYPE_ITEM = 2;
    private final int deviceId;
    private final String alias;

    private final String startTime;
    private final String endTime;
    private final int status;
    private final String statusDesc;
    private final String note;
    /**
     * The constructor does not set icon, so getIcon returns null until setIcon is called.
     */
    private String icon;

    public PhoneView(int deviceId, String alias, String startTime, String endTime, int status,
                     String statusDesc, String note) {
        this.deviceId = deviceId;
        this.alias = alias;
        this.startTime = startTime;
        this.endTime = endTime;
        this.status = status;
        this.statusDesc = statusDesc;
        this.note = note;
    }

    public String getAlias() {
        return alias;
    }

    public int getDeviceId() {
        return deviceId;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getIcon() {
        return icon;
    }

    public String getNote() {
        return note;
    }

    public String getStartTime() {
        return startTime;
    }

    public int getStatus() {
        return status;
    }

    public String getStatusDesc() {
        return statusDesc;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
