/*
 * Request for service 3, command 2, whose body is the flag followed by the int 0.
 */
package com.qiyukf;

public class FlagRequest extends BaseRequest2 {

    private boolean flag;

    public FlagRequest(boolean flag) {
        this.flag = flag;
    }

    @Override
    public PacketWriter packRequest() {
        PacketWriter out = new PacketWriter();
        // The boolean comes first and the zero int second, so the receiver reads them in that
        // order.
        out.writeBoolean(flag);
        out.writeInt(0);
        return out;
    }

    @Override
    public byte getCommandId() {
        return 2;
    }

    @Override
    public byte getServiceId() {
        return 3;
    }
}
