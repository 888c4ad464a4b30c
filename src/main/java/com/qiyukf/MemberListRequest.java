/*
 * Builds the service 8, command 11 request that carries a tid and a timetag, both set through
 * setters before packRequest is called.
 */
package com.qiyukf;

public class MemberListRequest extends BaseRequest2 {
    private String tid;
    private long timetag;

    @Override
    public byte getCommandId() {
        return 11;
    }

    @Override
    public byte getServiceId() {
        return 8;
    }

    public void setTid(String tid2) {
        this.tid = tid2;
    }

    public void setTimetag(long timetag2) {
        this.timetag = timetag2;
    }

    @Override
    public PacketWriter packRequest() {
        // Field order is the wire format: the tid as a long string, then the timetag as a long.
        // The log lines only trace these values.
        PacketWriter writer = new PacketWriter();
        writer.writeLongString(this.tid);
        writer.writeLong(this.timetag);
        Logger3.info("************ GetMemberListRequest begin ****************");
        Logger3.log((byte) 8, (byte) 11, "tid = " + this.tid);
        Logger3.log((byte) 8, (byte) 11, "timetag = " + this.timetag);
        Logger3.info("************ GetMemberListRequest end ****************");
        return writer;
    }
}
