/*
 * Defines a request with service id 6 and command id 15 whose packed body is a single string
 * written from null.
 */
package com.qiyukf;

public class MessageTypeAttachment extends BaseRequest2 {

    @Override
    public PacketWriter packRequest() {
        return new PacketWriter()
                .writeString(null);
    }

    @Override
    public byte getCommandId() {
        return 15;
    }

    @Override
    public byte getServiceId() {
        return 6;
    }
}
