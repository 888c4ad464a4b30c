package com.qiyukf;

/**
 * Response for commands 5 and 103 of service 23, read as two fields.
 */
@ResponseCommand(command = {"5", "103"}, service = 23)
public class SessionInfoResponse extends ProtocolMessage {

    private ProtocolField primaryInfo;
    private ProtocolField secondaryInfo;

    @Override
    public PacketReader unpack(PacketReader reader) throws Exception {
        primaryInfo = PacketCodec.readField(reader);
        secondaryInfo = PacketCodec.readField(reader);
        return null;
    }

    public ProtocolField getSecondaryInfo() {
        return secondaryInfo;
    }

    public ProtocolField getPrimaryInfo() {
        return primaryInfo;
    }
}
