/*
 * Decodes the response registered for service 6, command "22", keeping a copy of the packet's
 * backing array and the string stored under key 1.
 */
package com.qiyukf;

import java.util.Arrays;

@ResponseCommand(service = 6, command = "22")
public class RawPayloadResponse extends ProtocolMessage {

    private byte[] payload;
    private String token;

    @Override
    public PacketReader decode(PacketReader packet) throws Exception {
        final byte[] buff = packet.getBuffer().array();
        payload = Arrays.copyOf(buff, buff.length);

        PacketCodec reader = PacketCodec.unpack(packet);
        this.token = reader.getString(1);

        // Returns null rather than a further reader.
        return null;
    }

    public byte[] getPayload() {
        return payload;
    }

    public String getToken() {
        return token;
    }

}
