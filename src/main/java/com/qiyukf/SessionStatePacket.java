/*
 * Decodes the command 101 response of service 12. The fields are read in this order: a token
 * string, a status byte, a string that is read and dropped, and an item payload. The read order
 * has to follow the wire layout.
 */
package com.qiyukf;

@PacketCommand(command = "101", service = 12)
public class SessionStatePacket extends Response2 {

    private String token;
    private byte status;
    private Item2 payload;

    @Override
    public PacketReader decode(PacketReader reader) throws Exception {
        token = reader.readString();
        status = reader.readByte();
        reader.readString(); // skipped, not kept
        payload = PacketCodec.readItem(reader);
        return null;
    }

    public String getToken() {
        return token;
    }

    public Item2 getPayload() {
        return payload;
    }

    public byte getStatus() {
        return status;
    }
}
