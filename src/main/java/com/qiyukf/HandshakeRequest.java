/*
 * Packs a handshake request for service 1, command 1: the version integer followed by the data
 * bytes, with only the version logged.
 */
package com.qiyukf;

public class HandshakeRequest extends BaseRequest2 {

    private int version;
    private byte[] data;

    public HandshakeRequest(int version, byte[] data) {
        this.version = version;
        this.data = data;
    }

    @Override
    public PacketWriter packRequest() {
        PacketWriter writer = new PacketWriter();
        writer.writeInt(version);
        // No length prefix precedes these bytes, so they run to the end of what this writer holds.
        writer.writeRawBytes(data);

        Logger3.log("************ HandshakeRequest begin ****************");
        Logger3.log(1, 1, "version = " + version);
        Logger3.log("************ HandshakeRequest end ****************");
        return writer;
    }

    @Override
    public byte getCommandId() {
        return 1;
    }

    @Override
    public byte getServiceId() {
        return 1;
    }

}
