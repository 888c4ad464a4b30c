/*
 * Keeps the body of a service 6, command "30" reply unparsed, as the array backing the reader's
 * buffer, returned by getData.
 */
package com.qiyukf;

@ProtocolCommand(service = 6, command = "30")
public class RawBytesResponse extends ProtocolMessage {
    private byte[] data;

    public RawBytesResponse() {
    }

    @Override
    public PacketReader unpackBody(PacketReader reader) throws Exception {
        this.data = reader.getBuffer().array();
        return null;
    }

    public byte[] getData() {
        return this.data;
    }
}
