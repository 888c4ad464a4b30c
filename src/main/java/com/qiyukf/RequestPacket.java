/*
 * Sends a single item body as service 7, command 1, marked resendable when constructed.
 */
package com.qiyukf;

public class RequestPacket extends BaseRequest2 {

    private Item2 body;

    public RequestPacket() {
        super.setResendable(true);
    }

    public void setBody(Item2 body) {
        this.body = body;
    }

    @Override
    public PacketWriter packRequest() {
        PacketWriter writer = new PacketWriter();
        // setBody must be called first; a null body throws NullPointerException here.
        body.writeTo(writer);
        return writer;
    }

    public Item2 getBody() {
        return body;
    }

    @Override
    public byte getCommandId() {
        return 1;
    }

    @Override
    public byte getServiceId() {
        return 7;
    }
}
