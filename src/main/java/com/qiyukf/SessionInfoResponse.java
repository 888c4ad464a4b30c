/*
 * Decodes a response body that holds two items in sequence. The first is read into primaryInfo and
 * the second into secondaryInfo, so the order of the two reads decides which field gets which
 * item.
 */
package com.qiyukf;

@ResponseCommand(command = {"5", "103"}, service = 23)
public class SessionInfoResponse extends ProtocolMessage {

    private Item2 primaryInfo;
    private Item2 secondaryInfo;

    @Override
    public PacketReader unpackBody(PacketReader reader) throws Exception {
        primaryInfo = PacketCodec.readItem(reader);
        secondaryInfo = PacketCodec.readItem(reader);
        return null;
    }

    public Item2 getSecondaryInfo() {
        return secondaryInfo;
    }

    public Item2 getPrimaryInfo() {
        return primaryInfo;
    }
}
