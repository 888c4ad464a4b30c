/*
 * Outgoing request for service 7, command 8, carrying a progress update. It packs message,
 * current, total, label, percent and finished in that order, with percent clamped to 0..100 first.
 */
package com.qiyukf;

public class ProgressReport extends BaseRequest2 {

    private String message;
    private long current;
    private long total;
    private String label;
    private int percent;
    private boolean finished;

    public ProgressReport(String message, long current, long total,
                          String label, int percent, boolean finished) {
        super();
        this.message = message;
        this.current = current;
        this.total = total;
        this.label = label;
        // This stores the raw value, which the clamp below replaces.
        this.percent = percent;
        this.finished = finished;

        // For example, -5 becomes 0, 150 becomes 100 and 42 stays 42.
        percent = Math.max(0, percent);
        percent = Math.min(100, percent);
        this.percent = percent;
    }

    @Override
    public byte getServiceId() {
        return 7;
    }

    @Override
    public byte getCommandId() {
        return 8;
    }

    @Override
    public PacketWriter packRequest() {
        // The write order sets the packet layout, so reordering these calls changes the bytes
        // sent.
        PacketWriter writer = new PacketWriter();
        writer.writeString(message);
        writer.writeLong(current);
        writer.writeLong(total);
        writer.writeString(label);
        writer.writeInt(percent);
        writer.writeBoolean(finished);

        return writer;
    }
}
