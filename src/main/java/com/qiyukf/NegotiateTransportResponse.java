/*
 * Decodes a response tagged service 22, command "2", into one Item2 read from the body.
 */
package com.qiyukf;

@ResponseMeta(command = "2", service = 22)
public class NegotiateTransportResponse extends Response2 {

    private Item2 response;

    @Override
    public PacketReader unpackBody(PacketReader packetReader) throws Exception {
        this.response = PacketCodec.readItem(packetReader);

        return null;
    }

    public Item2 getResponse() {
        return response;
    }
}
